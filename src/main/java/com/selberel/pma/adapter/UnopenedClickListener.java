/*
 * Click listener that only shows the "暂未开放" toast through AppUtils on the adapter's activity.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.AppUtils;

class UnopenedClickListener implements View.OnClickListener {

	final ExerciseAdapter adapter;

	UnopenedClickListener(ExerciseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showToast(adapter.activity, "暂未开放");

	}

}

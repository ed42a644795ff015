/*
 * Shows a short toast on the adapter's activity when a reply row's reply link is tapped; nothing
 * is sent.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.selberel.pma.config.AppUtils;

class ReplyToastListener implements OnClickListener {

		final QuestionExpandableAdapter adapter;

		ReplyToastListener(QuestionExpandableAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			AppUtils.showToast(adapter.activity, "回复");
		}

	}

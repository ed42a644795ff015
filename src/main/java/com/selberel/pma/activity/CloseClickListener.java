/*
 * Click handler that finishes the OpinionActivity it was built with. OpinionActivity uses it as
 * the title bar's left-area action.
 */
package com.selberel.pma.activity;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
	final OpinionActivity opinionActivity;

	CloseClickListener(final OpinionActivity opActivity) {
		opinionActivity = opActivity;
	}

	@Override
	public void onClick(View v) {
		opinionActivity.finish();
	}
}

/*
 * Click handler for the guide's last-page button. It first stores that the guide was shown, then
 * opens the home screen, which also closes the guide.
 */
package com.selberel.pma.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GoHomeClickListener implements OnClickListener {
	final GuideActivity guideActivity;

	GoHomeClickListener(final GuideActivity gActivity) {
		guideActivity = gActivity;
	}

	@Override
	public void onClick(View v) {
		guideActivity.markGuideShown();
		guideActivity.goHome();
	}
}

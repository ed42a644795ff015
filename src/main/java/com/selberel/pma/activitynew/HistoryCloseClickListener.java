/*
 * Closes the watch history screen by finishing its activity when the bound view is tapped.
 */
package com.selberel.pma.activitynew;

import android.view.View;

//课程 历史记录关闭界面
class HistoryCloseClickListener implements View.OnClickListener {
    final PMAHistoryActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }


	HistoryCloseClickListener(PMAHistoryActivity pMAHistoryActivity) {
		activity = pMAHistoryActivity;
	}
}

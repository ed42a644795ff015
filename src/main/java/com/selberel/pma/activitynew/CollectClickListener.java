/*
 * Handles a tap on the course collect icon. An already collected course only gets a toast, a
 * logged-in user gets the collect confirmation dialog, and a guest is sent to the login dialog
 * instead.
 */
package com.selberel.pma.activitynew;

import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.CommonUtils;

//点击收藏图标时候的反应
class CollectClickListener implements View.OnClickListener {
    final PMACourseStudyActivity activity;

    @Override
    public void onClick(View v) {
        if(this.activity.collected) {
            Toast.makeText(this.activity, "该课程已收藏,请不要重复收藏", Toast.LENGTH_LONG).show();
            return;
        }

        // 游客登陆将不能收藏
        if (AppState.getInstance().isLoggedIn)
            this.activity.showCollectDialog();
        else
            CommonUtils.showLoginDialog(activity, true);
    }


	CollectClickListener(PMACourseStudyActivity pMACourseStudyActivity) {
		activity = pMACourseStudyActivity;
	}
}

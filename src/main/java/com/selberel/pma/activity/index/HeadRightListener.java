package com.selberel.pma.activity.index;

import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.CommonUtils;

/**
 * Collect button. A course already collected is refused. Without isLoggedIn, the login dialog opens
 * instead of collecting.
 */
class HeadRightListener implements View.OnClickListener {
    CoudetailsActivity activity;

    HeadRightListener(CoudetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.isCollected) {
            Toast toast = Toast.makeText(activity, "该课程已收藏,请不要重复收藏", Toast.LENGTH_LONG);
            toast.show();
        } else {
            if (AppState.getInstance().isLoggedIn)
                activity.collectCourse();
            else
                CommonUtils.showLoginDialog(activity, true);
        }
    }
}

/*
 * Click handler that closes the audition screen by finishing the held PMAAuditionActivity.
 */
package com.selberel.pma.activitynew;

import android.view.View;

//PMAAuditionActivity
class PMAAuditionBackListener implements View.OnClickListener {
    final PMAAuditionActivity activity;

    PMAAuditionBackListener(PMAAuditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

	activity.finish();
    }

}

/*
 * On a load-more click, shows the progress bar at once and starts WrongBookLoadMoreTask on a new
 * thread, which later asks pageHandler for more.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

class WrongBookLoadMoreListener implements View.OnClickListener {

    final WrongBookActivity activity;

    WrongBookLoadMoreListener(WrongBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        new Thread(new WrongBookLoadMoreTask(this)).start();
    }
}

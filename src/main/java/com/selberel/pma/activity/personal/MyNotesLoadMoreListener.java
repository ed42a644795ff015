/*
 * Shows the footer spinner right away and starts a MyNotesLoadMoreTask thread, which after two
 * seconds sends message 2 so MyNotesHandler calls loadMore.
 */
package com.selberel.pma.activity.personal;

import android.view.View;

/**
 * 加载更多,加载监听器
 *
 * @ClassName: MyNotesLoadMoreListener
 */
class MyNotesLoadMoreListener implements View.OnClickListener {
    final MyNotesActivity activity;

    MyNotesLoadMoreListener(MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.footerProgress.setVisibility(View.VISIBLE);
        new Thread(new com.selberel.pma.activity.personal.MyNotesLoadMoreTask(this)).start();
    }
}

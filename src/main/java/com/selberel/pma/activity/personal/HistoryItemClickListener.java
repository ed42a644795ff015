/*
 * Opens PMAHistoryVideoActivity for a tapped history row, passing the entry's content id and
 * content address as extras.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.activitynew.PMAHistoryVideoActivity;

/**
 * 点击某一条,进入播放界面
 *
 * @ClassName: HistoryItemClickListener
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent watchHistoryIntent = new Intent(activity, PMAHistoryVideoActivity.class);
        // The row id, not the position, is cast to int and used as the index into historyList, so
        // the adapter's item ids must equal indexes in that list.
        watchHistoryIntent.putExtra("content_id", activity.historyList.get((int) id).getContent_id());
        watchHistoryIntent.putExtra("content_addr", activity.historyList.get((int) id).getContent_addr());
        activity.startActivity(watchHistoryIntent);
    }
}

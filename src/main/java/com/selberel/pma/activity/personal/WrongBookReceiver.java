/*
 * Reads the rows back from WrongBookDao for the current page rather than taking them from the
 * intent. Each branch also settles the UI state it owns: the pull header or the progress dialog,
 * the footer progress bar, and the hasMore flag.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.WrongBookDao;
import com.selberel.pma.entity.WrongBookBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/**
 * Applies wrong-book broadcasts. Refresh replaces the list, loading appends to it, and no-wifi
 * stops the indicators and lets the footer load again.
 */
class WrongBookReceiver extends BroadcastReceiver {
    final WrongBookActivity activity;

    WrongBookReceiver(WrongBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(AppState.getInstance().wrongbookRefresh)){ //刷新
            // The old list is cleared before it is replaced, and the adapter is then pointed at
            // the new list from the DAO.
            if(activity.bookList !=null){
                activity.bookList.clear();
            }
            // Refresh and load-more both read the page given by wrongBookCurPage from the DAO.
            activity.bookList =
                    WrongBookDao.getInstance().getWrongBooks(AppState.getInstance().wrongBookCurPage);
            activity.adapter.setBeans(activity.bookList);
            activity.adapter.notifyDataSetChanged();
            // hasMore is set back to true after every refresh, whatever the page held.
            activity.hasMore = true;
            // A refresh started by pulling closes the pull header; otherwise the progress dialog
            // is dismissed instead.
            if(activity.listView.isRefreshing()){
                activity.listView.onRefreshComplete();
            }else{
                ProgressHelper.dismissProgress();
            }

        }else if(action.equals(AppState.getInstance().wrongbookLoading)){ //加载更多
            activity.progressBar.setVisibility(View.GONE);
            List<WrongBookBean> currentList =
                    WrongBookDao.getInstance().getWrongBooks(AppState.getInstance().wrongBookCurPage);
            // A non-empty page is appended and hasMore is set true; an empty page only shows a
            // toast that everything is loaded, and hasMore keeps its value.
            if(currentList.size()>0){
                activity.bookList.addAll(currentList);
                activity.adapter.setBeans(activity.bookList);
                activity.adapter.notifyDataSetChanged();
                activity.hasMore = true;
            }else if(currentList.size()==0){
                Toast.makeText(activity,"已加载到最多",Toast.LENGTH_SHORT).show();
            }
        }else if(action.equals(AppState.getInstance().wrongbookNoWifi)){
            // hasMore is reset only if the footer progress bar was showing, which is the load-more
            // case; a pull in progress has its header closed as well.
            if(activity.progressBar.getVisibility()==View.VISIBLE){
                activity.progressBar.setVisibility(View.GONE);
                activity.hasMore = true;
            }
            if(activity.listView.isRefreshing()){
                activity.listView.onRefreshComplete();
            }
        }
    }
}

/*
 * Runs on the main looper after WatchHistoryReceiver has appended a page. It sets the title to the
 * course name plus the response's total, so a total of 12 gives name(12), then refreshes the list
 * adapter.
 */
package com.selberel.pma.activitynew;

import com.selberel.pma.entity.WatchHistoryListBean;

//更新历史记录标题与列表
class UpdateHistoryTitleRunnable implements Runnable {
    final WatchHistoryReceiver receiver;
    final WatchHistoryListBean bean;


    @Override
    public void run() {
        receiver.activity.titleName.setText(receiver.activity.courseName+"("+bean.getTatal_num()+")");
        receiver.activity.adapter.notifyDataSetChanged();
    }


	UpdateHistoryTitleRunnable(WatchHistoryReceiver watchHistoryReceiver,WatchHistoryListBean historyListBean) {
		receiver = watchHistoryReceiver;
		bean = historyListBean;
	}
}

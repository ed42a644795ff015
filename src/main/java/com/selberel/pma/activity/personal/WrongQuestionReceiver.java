/*
 * Applies the wrong-question loader's broadcasts. A refresh replaces the list and a load-more
 * appends to it, both reading WrongQuestionDao for wrongQuestionCurPage rather than the intent.
 * Losing wifi stops the indicators, and a successful removal reloads the list with the progress
 * dialog showing. Each branch keeps hasMore and the visible progress in step.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.WrongQuestionDao;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class WrongQuestionReceiver extends BroadcastReceiver {
    final WrongQuestionActivity activity;

    WrongQuestionReceiver(WrongQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(AppState.getInstance().wrongquestionRefresh)){ //刷新
            // flagC is true only while this refresh branch runs, and is set back to false at its
            // end.
            AppState.getInstance().flagC=true;
            // The old list is cleared before it is replaced by the page freshly read from the DAO.
            if(activity.questionList!=null){
                activity.questionList.clear();
            }
            // Refresh and load-more both read the page given by wrongQuestionCurPage from the DAO.
            activity.questionList =
                    WrongQuestionDao.getInstance().getWrongQuestions(AppState.getInstance().wrongQuestionCurPage);
            activity.adapter.setQuestions(activity.questionList);
            activity.hasMore = true;
            // A refresh started by pulling closes the pull header; otherwise the progress dialog
            // is dismissed instead.
            if(activity.listView.isRefreshing()){
                activity.listView.onRefreshComplete();
            }else{
                ProgressHelper.dismissProgress();
            }
            AppState.getInstance().flagC = false;
        }else if(action.equals(AppState.getInstance().wrongquestionLoading)){ //加载更多
            activity.progressBar.setVisibility(View.GONE);
            List<WrongQuestionBean> currentList =
                    WrongQuestionDao.getInstance().getWrongQuestions(
                            AppState.getInstance().wrongQuestionCurPage);
            // A non-empty page is appended and hasMore is set true; an empty page only shows a
            // toast that everything is loaded, and hasMore keeps its value.
            if(currentList.size()>0){
                activity.questionList.addAll(currentList);
                activity.adapter.setQuestions(activity.questionList);
                activity.hasMore = true;
            }else if(currentList.size()==0){
                Toast.makeText(activity,"已加载到最多",Toast.LENGTH_SHORT).show();
            }
        }else if(action.equals(AppState.getInstance().wrongquestionNoWifi)){
            // hasMore is reset only if the footer progress bar was showing, so a failed load-more
            // can be tapped again; a pull in progress has its header closed.
            if(activity.progressBar.getVisibility()==View.VISIBLE){
                activity.progressBar.setVisibility(View.GONE);
                activity.hasMore = true;
            }
            if(activity.listView.isRefreshing()){
                activity.listView.onRefreshComplete();
            }
        }else if(action.equals(AppState.getInstance().deleteWrongquestionSuccess)){ //错题移除成功
            // The old progress dialog is closed and a new one opened before loadPage, so that the
            // later refresh broadcast, arriving with no pull in progress, dismisses it.
            ProgressHelper.dismissProgress();
            Toast.makeText(activity,"错题移除成功，正在重新刷新数据，请稍候。。。。",Toast.LENGTH_SHORT).show();
            ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,activity);
            activity.loadPage(AppState.getInstance().wrongquestionStepSize);
        }
    }
}

/*
 * Fills the message screen's list from message-list replies, and ends the pull-to-refresh spinner
 * for every reply it gets.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.MessageListBean;
import com.selberel.pma.entity.ResponseEntity;

class MessageResultReceiver extends BroadcastReceiver
{
  final PMAMessageActivity activity;

  MessageResultReceiver(PMAMessageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    ResponseEntity responseEntity = (ResponseEntity)intent.getSerializableExtra(AppState.getInstance().requestDataTag);
    // message list response
    if (responseEntity.getAgreement() == 10042)
    {
      MessageListBean messageList = new Gson().fromJson(responseEntity.getEntity(), MessageListBean.class);
      // The page number comes from the reply, not from the activity, so a reply for page 1 clears
      // the held messages first.
      if ((messageList != null) && (messageList.getCur_page() == 1))
        this.activity.messages.clear();
      // A missing list shows the last-page toast, and so does an appended page that leaves the
      // held list empty.
      if ((messageList == null) || (messageList.getMessage_list() == null))
        StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "已经是最后一页");
      else
      {
        this.activity.messages.addAll(messageList.getMessage_list());
        if (this.activity.messages.size() == 0)
          StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "已经是最后一页");
      }
      this.activity.adapter.notifyDataSetChanged();
    }
    // This runs for any agreement code, so the spinner always stops.
    this.activity.listView.onRefreshComplete();
  }
}

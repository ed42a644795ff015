/*
 * Pages the message list for the activity's course from pull gestures. Pulling down reloads page
 * 1, and pulling up advances the shared page counter and loads the next page.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MessagePullRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final PMAMessageActivity activity;

  MessagePullRefreshListener(PMAMessageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.curPage = 1;
    this.activity.loadMessages(this.activity.courseId, this.activity.curPage);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // The counter is raised before the reply comes back.
    this.activity.curPage = (1 + this.activity.curPage);
    this.activity.loadMessages(this.activity.courseId, this.activity.curPage);
  }
}

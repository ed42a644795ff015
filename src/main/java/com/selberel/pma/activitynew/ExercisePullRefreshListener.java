/*
 * Pages the exercise list from pull gestures. Pulling down reloads from page 1, and pulling up
 * advances the activity's shared page counter and loads that page.
 */
package com.selberel.pma.activitynew;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ExercisePullRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final PractiseLookExercisesActivity activity;

  ExercisePullRefreshListener(PractiseLookExercisesActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // Page 1 also makes the result receiver clear the questions it already holds.
    this.activity.curPage = 1;
    this.activity.loadPage(this.activity.curPage);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // The counter is raised before the reply arrives.
    this.activity.curPage = (1 + this.activity.curPage);
    this.activity.loadPage(this.activity.curPage);
  }
}

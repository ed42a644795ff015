/*
 * Runs on the main looper once a question page is parsed. It takes the total count from the list
 * bean, recounts answers and redraws the list.
 */
package com.selberel.pma.activity.mycourse;

class MyExerciseRefreshRunnable implements java.lang.Runnable {
	MyExerciseRefreshRunnable(MyExerciseResponseReceiver parent){
		this.parent = parent;
	}
	
	final MyExerciseResponseReceiver parent;

	@Override
	public void run() {
		this.parent.activity.totalCount = this.parent.activity.questionListBean.getTatal_num();
		this.parent.activity.countAnswers();
		this.parent.activity.adapter.notifyDataSetChanged();
	}

}

/*
 * Posted to the main looper after a question page arrives. It copies the list's total count into
 * the activity, recounts answers and redraws the list.
 */
package com.selberel.pma.activity.mycourse;

class MyExercise1RefreshRunnable implements java.lang.Runnable {
	MyExercise1RefreshRunnable(MyExercise1ResponseReceiver parent){
		this.parent = parent;
	}
	
	final MyExercise1ResponseReceiver parent;

	@Override
	public void run() {
		this.parent.activity.totalCount = this.parent.activity.exerciseList.getTatal_num();
		this.parent.activity.countAnswers();
		this.parent.activity.adapter.notifyDataSetChanged();
	}

}

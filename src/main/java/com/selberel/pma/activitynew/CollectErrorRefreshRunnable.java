package com.selberel.pma.activitynew;

/**
 * Posted to the main thread after a page of questions arrives, it shows the course title with the
 * question count, such as "Title(12)", and refreshes the adapter.
 */
class CollectErrorRefreshRunnable implements Runnable {
	final CollectErrorResultReceiver parent;
	
	CollectErrorRefreshRunnable(CollectErrorResultReceiver parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.titleName.setText(parent.activity.courseTitle + "(" + parent.activity.questions.size() + ")");
		parent.activity.adapter.notifyDataSetChanged();
	}

}

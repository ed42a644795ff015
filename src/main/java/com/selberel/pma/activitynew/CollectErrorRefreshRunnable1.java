package com.selberel.pma.activitynew;

/**
 * Main-thread update for the second screen after a page arrives, setting the title to the course
 * name plus the list size in parentheses and refreshing the adapter.
 */
class CollectErrorRefreshRunnable1 implements Runnable {
	final CollectErrorResultReceiver1 parent;
	
	CollectErrorRefreshRunnable1(CollectErrorResultReceiver1 parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.titleName.setText(parent.activity.courseTitle + "(" + parent.activity.questions.size() + ")");
		parent.activity.adapter.notifyDataSetChanged();
	}

}

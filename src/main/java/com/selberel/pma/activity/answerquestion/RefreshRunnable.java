/*
 * Sleeps two seconds, then sends empty message 1 to QuestionListActivity's handler, reached
 * through the pull listener; an interrupted sleep skips the message.
 */
package com.selberel.pma.activity.answerquestion;

/**下拉刷新模拟等待
 */
class RefreshRunnable implements Runnable {

	final PullRefreshListener listener;
	
	RefreshRunnable(PullRefreshListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(2000);
			listener.activity.handler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		

		
	}

}

/*
 * WrongBookReceiver posts this to the main looper so that the wrong-answer book adapter is
 * notified on the UI thread after rows were appended.
 */
package com.selberel.pma.activitynew;

//刷新适配器
            class NotifyAdapterRunnable implements Runnable {
                final WrongBookReceiver receiver;

                @Override
                public void run() {
                    this.receiver.activity.adapter.notifyDataSetChanged();
                }


				NotifyAdapterRunnable(WrongBookReceiver wrongBookReceiver) {
					receiver = wrongBookReceiver;
				}
            }

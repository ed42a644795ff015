/*
 * Background task that sleeps two seconds and then sends an empty message with what 1 to the
 * activity's handler.
 */
package com.selberel.pma.activitynew;

class ExamListLoadRunnable implements Runnable{
    final ExamListLoadMoreListener parent;
    ExamListLoadRunnable(ExamListLoadMoreListener parent){this.parent = parent;}
    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            // If the sleep is interrupted, this message is never sent.
            parent.activity.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

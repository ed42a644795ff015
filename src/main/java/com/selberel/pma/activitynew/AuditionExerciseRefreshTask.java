/*
 * Runs on the main thread once a question page has arrived, copying the reported total, recounting
 * answers and redrawing the list.
 */
package com.selberel.pma.activitynew;

class AuditionExerciseRefreshTask implements Runnable {
    final AuditionExerciseReceiver receiver;

    AuditionExerciseRefreshTask(AuditionExerciseReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // Read from the bean stored by the receiver when it parsed the reply.
        receiver.activity.totalCount = receiver.activity.questionListBean.getTatal_num();
        receiver.activity.countAnswers();
        receiver.activity.adapter.notifyDataSetChanged();
    }
}

/*
 * Records "C" as the chosen answer for the question at a fixed row, then has the activity recount
 * answers and the list redraw.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class AuditionAnswerCClickListener implements View.OnClickListener {
    final int position;
    final AuditionExerciseActivity.ExerciseAdapter adapter;

    AuditionAnswerCClickListener(AuditionExerciseActivity.ExerciseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction, so this writes to whatever question is at that
        // index in the shared list when the click happens.
        adapter.activity.questions.get(position).setMember_answer("C");
        adapter.activity.countAnswers();
        adapter.notifyDataSetChanged();
    }
}

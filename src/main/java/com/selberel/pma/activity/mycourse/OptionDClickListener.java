/*
 * Click handler that records "D" as the member's answer to one question, then refreshes progress,
 * saves the answer and redraws the list.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

import com.selberel.pma.entity.EquestionBean;

class OptionDClickListener implements View.OnClickListener {
    final MyExamPaperActivity.ExerciseAdapter adapter;
    final EquestionBean bean;

    OptionDClickListener(MyExamPaperActivity.ExerciseAdapter adapter, EquestionBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The answer is set first so that both updateProgress and saveAnswer see the new choice
        // before the adapter redraws the rows.
        bean.setMember_answer("D");
        adapter.activity.updateProgress();
        adapter.activity.saveAnswer(bean);
        adapter.notifyDataSetChanged();
    }
}

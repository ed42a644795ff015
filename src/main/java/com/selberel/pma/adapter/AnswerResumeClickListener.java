/*
 * Click listener for the resume-answering button in an exam row, built with the ExamUnitAdapter
 * that attaches it.
 */
package com.selberel.pma.adapter;

import android.view.View;

//继续作答按钮的点击监听器
class AnswerResumeClickListener implements View.OnClickListener {
    final ExamUnitAdapter adapter;

    AnswerResumeClickListener(ExamUnitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}

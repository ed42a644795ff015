/*
 * Click listener for the answer-reset button in an exam row, built with the ExamUnitAdapter that
 * attaches it.
 */
package com.selberel.pma.adapter;

import android.view.View;

//重新作答按钮的点击监听器
class AnswerResetClickListener implements View.OnClickListener {
    final ExamUnitAdapter adapter;

    AnswerResetClickListener(ExamUnitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}

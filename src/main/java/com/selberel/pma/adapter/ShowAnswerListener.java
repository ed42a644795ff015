/*
 * Reveals a question's reference answer on its button when clicked: the button gets red text, the
 * answer as its label and the look_answer background, and the answer is stored in the adapter's
 * shownAnswers map under the question's eques id.
 */
package com.selberel.pma.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.selberel.pma.R;
import com.selberel.pma.entity.CollectEquesBean;

/**
 * 显示参考答案点击监听实现
 *
 */
class ShowAnswerListener implements View.OnClickListener {

    final WrongQuestionAdapter2 adapter;

    final Button answerButton;
    final CollectEquesBean bean;

    ShowAnswerListener(WrongQuestionAdapter2 adapter, Button showAnswer, CollectEquesBean bean) {
        this.adapter = adapter;
        this.answerButton = showAnswer;
        this.bean = bean;

    }

    @Override
    public void onClick(View v) {
        ColorStateList csl = adapter.context.getResources().getColorStateList(
                R.color.red);

        answerButton.setTextColor(csl);
        answerButton.setText(bean.getEques_answer());
        answerButton.setBackgroundResource(R.drawable.look_answer);
        // Repeated clicks store the same value again under the same key.
        adapter.shownAnswers.put(bean.getEques_id(), bean.getEques_answer());
    }

}

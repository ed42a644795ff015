/*
 * Replaces the button's label with the question's answer, sets red text and the look_answer
 * background, and stores the same answer under eques_id in answerTexts.
 */
package com.selberel.pma.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.selberel.pma.R;
import com.selberel.pma.entity.WrongQuestionBean;

class RevealAnswerButtonTracker
    implements android.view.View.OnClickListener
{

    final WrongQuestionAdapter adapter;
    final Button button;
    final WrongQuestionBean question;

    RevealAnswerButtonTracker(WrongQuestionAdapter adapter, Button button, WrongQuestionBean question)
    {
        this.adapter = adapter;
        this.button = button;
        this.question = question;
    }

    @Override
    public void onClick(View view)
    {
        ColorStateList colorStateList = adapter.context.getResources().getColorStateList(R.color.red);
        button.setTextColor(colorStateList);
        button.setText(question.getEques_answer());
        button.setBackgroundResource(R.drawable.look_answer);
        // Writes to a map shared through the adapter, so whatever the adapter does with
        // answerTexts sees this question as revealed.
        adapter.answerTexts.put(question.getEques_id(), question.getEques_answer());
    }
}

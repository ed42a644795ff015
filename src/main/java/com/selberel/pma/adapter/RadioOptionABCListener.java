/*
 * Turns a pick in the project's RadioGroup into an option letter and stores it in selectedAnswers
 * under the question's eques_id. A later pick replaces the earlier one.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.view.RadioGroup;

class RadioOptionABCListener
    implements RadioGroup.OnCheckedChangedListener
{

    final WrongQuestionAdapter adapter;
    final WrongQuestionBean question;

    RadioOptionABCListener(WrongQuestionAdapter adapter, WrongQuestionBean question)
    {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The "A" default also applies to any checkedId the switch does not list, so such an id
        // records "A" rather than leaving the entry unchanged.
        String answer = "A";
        switch (checkedId)
        {
            // Ten button ids map one-to-one to the letters A through J; btn_option_C, for example,
            // yields "C".
            case R.id.btn_option_A:
                answer = "A";
                break;
            case R.id.btn_option_B:
                answer = "B";
                break;
            case R.id.btn_option_C:
                answer = "C";
                break;
            case R.id.btn_option_D:
                answer = "D";
                break;
            case R.id.btn_option_E:
                answer = "E";
                break;
            case R.id.btn_option_F:
                answer = "F";
                break;
            case R.id.btn_option_G:
                answer = "G";
                break;
            case R.id.btn_option_H:
                answer = "H";
                break;
            case R.id.btn_option_I:
                answer = "I";
                break;
            case R.id.btn_option_J:
                answer = "J";
                break;
            default:
                break;
        }
        // Keyed by eques_id, so each question keeps exactly one chosen letter.
        adapter.selectedAnswers.put(question.getEques_id(), answer);
    }
}

package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.view.RadioGroup;

/**
 * Stores the letter of the checked option, A to J, as the user's answer for this question.
 */
class RadioOptionABCListener
    implements RadioGroup.OnCheckedChangedListener
{

    final WrongQuestionAdapter adapter;
    final WrongQuestionBean question;

    RadioOptionABCListener(WrongQuestionAdapter wrongquestionadapter, WrongQuestionBean wrongquestionbean)
    {
        adapter = wrongquestionadapter;
        question = wrongquestionbean;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // A checked id outside the ten option buttons still stores "A".
        String s = "A";
        switch (i)
        {
            case R.id.btn_option_A:
                s = "A";
                break;
            case R.id.btn_option_B:
                s = "B";
                break;
            case R.id.btn_option_C:
                s = "C";
                break;
            case R.id.btn_option_D:
                s = "D";
                break;
            case R.id.btn_option_E:
                s = "E";
                break;
            case R.id.btn_option_F:
                s = "F";
                break;
            case R.id.btn_option_G:
                s = "G";
                break;
            case R.id.btn_option_H:
                s = "H";
                break;
            case R.id.btn_option_I:
                s = "I";
                break;
            case R.id.btn_option_J:
                s = "J";
                break;
            default:
                break;
        }
        // Overwrites any earlier answer for the same question, so only the latest choice is kept.
        adapter.selectedAnswers.put(question.getEques_id(), s);
    }
}

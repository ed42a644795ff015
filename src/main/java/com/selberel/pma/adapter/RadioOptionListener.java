package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.view.RadioGroup;

/**
 * Stores "Y" or "N" for a yes/no question as the user's answer, keyed by question id.
 */
class RadioOptionListener
    implements RadioGroup.OnCheckedChangedListener
{

    final WrongQuestionAdapter adapter;
    final WrongQuestionBean question;

    RadioOptionListener(WrongQuestionAdapter wrongquestionadapter, WrongQuestionBean wrongquestionbean)
    {
        adapter = wrongquestionadapter;
        question = wrongquestionbean;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        // Any checked id other than yes or no falls through and stores this "A".
        String s = "A";
        switch (i)
        {
            case R.id.btn_option_yes:
                s = "Y";
                break;
            case R.id.btn_option_no:
                s = "N";
                break;
            default:
                break;
        }
        adapter.selectedAnswers.put(question.getEques_id(), s);
    }
}

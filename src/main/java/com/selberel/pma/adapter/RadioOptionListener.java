/*
 * Records a yes/no pick for one question in the adapter's selectedAnswers under its eques_id. The
 * yes button stores "Y" and the no button stores "N", replacing any earlier value.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.view.RadioGroup;

class RadioOptionListener
    implements RadioGroup.OnCheckedChangedListener
{

    final WrongQuestionAdapter adapter;
    final WrongQuestionBean question;

    RadioOptionListener(WrongQuestionAdapter adapter, WrongQuestionBean question)
    {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any other checkedId keeps this starting value, so "A" is stored instead of "Y" or "N".
        String answer = "A";
        switch (checkedId)
        {
            case R.id.btn_option_yes:
                answer = "Y";
                break;
            case R.id.btn_option_no:
                answer = "N";
                break;
            default:
                break;
        }
        adapter.selectedAnswers.put(question.getEques_id(), answer);
    }
}

/*
 * Each click on option E calls the adapter's updateSelection with this CheckBox, the question and
 * "E". Any adding or removing of the letter in the answer happens inside updateSelection.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.WrongQuestionBean;

class OptionEClickListener
    implements android.view.View.OnClickListener
{

    final WrongQuestionAdapter adapter;
    final CheckBox checkBox;
    final WrongQuestionBean question;

    OptionEClickListener(WrongQuestionAdapter adapter, CheckBox checkBox, WrongQuestionBean question)
    {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.question = question;
    }

    @Override
    public void onClick(View view)
    {
        adapter.updateSelection(checkBox, question, "E");
    }
}

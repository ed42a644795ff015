/*
 * Click handler for one question's option-E checkbox: it only passes the checkbox, the question
 * bean and the letter "E" on to the adapter's toggleOption, which decides what the click changes.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.CollectEquesBean;

/**
 * E选择事件监听
 *
 */
class CheckOptionEListener implements View.OnClickListener {

    final WrongQuestionAdapter2 adapter;
    final CheckBox checkBox;
    final CollectEquesBean bean;

    CheckOptionEListener(WrongQuestionAdapter2 adapter, CheckBox checkBox, CollectEquesBean bean) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleOption(checkBox, bean, "E");
    }

}

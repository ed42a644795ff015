/*
 * Click handler for the option-H checkbox of one multi-answer question: each click passes that
 * checkbox, its question bean and the letter "H" to the adapter's updateMultiAnswer.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.EquestionBean;

class CheckOptionHListener2 implements View.OnClickListener {
    final ExerciseAdapter2 adapter;
    final CheckBox checkBox;
    final EquestionBean bean;

    CheckOptionHListener2(ExerciseAdapter2 adapter, CheckBox checkBox, EquestionBean bean) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.bean = bean;
    }

    public void onClick(View view) {
        this.adapter.updateMultiAnswer(this.checkBox, this.bean, "H");
    }
}

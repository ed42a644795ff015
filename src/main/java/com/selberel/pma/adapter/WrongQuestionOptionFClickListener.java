/*
 * Ties the F checkbox of a checkbox question to the adapter: each click passes the box, its
 * question and "F" to updateSelection, which adds or removes F by the box's checked state.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.selberel.pma.entity.WrongQuestionBean;

class WrongQuestionOptionFClickListener implements View.OnClickListener {
    final WrongQuestionAdapter adapter;
    final CheckBox box;
    final WrongQuestionBean bean;
    WrongQuestionOptionFClickListener(WrongQuestionAdapter adapter, CheckBox box, WrongQuestionBean bean) {
        this.adapter = adapter; this.box = box; this.bean = bean;
    }
    public void onClick(View view) {
        adapter.updateSelection(this.box, this.bean, "F");
    }
}

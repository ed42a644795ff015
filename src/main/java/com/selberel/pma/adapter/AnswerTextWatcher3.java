/*
 * Keeps a question's typed answer in the adapter's answers map as the user edits its EditText.
 * Each change reads the whole field and trims it. Text is stored under the question id. A blank
 * field clears the bean's answer, resets its flag to "0" and drops the map entry.
 */
package com.selberel.pma.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selberel.pma.entity.EquestionBean;

class AnswerTextWatcher3 implements TextWatcher {
    final ExerciseAdapter2 adapter;
    final EditText editText;
    final EquestionBean bean;

    AnswerTextWatcher3(ExerciseAdapter2 adapter, EditText editText, EquestionBean bean) {
        this.adapter = adapter;
        this.editText = editText;
        this.bean = bean;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        try {
            // The field is read here rather than the passed sequence, so "  B " is stored as "B"
            // and spaces alone count as blank.
            String text = this.editText.getText().toString().trim();
            if ("".equals(text)) {
                this.bean.setMember_answer("");
                this.bean.setEquestion_flag("0");
                this.adapter.answers.remove(this.bean.getEques_id());
            } else {
                this.adapter.answers.put(this.bean.getEques_id(), text);
            }
        } catch (Exception e) {
            this.adapter.answers.put(this.bean.getEques_id(), "");
        }

    }
}

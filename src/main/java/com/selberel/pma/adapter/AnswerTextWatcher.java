/*
 * Mirrors a free-text answer field into the adapter's shared userAnswers map. Each text change
 * stores the field's trimmed contents under the question's eques id, replacing the earlier entry,
 * while the before and after callbacks do nothing.
 */
package com.selberel.pma.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selberel.pma.entity.CollectEquesBean;

/**
 * 作答内容监听实现
 *
 */
class AnswerTextWatcher implements TextWatcher {

    final WrongQuestionAdapter2 adapter;
    final CollectEquesBean bean;
    final EditText contentInput;

    AnswerTextWatcher(WrongQuestionAdapter2 adapter, CollectEquesBean bean, EditText editText) {
        this.adapter = adapter;
        this.bean = bean;
        this.contentInput = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed slice, so the map holds the full answer
        // after each keystroke; if that read fails, an empty answer is stored instead.
        try {
            adapter.userAnswers
                    .put(bean.getEques_id(), contentInput.getText()
                            .toString().trim());
        } catch (Exception e) {
            adapter.userAnswers.put(bean.getEques_id(), "");
        }
    }

}

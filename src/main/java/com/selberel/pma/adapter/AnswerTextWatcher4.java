/*
 * Mirrors the text of one EditText into the adapter's selectedAnswers map under the question's
 * eques_id. The map therefore always holds the latest trimmed text for that question.
 */
package com.selberel.pma.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selberel.pma.entity.WrongQuestionBean;

/**
 * Keeps the user's typed answer in selectedAnswers, replacing the entry on every text change.
 */
class AnswerTextWatcher4
    implements TextWatcher
{

    final WrongQuestionAdapter adapter;
    final WrongQuestionBean question;
    final EditText editText;

    AnswerTextWatcher4(WrongQuestionAdapter adapter, WrongQuestionBean question, EditText editText)
    {
        this.adapter = adapter;
        this.question = question;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Reads from editText rather than from s, and trims both ends, so typing "  B " stores
        // "B". If reading or storing throws, an empty string is stored under the same id, so the
        // key is still present.
        try
        {
            adapter.selectedAnswers.put(question.getEques_id(), editText.getText().toString().trim());
            return;
        }
        catch (Exception e)
        {
            adapter.selectedAnswers.put(question.getEques_id(), "");
        }
    }
}

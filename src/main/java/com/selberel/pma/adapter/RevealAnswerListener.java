/*
 * Reveals the correct answer of one question when its button is clicked. The button turns red and
 * shows the answer text on the revealed-answer background. The answer is also recorded in the
 * adapter's lookAnswers map under the question id.
 */
package com.selberel.pma.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.selberel.pma.R;
import com.selberel.pma.entity.EquestionBean;

class RevealAnswerListener implements View.OnClickListener {
    final ExerciseAdapter2 adapter;
    final Button button;
    final EquestionBean bean;

    RevealAnswerListener(ExerciseAdapter2 adapter, Button button, EquestionBean bean) {
        this.adapter = adapter;
        this.button = button;
        this.bean = bean;
    }

    public void onClick(View view) {
        ColorStateList colorStateList = this.adapter.activity.getResources().getColorStateList(R.color.red);
        this.button.setTextColor(colorStateList);
        this.button.setText(this.bean.getEques_answer());
        this.button.setBackgroundResource(R.drawable.look_answer);
        // A repeat click rewrites the same entry with the same value.
        this.adapter.lookAnswers.put(this.bean.getEques_id(), this.bean.getEques_answer());
    }
}

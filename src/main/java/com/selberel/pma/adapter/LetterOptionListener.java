/*
 * Turns the checked button of a single-choice question's radio group into its option letter, A to
 * J. The letter is stored in the adapter's answers map under the question id.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.view.RadioGroup;

class LetterOptionListener implements RadioGroup.OnCheckedChangedListener {
    final ExerciseAdapter2 adapter;
    final EquestionBean bean;

    LetterOptionListener(ExerciseAdapter2 adapter, EquestionBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the ten option buttons keeps this default, so "A" is then stored.
        String answer = "A";
        switch(checkedId) {
            case R.id.btn_option_A:
                answer = "A";
                break;
            case R.id.btn_option_B:
                answer = "B";
                break;
            case R.id.btn_option_C:
                answer = "C";
                break;
            case R.id.btn_option_D:
                answer = "D";
                break;
            case R.id.btn_option_E:
                answer = "E";
                break;
            case R.id.btn_option_F:
                answer = "F";
                break;
            case R.id.btn_option_G:
                answer = "G";
                break;
            case R.id.btn_option_H:
                answer = "H";
                break;
            case R.id.btn_option_I:
                answer = "I";
                break;
            case R.id.btn_option_J:
                answer = "J";
        }

        // Each change overwrites the previous entry, so only the latest choice is kept; checking B
        // and then D leaves "D".
        this.adapter.answers.put(this.bean.getEques_id(), answer);
    }
}

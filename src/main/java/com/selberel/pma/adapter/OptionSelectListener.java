/*
 * Records a single-choice answer: when the checked button in the group changes, its id is mapped
 * to a letter from A to J and stored in the adapter's shared userAnswers map under the question's
 * eques id.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.view.RadioGroup;

/**
 * 答案选择监听实现
 *
 */
class OptionSelectListener implements RadioGroup.OnCheckedChangedListener {

    final WrongQuestionAdapter2 adapter;
    final CollectEquesBean bean;

    OptionSelectListener(WrongQuestionAdapter2 adapter, CollectEquesBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches none of the ten option buttons falls through the switch and stores
        // "A".
        String answer = "A";

        switch (checkedId) {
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
                break;
        }

        // Put replaces any earlier letter, so after checking C and then E the map holds "E".
        adapter.userAnswers.put(bean.getEques_id(), answer);
    }

}

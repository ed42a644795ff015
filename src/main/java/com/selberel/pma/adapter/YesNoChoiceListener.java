/*
 * Records a true-or-false answer: when the checked button changes, yes stores "Y" and no stores
 * "N" in the adapter's userAnswers map under the question's eques id, replacing any earlier value.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.view.RadioGroup;

/**
 * 正误选择监听实现
 *
 */
class YesNoChoiceListener implements RadioGroup.OnCheckedChangedListener {

    final WrongQuestionAdapter2 adapter;
    final CollectEquesBean bean;


    YesNoChoiceListener(WrongQuestionAdapter2 adapter, CollectEquesBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id falls through the switch and stores "A".
        String answer = "A";

        switch (checkedId) {
            case R.id.btn_option_yes:
                answer = "Y";
                break;
            case R.id.btn_option_no:
                answer = "N";
                break;
        }

        adapter.userAnswers.put(bean.getEques_id(), answer);
    }

}

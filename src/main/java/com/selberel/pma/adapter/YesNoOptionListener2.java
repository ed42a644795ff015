/*
 * Stores a yes/no question's choice in the adapter's answers map whenever the radio group's
 * checked button changes. Yes is stored as "Y" and no as "N", under the question id.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.view.RadioGroup;

class YesNoOptionListener2 implements RadioGroup.OnCheckedChangedListener {
    final ExerciseAdapter2 adapter;
    final EquestionBean bean;

    YesNoOptionListener2(ExerciseAdapter2 adapter, EquestionBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id keeps this initial "A", which is then stored.
        String answer = "A";
        switch(checkedId) {
            case R.id.btn_option_yes:
                answer = "Y";
                break;
            case R.id.btn_option_no:
                answer = "N";
        }

        this.adapter.answers.put(this.bean.getEques_id(), answer);
    }
}

/*
 * Shows the question's reference answer in a toast through AppUtils.showToast with the adapter's
 * context; unlike the button listeners it changes no view and leaves shownAnswers untouched.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.CollectEquesBean;

/**
 * 显示参考答案点击监听实现
 *
 */
class ShowAnswerToastListener implements View.OnClickListener {

    final WrongQuestionAdapter2 adapter;
    final CollectEquesBean bean;

    ShowAnswerToastListener(WrongQuestionAdapter2 adapter, CollectEquesBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showToast(adapter.context, bean.getEques_answer());
    }

}

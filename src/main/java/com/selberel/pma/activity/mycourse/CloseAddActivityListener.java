/*
 * Click handler that closes the question-adding screen by finishing the activity it was built
 * with.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

/**
 * 关闭添加提问
 */

class CloseAddActivityListener implements View.OnClickListener {
    final MyQuestionAddActivity activity;
    CloseAddActivityListener(MyQuestionAddActivity q){
        activity = q;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

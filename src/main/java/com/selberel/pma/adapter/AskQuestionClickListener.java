package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.answerquestion.AskQuestionActivity;
import com.selberel.pma.entity.WrongQuestionBean;

class AskQuestionClickListener implements View.OnClickListener {
    final WrongQuestionAdapter adapter;
    final WrongQuestionBean bean;
    AskQuestionClickListener(WrongQuestionAdapter adapter, WrongQuestionBean bean) {
        this.adapter = adapter; this.bean = bean;
    }
    public void onClick(View view) {
        // The adapter's context must be an Activity, or the cast throws. Opens the ask-question
        // screen with this question's course and kpoint ids and names.
        Intent intent = new Intent((Activity)adapter.context, AskQuestionActivity.class);
        intent.putExtra("course_id", this.bean.getCourse_id());
        intent.putExtra("kpoint_id", this.bean.getKpoint_id());
        intent.putExtra("course_name", this.bean.getCourse_name());
        intent.putExtra("upoint_name", this.bean.getKpoint_name());
        adapter.context.startActivity(intent);
    }
}

/*
 * Click listener that opens AskQuestionActivity for one question. It copies the question's course
 * id, kpoint id, course name and kpoint name into the intent's extras, then starts the activity
 * from the owning adapter's context.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.answerquestion.AskQuestionActivity;
import com.selberel.pma.entity.CollectEquesBean;

/**
 * 答案解析点击监听器
 */
class AskQuestionClickListener2 implements View.OnClickListener {

	final WrongQuestionAdapter2 adapter;
	final CollectEquesBean question;

	AskQuestionClickListener2(WrongQuestionAdapter2 adapter, CollectEquesBean question) {
		this.adapter = adapter;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		// The cast needs the adapter's context to be an Activity; any other Context throws
		// ClassCastException here.
		Intent intent=new Intent((Activity) adapter.context,AskQuestionActivity.class);
		intent.putExtra("course_id", question.getCourse_id());
		intent.putExtra("kpoint_id", question.getKpoint_id());
		intent.putExtra("course_name", question.getCourse_name());
		intent.putExtra("upoint_name", question.getKpoint_name());
		adapter.context.startActivity(intent);
	}
}

package com.selberel.pma.adapter;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.personal.WrongQuestionActivity;
import com.selberel.pma.entity.WrongBookBean;

/**
 * Opens the wrong-question screen for one course from a wrong-book row, passing the course's
 * mycour_id and name as extras and starting it from the adapter's activity. The look button's
 * listener sends the same extras to the same screen.
 */
class WrongBookDoClickListener implements View.OnClickListener {
    final WrongBookAdapter adapter;
    final WrongBookBean bean;
    WrongBookDoClickListener(WrongBookAdapter adapter, WrongBookBean bean) {
        this.adapter = adapter; this.bean = bean;
    }
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, WrongQuestionActivity.class);
        intent.putExtra("mycour_id", this.bean.getMycour_id());
        intent.putExtra("course_name", this.bean.getCourse_name());
        adapter.activity.startActivity(intent);
    }
}

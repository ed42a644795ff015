/*
 * Handles the look button of a wrong-book row by starting the wrong-question screen from the
 * adapter's activity with the course's mycour_id and name as extras. The do button's listener has
 * the same body.
 */
package com.selberel.pma.adapter;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.activity.personal.WrongQuestionActivity;
import com.selberel.pma.entity.WrongBookBean;

class WrongBookLookClickListener implements View.OnClickListener {
    final WrongBookAdapter adapter;
    final WrongBookBean bean;
    WrongBookLookClickListener(WrongBookAdapter adapter, WrongBookBean bean) {
        this.adapter = adapter; this.bean = bean;
    }
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, WrongQuestionActivity.class);
        intent.putExtra("mycour_id", this.bean.getMycour_id());
        intent.putExtra("course_name", this.bean.getCourse_name());
        adapter.activity.startActivity(intent);
    }
}

/*
 * Opens LookErrorBookActivity for the bound wrong-answer book entry with its mycour id and the
 * flag true; LookBookClickListener passes false instead.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.WrongBookBean;

//回顾错题按钮
class ReviewBookClickListener implements View.OnClickListener {
    final PMAErrorActivity.WrongBookAdapter adapter;
    final WrongBookBean bean;

    @Override
    public void onClick(View v) {
        LookErrorBookActivity.start(this.adapter.activity, this.bean.getMycour_id(), true);
    }


	ReviewBookClickListener(PMAErrorActivity.WrongBookAdapter wrongBookAdapter, WrongBookBean wrongBookBean) {
		adapter = wrongBookAdapter;
		bean = wrongBookBean;
	}
}

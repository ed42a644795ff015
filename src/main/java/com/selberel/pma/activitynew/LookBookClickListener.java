/*
 * Opens LookErrorBookActivity for one wrong-answer book entry, passing its mycour id and false.
 * ReviewBookClickListener makes the same call with true, so that flag is the only difference
 * between the two buttons.
 */
package com.selberel.pma.activitynew;

import android.view.View;

import com.selberel.pma.entity.WrongBookBean;

//练习_错题本 错题的查看按钮
 class LookBookClickListener implements View.OnClickListener {
        final PMAErrorActivity.WrongBookAdapter adapter;
        final WrongBookBean bean;

        @Override
        public void onClick(View v) {
            LookErrorBookActivity.start(this.adapter.activity, this.bean.getMycour_id(), false);
        }


		LookBookClickListener(PMAErrorActivity.WrongBookAdapter wrongBookAdapter, WrongBookBean wrongBookBean) {
			adapter = wrongBookAdapter;
			bean = wrongBookBean;
		}
    }

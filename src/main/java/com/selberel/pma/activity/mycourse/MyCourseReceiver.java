/*
 * Handles the broadcast that carries a ResponseEntity for the member's course list. For agreement
 * 10099 it parses the JSON entity into a MyCourseBean and stores a non-empty list in the
 * fragment's courses. It then posts a RefreshRunnable to the main looper so the adapter redraws. A
 * missing or empty list only shows a toast.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.entity.ResponseEntity;

/** 
 * 接收我的课程列表数据，更新列表并结束下拉刷新
 */
class MyCourseReceiver extends BroadcastReceiver {
	
	final MyCourseMainFragment fragment;

	MyCourseReceiver(MyCourseMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ResponseEntity response = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
		final int agreement = response.getAgreement();
		if (agreement == 10099) {
			MyCourseBean bean = new Gson().fromJson(response.getEntity(),
					MyCourseBean.class);
			if (bean != null && bean.getPma_course_list()!=null && bean.getPma_course_list().size()>0) {
					fragment.courses = bean.getPma_course_list();
					Handler handle = new Handler(fragment.getActivity().getMainLooper());  
				    handle.post(new RefreshRunnable(this));  
			} else {
				Toast.makeText(fragment.getActivity(), "\u60a8\u5c1a\u672a\u8d2d\u4e70\u4efb\u4f55\u8bfe\u7a0b", Toast.LENGTH_LONG).show();
			}
		}
		// This runs whatever the agreement or list content, so the pull-to-refresh indicator is
		// stopped after every broadcast.
		fragment.listView.onRefreshComplete();
	}
}

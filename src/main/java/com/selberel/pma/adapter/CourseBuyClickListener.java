/*
 * Click listener for a course row's buy button; it forwards holder.buyButton and that row's
 * CourseBean to the adapter's OnCourseClickListener.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.entity.CourseBean;

class CourseBuyClickListener implements View.OnClickListener {

	final CourseBean bean;

	final CourseExpandableAdapter.CourseItemHolder holder;
	final CourseExpandableAdapter adapter;

	CourseBuyClickListener(CourseExpandableAdapter adapter,
			CourseExpandableAdapter.CourseItemHolder holder, CourseBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onClick(View buttonView) {
		// The listener is read when the click happens, so one set after the row was bound still
		// gets the event, and a null listener means the click is ignored.
		if (adapter.listener != null) {
			adapter.listener.onCourseClick(holder.buyButton, bean);
		}
	}

}

/*
 * Puts a 全部 entry at index 0 of the course list. NoteResponseReceiver posts this to the main
 * looper right after it replaces that list with the server's, so the entry always ends up first.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.CourseBean;

// 发布第一个数据全部
class AllCoursesInserter implements Runnable {
	final NoteResponseReceiver r;

	AllCoursesInserter(NoteResponseReceiver r) {
		this.r = r;
	}

	@Override
	public void run() {
		CourseBean bean = new CourseBean();
		bean.setCourse_id("");
		bean.setCourse_name("全部");
		r.activity.courses.add(0, bean);// list第一个位置 加上全部
	}
}

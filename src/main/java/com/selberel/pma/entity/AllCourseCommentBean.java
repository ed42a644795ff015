/*
 * Holds one page of comments for a course plus the paging counters a caller uses to decide whether
 * to ask for the next page; nothing here computes or checks those numbers.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * 课程评论列表
 */
public class AllCourseCommentBean {

	private String course_id; // 课程主键
	/**
	 * Both counters default to 0 when unset, so a check such as cur_page < tatal_page gives 0 < 0,
	 * false, and no further page loads.
	 */
	private int tatal_page; // 总页数(应用:如果当前页小于则进行下一页加载)
	private int cur_page;// 当前页数(用于给下一页数)
	private List<CourseCommentBean> courseComment_list; // 课程评论集合

	public List<CourseCommentBean> getCourseComment_list() {
		return courseComment_list;
	}

	public void setCourseComment_list(List<CourseCommentBean> courseComment_list) {
		this.courseComment_list = courseComment_list;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public int getTatal_page() {
		return tatal_page;
	}

	public void setTatal_page(int tatal_page) {
		this.tatal_page = tatal_page;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

}

/*
 * Pairs the search query with the courses it found; the accessors only store and return values.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * Course search: search_type "C" (course) or "T" (teacher) with search_name.
 */
public class CourseListBean {

	/**
	 * search_type is a free String; no code here restricts it to the two documented letters.
	 */
	private String search_type;
	private String search_name;
	private List<CourseBean> course_list;

	public String getSearch_type() {
		return search_type;
	}

	public void setSearch_type(String search_type) {
		this.search_type = search_type;
	}

	public String getSearch_name() {
		return search_name;
	}

	public void setSearch_name(String search_name) {
		this.search_name = search_name;
	}

	public List<CourseBean> getCourse_list() {
		return course_list;
	}

	public void setCourse_list(List<CourseBean> course_list) {
		this.course_list = course_list;
	}

}

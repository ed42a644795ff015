/*
 * Holds one page of a member's courses together with the search that produced it. Its accessors
 * store and return values unchanged.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * A member's courses, paged.
 */
public class MyCourseBean {

	private String member_id;
	/**
	 * Both page counters are ints that default to 0; nothing keeps cur_page inside tatal_page.
	 */
	private int cur_page;
	private int tatal_page;
	private String search_type;
	private String search_name;
	/**
	 * Two separate lists are carried, one of CourseBean and one of PMAMyCourseBean. The class does
	 * not merge them or keep them in step, and each getter returns the stored list, not a copy.
	 */
	private List<CourseBean> course_list;
	private List<PMAMyCourseBean> pma_course_list;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

	public int getTatal_page() {
		return tatal_page;
	}

	public void setTatal_page(int tatal_page) {
		this.tatal_page = tatal_page;
	}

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

	public List<PMAMyCourseBean> getPma_course_list() {
		return pma_course_list;
	}

	public void setPma_course_list(List<PMAMyCourseBean> pma_course_list) {
		this.pma_course_list = pma_course_list;
	}

}

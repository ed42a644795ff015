/*
 * Describes a single course with its time totals and its list of units. Each getter returns the
 * stored value itself and each setter replaces it, so nothing is copied or checked.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * The course last studied.
 */
public class CourseLastBean {

	private String mycour_id;
	/**
	 * mycour_totaltime and avg_time are Strings, so any arithmetic on them needs parsing by the
	 * caller.
	 */
	private String mycour_totaltime;
	private String course_id;
	private String course_name;
	private String course_img;
	private String avg_time;
	/**
	 * The getter hands back this same List, so changes a caller makes to it change the bean. It is
	 * null until set.
	 */
	private List<CourseUnitBean> course_unit_list;

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}

	public String getMycour_totaltime() {
		return mycour_totaltime;
	}

	public void setMycour_totaltime(String mycour_totaltime) {
		this.mycour_totaltime = mycour_totaltime;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getCourse_img() {
		return course_img;
	}

	public void setCourse_img(String course_img) {
		this.course_img = course_img;
	}

	public String getAvg_time() {
		return avg_time;
	}

	public void setAvg_time(String avg_time) {
		this.avg_time = avg_time;
	}

	public List<CourseUnitBean> getCourse_unit_list() {
		return course_unit_list;
	}

	public void setCourse_unit_list(List<CourseUnitBean> course_unit_list) {
		this.course_unit_list = course_unit_list;
	}

}

/*
 * Pairs a member id with a list of CourseBean objects; the setter stores the list reference as
 * passed and the getter returns that same reference.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * The courses of a member.
 */
public class PMAExamCourseListBean {

	private String member_id;
	private List<CourseBean> course_list;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public List<CourseBean> getCourse_list() {
		return course_list;
	}

	public void setCourse_list(List<CourseBean> course_list) {
		this.course_list = course_list;
	}

}

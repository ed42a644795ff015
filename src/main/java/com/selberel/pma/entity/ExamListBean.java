/*
 * Groups a member id with that member's exam units. The getter returns the stored list itself, not
 * a copy, and the list is null until set.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * Exam units with their papers.
 */
public class ExamListBean {

	private String member_id;
	private List<ExamUnitBean> exam_unit_list;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public List<ExamUnitBean> getExam_unit_list() {
		return exam_unit_list;
	}

	public void setExam_unit_list(List<ExamUnitBean> exam_unit_list) {
		this.exam_unit_list = exam_unit_list;
	}

}

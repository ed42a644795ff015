/*
 * Pairs one kpoint_id with a list of CourseStudyBean. The setter keeps the given list reference,
 * so the caller and this bean share the same list.
 */
package com.selberel.pma.entity;

import java.util.List;

public class CourseDetailMoreBean {
	 private String kpoint_id;
	 private List<CourseStudyBean> courstudy_list;
	public String getKpoint_id() {
		return kpoint_id;
	}
	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}
	public List<CourseStudyBean> getCourstudy_list() {
		return courstudy_list;
	}
	public void setCourstudy_list(List<CourseStudyBean> courstudy_list) {
		this.courstudy_list = courstudy_list;
	}
	
}

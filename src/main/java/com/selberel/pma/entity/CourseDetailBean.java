/*
 * Groups a course's detail data for one member: ids, a collect flag, a flat list of
 * CourseStudyBean, a list of KPointBean, and a map from String keys to CourseStudyBean lists. Each
 * setter stores the list or map passed in, not a copy. Later changes made by the caller therefore
 * show through the getters.
 */
package com.selberel.pma.entity;

import java.util.List;
import java.util.Map;

public class CourseDetailBean {
	/**
	 * Keys are Strings and each value is a list. This class never fills the map and does not keep
	 * it consistent with study_list.
	 */
	private Map<String, List<CourseStudyBean>> courstudy_map;
	private String course_id;
	private String course_name;
	private String member_id;
	private String study_plan_id;
	private boolean isCollect;
	

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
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



	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}

	public List<CourseStudyBean> getStudy_list() {
		return study_list;
	}

	public void setStudy_list(List<CourseStudyBean> study_list) {
		this.study_list = study_list;
	}

	private List<CourseStudyBean> study_list;
	private List<KPointBean> upoint_list;

	public List<KPointBean> getUpoint_list() {
		return upoint_list;
	}

	public void setUpoint_list(List<KPointBean> upoint_list) {
		this.upoint_list = upoint_list;
	}

	public Map<String, List<CourseStudyBean>> getCourstudy_map() {
		return courstudy_map;
	}

	public void setCourstudy_map(Map<String, List<CourseStudyBean>> courstudy_map) {
		this.courstudy_map = courstudy_map;
	}



}

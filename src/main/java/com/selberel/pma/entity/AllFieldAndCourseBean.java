/*
 * Bundles a member id, a FieldBean list and a map of string keys to CourseBean lists; the list and
 * map are stored as given and are not linked by any check.
 */
package com.selberel.pma.entity;

import java.util.List;
import java.util.Map;

/**
 * 地区获取全部
 */
public class AllFieldAndCourseBean {

	private String member_id;//用户标识
	private List<FieldBean> field_list;//地区的集合
	/**
	 * A key with no entry gives null from Map.get, not an empty list, so callers need a null
	 * check.
	 */
	private Map<String,List<CourseBean>> course_map;
	
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	/**最外侧*/
	public List<FieldBean> getField_list() {
		return field_list;
	}
	public void setField_list(List<FieldBean> field_list) {
		this.field_list = field_list;
	}
	public Map<String, List<CourseBean>> getCourse_map() {
		return course_map;
	}
	public void setCourse_map(Map<String, List<CourseBean>> course_map) {
		this.course_map = course_map;
	}
	
	
}

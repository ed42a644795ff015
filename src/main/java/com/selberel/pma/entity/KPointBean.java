/*
 * Holds one knowledge point of a course as plain mutable state: every field has a getter and a
 * setter that store or return it unchanged, with no validation or derived values. A point refers
 * to its parent by holding that point's ID in kpoint_parent_id, and course_id and study_plan_id
 * carry the course and plan it is used under.
 */
package com.selberel.pma.entity;

public class KPointBean {
	private String kpoint_id;//知识点ID
	private String kpoint_parent_id;//父级知识点ID
	private String course_id;// 课程ID
	private String kpoint_name;// 知识点名称
	private String kpoint_desc;// 知识点描述
	/**
	 * The codes are kept as text, so compare with equals against "1" to "9", not with numbers;
	 * nothing here checks that a value is one of them.
	 */
	private String kpoint_label;// 标签（1文档、2音频、3微课视频、4富媒体、5文本、6选择题、7填空题、8列表查看、9独立微课）
	private String kpoint_timelen;// 时效
	/**
	 * This flag and the status below are also unchecked text codes, and they stay null until a
	 * setter runs.
	 */
	private String kpoint_isend;// 是否最终分页（0最终、1多分页）
	private String kpoint_status;// 状态（0正常、1草稿、2停用）
	private String serial_num;//序号

	private String study_plan_id;//学习计划ID
	
	/**
	 * A primitive boolean that starts false, so a new point reads as not expanded until
	 * setExpand(true) is called.
	 */
	private boolean expand;
	
	/**
	 * Named with get rather than is; JavaBeans introspection accepts either form for a primitive
	 * boolean and names the property expand.
	 */
	public boolean getExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getKpoint_parent_id() {
		return kpoint_parent_id;
	}

	public void setKpoint_parent_id(String kpoint_parent_id) {
		this.kpoint_parent_id = kpoint_parent_id;
	}
	
	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getKpoint_name() {
		return kpoint_name;
	}

	public void setKpoint_name(String kpoint_name) {
		this.kpoint_name = kpoint_name;
	}

	public String getKpoint_desc() {
		return kpoint_desc;
	}

	public void setKpoint_desc(String kpoint_desc) {
		this.kpoint_desc = kpoint_desc;
	}

	public String getKpoint_label() {
		return kpoint_label;
	}

	public void setKpoint_label(String kpoint_label) {
		this.kpoint_label = kpoint_label;
	}

	public String getKpoint_timelen() {
		return kpoint_timelen;
	}

	public void setKpoint_timelen(String kpoint_timelen) {
		this.kpoint_timelen = kpoint_timelen;
	}

	public String getKpoint_isend() {
		return kpoint_isend;
	}

	public void setKpoint_isend(String kpoint_isend) {
		this.kpoint_isend = kpoint_isend;
	}

	public String getKpoint_status() {
		return kpoint_status;
	}

	public void setKpoint_status(String kpoint_status) {
		this.kpoint_status = kpoint_status;
	}

	public String getSerial_num() {
		return serial_num;
	}

	public void setSerial_num(String serial_num) {
		this.serial_num = serial_num;
	}
	
	
	

}

/*
 * Describes one save request from a member: the fields are set by the caller and read back
 * unchanged, and none is required or validated here, so every value may be null.
 */
package com.selberel.pma.entity;

/**
 * 点击收藏接口实体
 */
public class CollectBean {

	private String collect_id; // 收藏主键
	private String member_id; // 用户标识
	/**
	 * The field comments below make some optional ids depend on this type, but the class enforces
	 * none of those pairings.
	 */
	private String collect_type; // 收藏类别
	private String collect_conid; // 收藏内容标识
	private String course_id;// 课程标识(题目收藏的时候需要传此字段)
	private String kpoint_id;// 知识点标识(题目收藏的时候需要传此字段)
	private String study_plan_id;// 学习计划标识(试卷的收藏的时候需要传此字段)
	private String mycour_id; // 课程部分用

	/**
	 * Getters return null for any field never set; there are no defaults.
	 */
	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getCollect_type() {
		return collect_type;
	}

	public void setCollect_type(String collect_type) {
		this.collect_type = collect_type;
	}

	public String getCollect_conid() {
		return collect_conid;
	}

	public void setCollect_conid(String collect_conid) {
		this.collect_conid = collect_conid;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}

}

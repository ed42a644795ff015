/*
 * Plain record of one watch history entry: its wh_id and time, the member, course, mycour,
 * content, kpoint and study plan it belongs to, display fields for the course image and content, a
 * video name, and a success flag; all values except the flag are Strings.
 */
package com.selberel.pma.entity;

public class WatchHistoryBean {
	
	/**
	 * The accessor pair isSuccess/setSuccess exposes this as a bean property named success, while
	 * the field is named isSuccess, so tools that map by field name and tools that map by accessor
	 * see different keys.
	 */
	private boolean isSuccess;
	
	private String wh_id;
	
	private String member_id;
	
	private String course_id;
	
	private String content_id;
	
	/**
	 * Held as text; nothing here parses or compares it.
	 */
	private String wh_time;

	private String mycour_id;
	
	private String course_img;
	
	private String content_name;

	/**
	 * content_addr is a String with no format check.
	 */
	private String content_addr;

	/**
	 * Held as a String, unlike the int test_timelen in TestBean, so arithmetic on it needs parsing
	 * first.
	 */
	private String content_timelen;
	
	private String content_status;
	
	private String kpoint_id;//考点ID
	
	private String study_plan_id;//学习计划ID
	
	private String video_name;//视频名称

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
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

	public String getWh_id() {
		return wh_id;
	}

	public void setWh_id(String wh_id) {
		this.wh_id = wh_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getWh_time() {
		return wh_time;
	}

	public void setWh_time(String wh_time) {
		this.wh_time = wh_time;
	}

	public String getCourse_img() {
		return course_img;
	}

	public void setCourse_img(String course_img) {
		this.course_img = course_img;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public String getContent_addr() {
		return content_addr;
	}

	public void setContent_addr(String content_addr) {
		this.content_addr = content_addr;
	}

	public String getContent_timelen() {
		return content_timelen;
	}

	public void setContent_timelen(String content_timelen) {
		this.content_timelen = content_timelen;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getContent_status() {
		return content_status;
	}

	public void setContent_status(String content_status) {
		this.content_status = content_status;
	}

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}
	
}

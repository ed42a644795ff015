/*
 * Holds one course audition record: course and knowledge point ids, the practice and exam paper
 * ids, a content name and address, a video name and a success flag. Every value is stored exactly
 * as set and returned unchanged. The class runs no logic, so callers can fill it through the
 * setters and read it through the getters in any order. All id and name fields are Strings that
 * start as null, and the flag starts as false.
 */
package com.selberel.pma.entity;

public class CourseAuditionBean {
	private String kpoint_main_id;
	private String mycourse_id;
	private String course_id;
	private String course_name;
	private String kpoint_id;
	private String kpoint_name;
	private String practice_epaper_id;
	private String exam_epaper_id;
	private String content_name;
	/**
	 * content_addr is a plain String; nothing here checks it or parses it as an address.
	 */
	private String content_addr;
	private String video_name;
	private String kc_id;
	/**
	 * The field is named isSuccess, but its accessors are isSuccess() and setSuccess(). Bean-style
	 * tools therefore see the property as "success", not "isSuccess".
	 */
	private boolean isSuccess;
	
	
	
	public String getVideo_name() {
		return video_name;
	}
	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}
	public String getMycourse_id() {
		return mycourse_id;
	}
	public void setMycourse_id(String mycourse_id) {
		this.mycourse_id = mycourse_id;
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
	
	public String getKpoint_main_id() {
		return kpoint_main_id;
	}
	public void setKpoint_main_id(String kpoint_main_id) {
		this.kpoint_main_id = kpoint_main_id;
	}
	public String getKpoint_id() {
		return kpoint_id;
	}
	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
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
	public String getPractice_epaper_id() {
		return practice_epaper_id;
	}
	public void setPractice_epaper_id(String practice_epaper_id) {
		this.practice_epaper_id = practice_epaper_id;
	}
	public String getExam_epaper_id() {
		return exam_epaper_id;
	}
	public void setExam_epaper_id(String exam_epaper_id) {
		this.exam_epaper_id = exam_epaper_id;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getKpoint_name() {
		return kpoint_name;
	}
	public void setKpoint_name(String kpoint_name) {
		this.kpoint_name = kpoint_name;
	}
	public String getKc_id() {
		return kc_id;
	}
	public void setKc_id(String kc_id) {
		this.kc_id = kc_id;
	}
	
}

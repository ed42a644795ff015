/*
 * Carries one collected video as plain text fields, each with a direct getter and setter. Nothing
 * is parsed, checked or derived, so every field stays null until it is set.
 */
package com.selberel.pma.entity;

/**
 * A collected video.
 */
public class CollectVideoBean {

	/**
	 * collect_id is kept apart from content_id; both are plain Strings, and neither is checked for
	 * duplicates here.
	 */
	private String collect_id;
	private String course_id;
	private String content_id;
	private String content_name;
	private String content_addr;
	/**
	 * content_timelen is held as a String, so a caller that needs a number or an HH:mm:ss display
	 * must parse it itself.
	 */
	private String content_timelen;
	private String video_name;

	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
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

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

}

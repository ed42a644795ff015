/*
 * Holds one course comment: who wrote it, its text and time, its star count, and the order and
 * order line it belongs to. All ten fields are Strings reached through plain getters and setters,
 * so nothing is validated or converted, and unset fields read null.
 */
package com.selberel.pma.entity;

/**
 * A comment on a course; start_num is the star count.
 */
public class CourseCommentBean {

	private String cc_id;
	private String course_id;
	private String member_id;
	private String member_nickname;
	private String member_img;
	private String cc_content;
	private String cc_time;
	/**
	 * The star count is text, not a number, so code that compares or draws stars must parse it and
	 * handle null or non-numeric values.
	 */
	private String start_num;
	/**
	 * Both order ids are stored as given; this class does not check that they belong together.
	 */
	private String order_id;
	private String order_child_id;

	public String getCc_id() {
		return cc_id;
	}

	public void setCc_id(String cc_id) {
		this.cc_id = cc_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMember_nickname() {
		return member_nickname;
	}

	public void setMember_nickname(String member_nickname) {
		this.member_nickname = member_nickname;
	}

	public String getMember_img() {
		return member_img;
	}

	public void setMember_img(String member_img) {
		this.member_img = member_img;
	}

	public String getCc_content() {
		return cc_content;
	}

	public void setCc_content(String cc_content) {
		this.cc_content = cc_content;
	}

	public String getCc_time() {
		return cc_time;
	}

	public void setCc_time(String cc_time) {
		this.cc_time = cc_time;
	}

	public String getStart_num() {
		return start_num;
	}

	public void setStart_num(String start_num) {
		this.start_num = start_num;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_child_id() {
		return order_child_id;
	}

	public void setOrder_child_id(String order_child_id) {
		this.order_child_id = order_child_id;
	}

}

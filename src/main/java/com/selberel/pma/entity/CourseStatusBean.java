/*
 * Records one member's status flags for a course (collected, commented, ordered and order placed),
 * alongside member, course and enrollment ids. The four flags are primitive booleans, so each
 * reads false until its setter is called. The flags are not linked: isOrder may be true while
 * isPlaceOrder stays false.
 */
package com.selberel.pma.entity;

public class CourseStatusBean {
	private String member_id;
	private String course_id;
	private String mycour_id;
	private boolean isCollect;
	private boolean isComment;
	private boolean isOrder;
	private boolean isPlaceOrder;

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

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public boolean isComment() {
		return isComment;
	}

	public void setComment(boolean isComment) {
		this.isComment = isComment;
	}

	public boolean isOrder() {
		return isOrder;
	}

	public void setOrder(boolean isOrder) {
		this.isOrder = isOrder;
	}

	public boolean isPlaceOrder() {
		return isPlaceOrder;
	}

	public void setPlaceOrder(boolean isPlaceOrder) {
		this.isPlaceOrder = isPlaceOrder;
	}

}

/*
 * Holds one course entry with mycour_id, course_id, course_name, member_id, course_img and the int
 * equestionSum, each behind a plain getter and setter.
 */
package com.selberel.pma.entity;

/**
 * A course with wrongly answered questions.
 */
public class WrongBookBean {

	private String mycour_id;
	private String course_id;
	private String course_name;
	private String member_id;
	private String course_img;
	/**
	 * equestionSum is the only int field here; it reads as 0 when unset, and the bean does not
	 * reject negative values.
	 */
	private int equestionSum;

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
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

	public String getCourse_img() {
		return course_img;
	}

	public void setCourse_img(String course_img) {
		this.course_img = course_img;
	}

	public int getEquestionSum() {
		return equestionSum;
	}

	public void setEquestionSum(int equestionSum) {
		this.equestionSum = equestionSum;
	}

}

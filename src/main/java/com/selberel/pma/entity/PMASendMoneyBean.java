/*
 * Holds one reward sent for an answer: the text, the member id and name, the amount, and the ids
 * kpoint_id, epear_id and course_id, all as Strings behind plain getters and setters.
 */
package com.selberel.pma.entity;

/**
 * A reward sent for an answer.
 */
public class PMASendMoneyBean {

	private String content;
	private String member_id;
	private String member_name;
	/**
	 * money is a String, so the bean does no parsing or range check; the number format is whatever
	 * the code that fills and reads it uses.
	 */
	private String money;
	private String kpoint_id;
	private String epear_id;
	private String course_id;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getEpear_id() {
		return epear_id;
	}

	public void setEpear_id(String epear_id) {
		this.epear_id = epear_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

}

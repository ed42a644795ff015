/*
 * Holds one order line: the course it sells, its amount and status, payment and comment counters,
 * and the comment tied to it. All twelve fields are Strings with direct getters and setters, so
 * unset fields read null and nothing is converted.
 */
package com.selberel.pma.entity;

/**
 * One line (course) of an order.
 */
public class OrderChildBean {

	private String order_child_id;
	/**
	 * order_id repeats the parent's id as text; this class does not check that it matches the
	 * OrderBean that holds the line.
	 */
	private String order_id;
	private String course_id;
	private String course_name;
	private String course_img;
	/**
	 * The amount and the order_num, pay_num and comment_num counts are text, so arithmetic on them
	 * needs parsing by the caller, including handling of null or blank values.
	 */
	private String order_money;
	private String order_num;
	private String order_status;
	private String pay_num;
	private String comment_num;
	/**
	 * order_cc_id and order_cc_status are stored separately, and neither is derived from
	 * comment_num.
	 */
	private String order_cc_id;
	private String order_cc_status;

	public String getOrder_child_id() {
		return order_child_id;
	}

	public void setOrder_child_id(String order_child_id) {
		this.order_child_id = order_child_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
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

	public String getCourse_img() {
		return course_img;
	}

	public void setCourse_img(String course_img) {
		this.course_img = course_img;
	}

	public String getOrder_money() {
		return order_money;
	}

	public void setOrder_money(String order_money) {
		this.order_money = order_money;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getPay_num() {
		return pay_num;
	}

	public void setPay_num(String pay_num) {
		this.pay_num = pay_num;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getOrder_cc_id() {
		return order_cc_id;
	}

	public void setOrder_cc_id(String order_cc_id) {
		this.order_cc_id = order_cc_id;
	}

	public String getOrder_cc_status() {
		return order_cc_status;
	}

	public void setOrder_cc_status(String order_cc_status) {
		this.order_cc_status = order_cc_status;
	}

}

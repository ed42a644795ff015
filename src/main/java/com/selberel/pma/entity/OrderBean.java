/*
 * Holds one order: its ids, money and status, payment details, delivery details, invoice request,
 * a success flag and its order lines. Every field has a direct getter and setter that neither
 * copies nor checks, so unset Strings read null, isSuccess reads false, and the line list is null
 * until set.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * An order with its lines.
 */
public class OrderBean {

	private String order_id;
	private String member_id;
	private String member_account;
	private String course_id;
	/**
	 * crop_child_ids is a single String; this class neither splits it nor checks it against the
	 * ids in orderChild_list.
	 */
	private String crop_child_ids;
	private String order_time;
	/**
	 * order_money and pay_money are text, so comparing them or summing the lines' amounts needs
	 * parsing outside this class. Nothing here keeps the two equal.
	 */
	private String order_money;
	/**
	 * order_status is raw text, and no meaning is given to its values here.
	 */
	private String order_status;
	private String pay_money;
	/**
	 * The three payment fields are set independently; nothing here requires them to be filled
	 * together.
	 */
	private String pay_id;
	private String pay_time;
	private String pay_men;
	private String member_addr;
	private String member_tel;
	/**
	 * The delivery fields are plain text and may be null while the other fields are set.
	 */
	private String logis_num;
	private String logis_comp;
	private String logis_start_time;
	/**
	 * need_invoice is a String, not a boolean, so the invoice title and type fields are stored
	 * whatever its value.
	 */
	private String need_invoice;
	private String invoice_title_type;
	private String invoice_title;
	private String invoice_type;
	/**
	 * This is a primitive boolean, so it reads false until setIsSuccess(true) is called. Its
	 * accessor is named getIsSuccess rather than isSuccess.
	 */
	private boolean isSuccess;
	/**
	 * The getter returns this same list, so adding or removing lines through it changes the order
	 * held here.
	 */
	private List<OrderChildBean> orderChild_list;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMember_account() {
		return member_account;
	}

	public void setMember_account(String member_account) {
		this.member_account = member_account;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCrop_child_ids() {
		return crop_child_ids;
	}

	public void setCrop_child_ids(String crop_child_ids) {
		this.crop_child_ids = crop_child_ids;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public String getOrder_money() {
		return order_money;
	}

	public void setOrder_money(String order_money) {
		this.order_money = order_money;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getPay_money() {
		return pay_money;
	}

	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

	public String getPay_men() {
		return pay_men;
	}

	public void setPay_men(String pay_men) {
		this.pay_men = pay_men;
	}

	public String getMember_addr() {
		return member_addr;
	}

	public void setMember_addr(String member_addr) {
		this.member_addr = member_addr;
	}

	public String getMember_tel() {
		return member_tel;
	}

	public void setMember_tel(String member_tel) {
		this.member_tel = member_tel;
	}

	public String getLogis_num() {
		return logis_num;
	}

	public void setLogis_num(String logis_num) {
		this.logis_num = logis_num;
	}

	public String getLogis_comp() {
		return logis_comp;
	}

	public void setLogis_comp(String logis_comp) {
		this.logis_comp = logis_comp;
	}

	public String getLogis_start_time() {
		return logis_start_time;
	}

	public void setLogis_start_time(String logis_start_time) {
		this.logis_start_time = logis_start_time;
	}

	public String getNeed_invoice() {
		return need_invoice;
	}

	public void setNeed_invoice(String need_invoice) {
		this.need_invoice = need_invoice;
	}

	public String getInvoice_title_type() {
		return invoice_title_type;
	}

	public void setInvoice_title_type(String invoice_title_type) {
		this.invoice_title_type = invoice_title_type;
	}

	public String getInvoice_title() {
		return invoice_title;
	}

	public void setInvoice_title(String invoice_title) {
		this.invoice_title = invoice_title;
	}

	public String getInvoice_type() {
		return invoice_type;
	}

	public void setInvoice_type(String invoice_type) {
		this.invoice_type = invoice_type;
	}

	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public List<OrderChildBean> getOrderChild_list() {
		return orderChild_list;
	}

	public void setOrderChild_list(List<OrderChildBean> orderChild_list) {
		this.orderChild_list = orderChild_list;
	}

}

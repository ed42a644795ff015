/*
 * Holds the invoice fields of one order, keyed by order_id, as eight String fields, each with a
 * getter and setter and no checks or defaults.
 */
package com.selberel.pma.entity;

/**
 * Invoice details of an order.
 */
public class PMAInvoiceBean {

	private String order_id;
	/**
	 * need_invoice is text rather than a boolean, so which values mean yes or no is left to the
	 * code that fills it; unset, it reads as null.
	 */
	private String need_invoice;
	private String invoice_title_type;
	private String invoice_type;
	private String invoice_title;
	/**
	 * pay_men, member_addr and member_tel are stored as given, with no format check on the address
	 * or phone text.
	 */
	private String pay_men;
	private String member_addr;
	private String member_tel;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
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

	public String getInvoice_type() {
		return invoice_type;
	}

	public void setInvoice_type(String invoice_type) {
		this.invoice_type = invoice_type;
	}

	public String getInvoice_title() {
		return invoice_title;
	}

	public void setInvoice_title(String invoice_title) {
		this.invoice_title = invoice_title;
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

}

/*
 * Carries the five String fields of one payment request (body, device_info, nonce_str,
 * out_trade_no and total_fee), with no checks or defaults.
 */
package com.selberel.pma.entity;

/**
 * Payment request of an order; total_fee in cents.
 */
public class PrepayBean {

	private String body;
	private String device_info;
	private String nonce_str;
	private String out_trade_no;
	/**
	 * Because the fee is a String of cents, 12.50 travels as the text 1250; the bean itself does
	 * no conversion.
	 */
	private String total_fee;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getDevice_info() {
		return device_info;
	}

	public void setDevice_info(String device_info) {
		this.device_info = device_info;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

}

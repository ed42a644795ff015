/*
 * Carries a client handshake exchange: how often to handshake, whether the session on this device
 * is still the active one, and the member and device IMEI it concerns.
 */
package com.selberel.pma.entity;

public class MonitorBean {

	/**
	 * A boxed Integer, so it is null until set, and unboxing an unset value throws
	 * NullPointerException.
	 */
	private Integer handshake_interval; // 客户端握手间隔(单位：秒)
	/**
	 * The status codes are the text values "0" and "1"; compare them with equals.
	 */
	private String client_status; // 客户端当前状态(0: 在其他设备上登录  1：正常)
	private String member_id; // 会员ID
	private String imei;

	public String getClient_status() {
		return client_status;
	}

	public void setClient_status(String client_status) {
		this.client_status = client_status;
	}

	public Integer getHandshake_interval() {
		return handshake_interval;
	}

	public void setHandshake_interval(Integer handshake_interval) {
		this.handshake_interval = handshake_interval;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

}

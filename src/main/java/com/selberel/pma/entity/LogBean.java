/*
 * Gathers a member's account and device details, namely app and system versions, IMEI, phone name
 * and platform, as text fields with plain accessors and no logic.
 */
package com.selberel.pma.entity;

public class LogBean {
	private String member_account;//会员电话号码
	/**
	 * Declared with its accessors ahead of the remaining fields; the order of declarations has no
	 * effect on how any accessor behaves.
	 */
	private String member_id;
	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	private String version_app;//app版本号
	private String version_system;//系统版本号
	private String imei; 
	private String phone_name;
	/**
	 * The platform is a text code, so test it with equals("1") or equals("2"); any other value
	 * passes through unchecked.
	 */
	private String phone_type;//1安卓  2iOS
	
	public String getPhone_name() {
		return phone_name;
	}

	public void setPhone_name(String phone_name) {
		this.phone_name = phone_name;
	}

	public String getMember_account() {
		return member_account;
	}

	public void setMember_account(String member_account) {
		this.member_account = member_account;
	}

	

	public String getVersion_app() {
		return version_app;
	}

	public void setVersion_app(String version_app) {
		this.version_app = version_app;
	}

	public String getVersion_system() {
		return version_system;
	}

	public void setVersion_system(String version_system) {
		this.version_system = version_system;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getPhone_type() {
		return phone_type;
	}

	public void setPhone_type(String phone_type) {
		this.phone_type = phone_type;
	}

	
	
}

/*
 * Bundles a company's sharing and contact details: a share URL, Android and iOS download addresses
 * and a hotline number, all text with plain accessors and no checks.
 */
package com.selberel.pma.entity;

public class PMACenterInfoBean {
	private String crop_id;// 企业ID
	private String share_url;//分享地址
	private String code_android;//下载安卓地址
	private String code_ios;//下载ios地址
	/**
	 * Kept as text, so leading zeros and symbols in the number survive.
	 */
	private String phone_number;//热线电话
	
	public String getCrop_id() {
		return crop_id;
	}

	public void setCrop_id(String crop_id) {
		this.crop_id = crop_id;
	}
	
	public String getShare_url() {
		return share_url;
	}


	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}


	public String getCode_android() {
		return code_android;
	}


	public void setCode_android(String code_android) {
		this.code_android = code_android;
	}


	public String getCode_ios() {
		return code_ios;
	}


	public void setCode_ios(String code_ios) {
		this.code_ios = code_ios;
	}


	public String getPhone_number() {
		return phone_number;
	}


	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}
	
	
}

/*
 * Carries five string values for one promotion entry between layers, with no logic of its own:
 * they enter through the five-argument constructor or the setters and leave unchanged through the
 * getters.
 */
package com.selberel.pma.entity;

/**
 * 广告---推广
 */
public class AdPromotionBean {

	private String ap_id;
	private String ap_img_url;
	private String ap_add_url;
	private String ap_type;
	private String ap_content_id;

	/**
	 * Leaves all five fields null until setters fill them.
	 */
	public AdPromotionBean() {

	}

	/**
	 * All parameters are String, so passing two in swapped order still compiles and silently
	 * stores them in the wrong fields.
	 */
	public AdPromotionBean(String ap_id, String ap_img_url, String ap_add_url,
			String ap_type, String ap_content_id) {
		this.ap_id = ap_id;
		this.ap_img_url = ap_img_url;
		this.ap_add_url = ap_add_url;
		this.ap_type = ap_type;
		this.ap_content_id = ap_content_id;
	}

	public String getAp_id() {
		return ap_id;
	}

	public void setAp_id(String ap_id) {
		this.ap_id = ap_id;
	}

	public String getAp_img_url() {
		return ap_img_url;
	}

	public void setAp_img_url(String ap_img_url) {
		this.ap_img_url = ap_img_url;
	}

	public String getAp_add_url() {
		return ap_add_url;
	}

	public void setAp_add_url(String ap_add_url) {
		this.ap_add_url = ap_add_url;
	}

	public String getAp_type() {
		return ap_type;
	}

	public void setAp_type(String ap_type) {
		this.ap_type = ap_type;
	}

	public String getAp_content_id() {
		return ap_content_id;
	}

	public void setAp_content_id(String ap_content_id) {
		this.ap_content_id = ap_content_id;
	}

}

package com.selberel.pma.entity;

import java.util.List;

/**
 * Ads of the home banner: num asked for, ap_list returned.
 */
public class AdListBean {

	private String num;
	private List<AdPromotionBean> ap_list;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public List<AdPromotionBean> getAp_list() {
		return ap_list;
	}

	public void setAp_list(List<AdPromotionBean> ap_list) {
		this.ap_list = ap_list;
	}

}

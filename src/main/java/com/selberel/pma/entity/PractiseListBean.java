/*
 * Pairs a member id with a list of EpaperBean objects; both are plain fields, and the setter keeps
 * the list reference as passed.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * The papers of a member.
 */
public class PractiseListBean {

	private String member_id;
	private List<EpaperBean> epaper_list;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public List<EpaperBean> getEpaper_list() {
		return epaper_list;
	}

	public void setEpaper_list(List<EpaperBean> epaper_list) {
		this.epaper_list = epaper_list;
	}

}

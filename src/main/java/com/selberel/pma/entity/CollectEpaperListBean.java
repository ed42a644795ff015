/*
 * Holds one page of a member's collected papers for a course, with the page counters and the list
 * of papers. Every accessor reads or writes its field directly, with no checks.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * Collected papers, paged.
 */
public class CollectEpaperListBean {

	private String member_id;
	private String course_id;
	/**
	 * cur_page and tatal_page are ints, so both read 0 until set; nothing here keeps cur_page
	 * within tatal_page.
	 */
	private int cur_page;
	private int tatal_page;
	private List<CollectEpaperBean> epaper_list;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

	public int getTatal_page() {
		return tatal_page;
	}

	public void setTatal_page(int tatal_page) {
		this.tatal_page = tatal_page;
	}

	public List<CollectEpaperBean> getEpaper_list() {
		return epaper_list;
	}

	public void setEpaper_list(List<CollectEpaperBean> epaper_list) {
		this.epaper_list = epaper_list;
	}

}

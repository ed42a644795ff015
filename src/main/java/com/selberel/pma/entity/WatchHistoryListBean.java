/*
 * Carries one page of watch history for a member and course: paging counters, a total count and a
 * list of WatchHistoryBean, through plain accessors.
 */
package com.selberel.pma.entity;

import java.util.List;

public class WatchHistoryListBean {
	
	private String member_id;
	
	private int tatal_page;
	
	/**
	 * These accessors come before the tatal_num field they use; Java resolves fields by class, not
	 * by source order, so this compiles and behaves as usual.
	 */
	public int getTatal_num() {
		return tatal_num;
	}

	public void setTatal_num(int tatal_num) {
		this.tatal_num = tatal_num;
	}

	private int tatal_num;
	
	private int cur_page;
	
	private List<WatchHistoryBean> watch_history_list;
	
	private String course_id;

	public int getTatal_page() {
		return tatal_page;
	}

	public void setTatal_page(int tatal_page) {
		this.tatal_page = tatal_page;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public List<WatchHistoryBean> getWatch_history_list() {
		return watch_history_list;
	}

	public void setWatch_history_list(List<WatchHistoryBean> watch_history_list) {
		this.watch_history_list = watch_history_list;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	
}

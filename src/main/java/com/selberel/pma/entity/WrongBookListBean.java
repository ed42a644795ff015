/*
 * Carries one page of a member's wrong book: member ID, page counters and a list of WrongBookBean,
 * set and read through plain accessors.
 */
package com.selberel.pma.entity;

import java.util.List;

public class WrongBookListBean {
	
	private String member_id;
	
	private int tatal_page;
	
	private int cur_page;

	/**
	 * Null until set; the counters default to 0, and nothing ties cur_page to tatal_page.
	 */
	private List<WrongBookBean> wrong_book_list;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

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

	public List<WrongBookBean> getWrong_book_list() {
		return wrong_book_list;
	}

	public void setWrong_book_list(List<WrongBookBean> wrong_book_list) {
		this.wrong_book_list = wrong_book_list;
	}
	
}

/*
 * Carries one page of a note list: the member, course, kpoint and content it was requested for,
 * paging counters, and the list of NoteBean entries, all set and read through plain accessors with
 * no checks between them.
 */
package com.selberel.pma.entity;

import java.util.List;

public class PMANoteListBean {
	
	private String member_id;
	
	private String course_id;
	
	private String kpoint;
		
	private String content;
	
	/**
	 * These four fields have no access modifier, so classes in the same package can read and write
	 * them directly, bypassing the setters; the counters default to 0 and the list to null.
	 */
	int tatal_page;
	
	int cur_page;
	
	List<NoteBean> note_list;
	
	int tatal_num;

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

	public String getKpoint() {
		return kpoint;
	}

	public void setKpoint(String kpoint) {
		this.kpoint = kpoint;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public List<NoteBean> getNote_list() {
		return note_list;
	}

	public void setNote_list(List<NoteBean> note_list) {
		this.note_list = note_list;
	}

	public int getTatal_num() {
		return tatal_num;
	}

	public void setTatal_num(int tatal_num) {
		this.tatal_num = tatal_num;
	}
	
}

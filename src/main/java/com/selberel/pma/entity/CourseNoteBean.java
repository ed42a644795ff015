/*
 * Holds a page of notes for a member and a course: the current page number, a total page count and
 * a list of NoteListBean entries, plus ids and a note name. It only stores values. Nothing here
 * checks that cur_page lies within tatal_page or that note_list matches the page.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * 笔记entity
 */
public class CourseNoteBean {

	private String member_id;
	/**
	 * Both page numbers are primitive ints, so they read 0 until set rather than null.
	 */
	private int cur_page;
	private int tatal_page;
	private String noteName;
	private String course_id;
	private String mycour_id;
	private List<NoteListBean> note_list;

	public String getNoteName() {
		return noteName;
	}

	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}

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

	public List<NoteListBean> getNote_list() {
		return note_list;
	}

	public void setNote_list(List<NoteListBean> note_list) {
		this.note_list = note_list;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}
	
	
}

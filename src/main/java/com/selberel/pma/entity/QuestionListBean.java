/*
 * Holds the fields of a paged question list: the member, type, course and kpoint values,
 * search_type and search_content, the page numbers cur_page and tatal_page, the count tatal_num
 * and the QuestionBean list, each behind a plain getter and setter.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * Questions, paged.
 */
public class QuestionListBean {

	private String member_id;
	/**
	 * type is an Integer, unlike the int page fields, so it can stay null, while cur_page and
	 * tatal_page read as 0 when unset.
	 */
	private Integer type;
	private String course_id;
	private String kpoint_id;
	private String search_type;
	private String search_content;
	private int cur_page;
	private int tatal_page;
	/**
	 * tatal_num is a String while tatal_page is an int, so these two counts are read and compared
	 * in different forms.
	 */
	private String tatal_num;
	private List<QuestionBean> question_list;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getSearch_type() {
		return search_type;
	}

	public void setSearch_type(String search_type) {
		this.search_type = search_type;
	}

	public String getSearch_content() {
		return search_content;
	}

	public void setSearch_content(String search_content) {
		this.search_content = search_content;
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

	public String getTatal_num() {
		return tatal_num;
	}

	public void setTatal_num(String tatal_num) {
		this.tatal_num = tatal_num;
	}

	public List<QuestionBean> getQuestion_list() {
		return question_list;
	}

	public void setQuestion_list(List<QuestionBean> question_list) {
		this.question_list = question_list;
	}

}

/*
 * Holds one page of wrong-question results for a course along with its paging counters: total
 * pages, current page and total count, plus a type string. Each field is read and written only
 * through its plain getter and setter, with no checks or defaults.
 */
package com.selberel.pma.entity;

import java.util.List;

public class WrongQuestionListBean {

	private String mycour_id;
	private int tatal_page;
	private int cur_page;
	private int tatal_num;
	private List<WrongQuestionBean> wrong_question_list;
	private String type;
	public String getMycour_id() {
		return mycour_id;
	}
	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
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
	public int getTatal_num() {
		return tatal_num;
	}
	public void setTatal_num(int tatal_num) {
		this.tatal_num = tatal_num;
	}
	public List<WrongQuestionBean> getWrong_question_list() {
		return wrong_question_list;
	}
	/**
	 * The list reference is stored as passed, so the caller and this bean share the same list
	 * object.
	 */
	public void setWrong_question_list(List<WrongQuestionBean> wrong_question_list) {
		this.wrong_question_list = wrong_question_list;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

}

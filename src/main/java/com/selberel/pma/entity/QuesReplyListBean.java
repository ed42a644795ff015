/*
 * Same fields as PMAQuesReplyListBean: question ID, search text, reply counts, paging counters and
 * a list of QuesReplyBean, exposed through plain accessors.
 */
package com.selberel.pma.entity;

import java.util.List;

public class QuesReplyListBean {
	
	private String ques_id;
	
	private String search_content;
	
	/**
	 * Unlike the int counters below, these two are Integer, so they read as null when never set;
	 * assigning getTotal_num() or getReply_num() to an int then throws NullPointerException on
	 * unboxing.
	 */
	private Integer total_num;
	
	private Integer reply_num;
	
	private int tatal_page; //总页数
	
	/**
	 * cur_page and tatal_page are primitives and default to 0.
	 */
	private int cur_page;
	
	private List<QuesReplyBean> ques_reply_list;

	public Integer getTotal_num() {
		return total_num;
	}

	public void setTotal_num(Integer total_num) {
		this.total_num = total_num;
	}

	public Integer getReply_num() {
		return reply_num;
	}

	public void setReply_num(Integer reply_num) {
		this.reply_num = reply_num;
	}

	public String getQues_id() {
		return ques_id;
	}

	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}

	public String getSearch_content() {
		return search_content;
	}

	public void setSearch_content(String search_content) {
		this.search_content = search_content;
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

	public List<QuesReplyBean> getQues_reply_list() {
		return ques_reply_list;
	}

	public void setQues_reply_list(List<QuesReplyBean> ques_reply_list) {
		this.ques_reply_list = ques_reply_list;
	}

}

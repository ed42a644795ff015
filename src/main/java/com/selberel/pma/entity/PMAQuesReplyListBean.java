/*
 * Carries one page of replies to a question: the question ID and search text that select it, reply
 * counts, paging counters and the list of QuesReplyBean entries, with plain getters and setters
 * and no validation.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * 
    * description: 问题回复列表
 */
public class PMAQuesReplyListBean {

	private String ques_id;//问题ID
	
	private String search_content;//查询内容
	
	/**
	 * Both counts are primitive ints, so an unset value reads as 0 rather than null;
	 * QuesReplyListBean keeps the same two as Integer.
	 */
	private int total_num;//回答总数
	
	private int reply_num;//回答数
	
	private int tatal_page; //总页数
	
	private int cur_page;//当前页
	
	/**
	 * Stays null until set, so callers must check it before iterating.
	 */
	private List<QuesReplyBean> ques_reply_list;//问题回复列表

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

	public int getTotal_num() {
		return total_num;
	}

	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}

	public int getReply_num() {
		return reply_num;
	}

	public void setReply_num(int reply_num) {
		this.reply_num = reply_num;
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

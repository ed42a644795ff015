/*
 * Wraps one page of MessageBean entries together with the total page count and the current page
 * number, plus push, message and member ID fields, all behind plain accessors.
 */
package com.selberel.pma.entity;

import java.util.List;

public class MessageListBean {
	private String push_id;
	private String mymsg_id;// 消息ID
	private String member_id;// 接收用户ID
	/**
	 * Null until setMessage_list runs; the setter keeps the caller's list object itself, so later
	 * changes to that list show through here.
	 */
	private List<MessageBean> message_list;
	private int tatal_page;// 总页数
	/**
	 * Both page fields are ints that start at 0, which for cur_page the note reads as the last
	 * page, so an unset instance reads as the last of zero pages.
	 */
	private int cur_page;// 当前页码（1为第一页,0为最后页）

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getPush_id() {
		return push_id;
	}

	public void setPush_id(String push_id) {
		this.push_id = push_id;
	}

	public String getMymsg_id() {
		return mymsg_id;
	}

	public void setMymsg_id(String mymsg_id) {
		this.mymsg_id = mymsg_id;
	}

	public List<MessageBean> getMessage_list() {
		return message_list;
	}

	public void setMessage_list(List<MessageBean> message_list) {
		this.message_list = message_list;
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

}

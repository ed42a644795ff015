/*
 * Represents one pushed message: who it is for, its title, icon, content and send time as text,
 * plus a success flag, each behind a plain getter and setter.
 */
package com.selberel.pma.entity;

public class MessageBean {
	private String push_id;// 推送ID
	/**
	 * The "0" broadcast value is text, so match it with equals; nothing here treats it differently
	 * from a real member ID.
	 */
	private String member_id;// 接收用户ID (0为所有用户)
	private String mymsg_title;// 消息标题
	private String mymsg_img;// 消息图标
	private String mymsg_content;// 消息内容
	/**
	 * The time stays a string and is not parsed or checked against the pattern.
	 */
	private String mymsg_time;// 推送时间 格式为 yyyy-MM-dd hh:mm:ss
	/**
	 * Starts false; because its accessors are isSuccess and setSuccess, introspection names the
	 * property success.
	 */
	private boolean isSuccess; // 是否成功
	private String mymsg_id;      //消息id
	
	public String getMymsg_id() {
		return mymsg_id;
	}

	public void setMymsg_id(String mymsg_id) {
		this.mymsg_id = mymsg_id;
	}

	public String getPush_id() {
		return push_id;
	}

	public void setPush_id(String push_id) {
		this.push_id = push_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMymsg_title() {
		return mymsg_title;
	}

	public void setMymsg_title(String mymsg_title) {
		this.mymsg_title = mymsg_title;
	}

	public String getMymsg_img() {
		return mymsg_img;
	}

	public void setMymsg_img(String mymsg_img) {
		this.mymsg_img = mymsg_img;
	}

	public String getMymsg_content() {
		return mymsg_content;
	}

	public void setMymsg_content(String mymsg_content) {
		this.mymsg_content = mymsg_content;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMymsg_time() {
		return mymsg_time;
	}

	public void setMymsg_time(String mymsg_time) {
		this.mymsg_time = mymsg_time;
	}

}

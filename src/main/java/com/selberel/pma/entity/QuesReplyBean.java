/*
 * Serializable record of one reply to a question: reply and question IDs, who replied, the
 * content, its evaluation and time, plus a success flag; every value except the flag is a String,
 * including the time.
 */
package com.selberel.pma.entity;

import java.io.Serializable;

/**
 * 
    * description: 问题回复信息
 */
public class QuesReplyBean implements Serializable {
	
	
	/**
	 * The accessor pair isSuccess/setSuccess exposes this as a bean property named success, while
	 * the field is named isSuccess, so tools that map by field name and tools that map by accessor
	 * see different keys.
	 */
	private boolean isSuccess;
	
	private String reply_id;
	
	private String ques_id;//问题ID
	
	private String men_id;//回复人ID
	
	private String men_type;//回复人类型
	
	private String men_img;//回复人图像
	
	private String men_name;//回复人名称
	
	private String reply_content;//回复内容
	
	private String reply_eval;//回复评价

	/**
	 * Kept as text; nothing here parses or orders it.
	 */
	private String reply_time;//回复时间
	
	public String getReply_id() {
		return reply_id;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public String getQues_id() {
		return ques_id;
	}

	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}

	public String getMen_id() {
		return men_id;
	}

	public void setMen_id(String men_id) {
		this.men_id = men_id;
	}

	public String getMen_type() {
		return men_type;
	}

	public void setMen_type(String men_type) {
		this.men_type = men_type;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public String getReply_eval() {
		return reply_eval;
	}

	public void setReply_eval(String reply_eval) {
		this.reply_eval = reply_eval;
	}

	public String getReply_time() {
		return reply_time;
	}

	public void setReply_time(String reply_time) {
		this.reply_time = reply_time;
	}

	public String getMen_name() {
		return men_name;
	}

	public void setMen_name(String men_name) {
		this.men_name = men_name;
	}

	public String getMen_img() {
		return men_img;
	}

	public void setMen_img(String men_img) {
		this.men_img = men_img;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
}

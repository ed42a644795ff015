/*
 * Holds one question: its ids, course and kpoint names, ques_content, ques_score, ques_time,
 * ques_status, ques_issolve, the member name and image, total_num, a success flag, and two lists
 * of QuesReplyBean and QuestionDataBean objects. Each field is private, and its getter and setter
 * return and store values exactly as given. Every scalar value except the success flag is a
 * String, so counts and scores arrive unparsed.
 */
package com.selberel.pma.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A question with its replies and attachments.
 */
public class QuestionBean implements Serializable {

	private String ques_id;
	private String member_id;
	private String course_id;
	private String kpoint_id;
	private String course_name;
	private String kpoint_name;
	private String ques_content;
	/**
	 * ques_score, ques_time and total_num are Strings, so any sorting or arithmetic on them must
	 * parse them first; the bean keeps no parsed form.
	 */
	private String ques_score;
	private String ques_time;
	private String ques_status;
	private String ques_issolve;
	private String member_name;
	private String member_img;
	private String total_num;
	/**
	 * The field is named isSuccess but its accessors are isSuccess() and setSuccess(), so
	 * JavaBeans-style tools see a property called success, while field-based mapping uses the name
	 * isSuccess; unset, it is false.
	 */
	private boolean isSuccess;
	/**
	 * Serializing a QuestionBean also serializes both list objects and the beans inside them, so
	 * those must be serializable too, or writing fails with NotSerializableException.
	 */
	private List<QuesReplyBean> ques_reply_list;
	private List<QuestionDataBean> question_data_list;

	public String getQues_id() {
		return ques_id;
	}

	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}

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

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getKpoint_name() {
		return kpoint_name;
	}

	public void setKpoint_name(String kpoint_name) {
		this.kpoint_name = kpoint_name;
	}

	public String getQues_content() {
		return ques_content;
	}

	public void setQues_content(String ques_content) {
		this.ques_content = ques_content;
	}

	public String getQues_score() {
		return ques_score;
	}

	public void setQues_score(String ques_score) {
		this.ques_score = ques_score;
	}

	public String getQues_time() {
		return ques_time;
	}

	public void setQues_time(String ques_time) {
		this.ques_time = ques_time;
	}

	public String getQues_status() {
		return ques_status;
	}

	public void setQues_status(String ques_status) {
		this.ques_status = ques_status;
	}

	public String getQues_issolve() {
		return ques_issolve;
	}

	public void setQues_issolve(String ques_issolve) {
		this.ques_issolve = ques_issolve;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getMember_img() {
		return member_img;
	}

	public void setMember_img(String member_img) {
		this.member_img = member_img;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public List<QuesReplyBean> getQues_reply_list() {
		return ques_reply_list;
	}

	public void setQues_reply_list(List<QuesReplyBean> ques_reply_list) {
		this.ques_reply_list = ques_reply_list;
	}

	public List<QuestionDataBean> getQuestion_data_list() {
		return question_data_list;
	}

	public void setQuestion_data_list(List<QuestionDataBean> question_data_list) {
		this.question_data_list = question_data_list;
	}

}

/*
 * Plain record of one wrong question for a member: question IDs, type, title, content, image and
 * analysis, the course and kpoint it belongs to, the stored answers and score, and a choose count;
 * it only stores values, and no method compares or derives one from another.
 */
package com.selberel.pma.entity;

public class WrongQuestionBean {
	
	/**
	 * Every ID field is a String, so callers compare them with equals, not ==.
	 */
	private String wques_id;
	
	private String eques_id;
	
	private String eques_type;
	
	/**
	 * eques_type and eques_type_name are set independently; changing one does not update the
	 * other, and the same holds for course_id with course_name and kpoint_id with kpoint_name.
	 */
	private String eques_type_name;
	
	private String eques_content;
	
	private String course_id;
	
	private String course_name;
	
	private String kpoint_id;
	
	private String kpoint_name;
	
	private String eques_answer;
	
	private String eques_analysis;
	
	/**
	 * A String, unlike the int scores in TestBean, so callers parse it before adding.
	 */
	private String eques_score;
	
	/**
	 * The only primitive field: unset reads as 0, so no value and zero cannot be told apart.
	 */
	private int choose_num;
	
	private String member_id;
	
	/**
	 * member_answer, eques_answer and eques_answer_abcd are three separate strings; nothing here
	 * checks one against another.
	 */
	private String member_answer;
	
	private String mycour_id;
	
	private String eques_image;
	
	private String eques_title;
	
	private String eques_answer_abcd;
	

	/**
	 * The getters and setters below follow no field order and do no copying or checking.
	 */
	public String getEques_title() {
		return eques_title;
	}

	public void setEques_title(String eques_title) {
		this.eques_title = eques_title;
	}

	public String getEques_image() {
		return eques_image;
	}

	public void setEques_image(String eques_image) {
		this.eques_image = eques_image;
	}

	public String getEques_answer_abcd() {
		return eques_answer_abcd;
	}

	public void setEques_answer_abcd(String eques_answer_abcd) {
		this.eques_answer_abcd = eques_answer_abcd;
	}

	public String getWques_id() {
		return wques_id;
	}

	public void setWques_id(String wques_id) {
		this.wques_id = wques_id;
	}

	public String getEques_id() {
		return eques_id;
	}

	public void setEques_id(String eques_id) {
		this.eques_id = eques_id;
	}

	public String getEques_type() {
		return eques_type;
	}

	public void setEques_type(String eques_type) {
		this.eques_type = eques_type;
	}

	public String getEques_type_name() {
		return eques_type_name;
	}

	public void setEques_type_name(String eques_type_name) {
		this.eques_type_name = eques_type_name;
	}

	public String getEques_content() {
		return eques_content;
	}

	public void setEques_content(String eques_content) {
		this.eques_content = eques_content;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getKpoint_name() {
		return kpoint_name;
	}

	public void setKpoint_name(String kpoint_name) {
		this.kpoint_name = kpoint_name;
	}

	public String getEques_answer() {
		return eques_answer;
	}

	public void setEques_answer(String eques_answer) {
		this.eques_answer = eques_answer;
	}

	public String getEques_analysis() {
		return eques_analysis;
	}

	public void setEques_analysis(String eques_analysis) {
		this.eques_analysis = eques_analysis;
	}

	public String getEques_score() {
		return eques_score;
	}

	public void setEques_score(String eques_score) {
		this.eques_score = eques_score;
	}

	public int getChoose_num() {
		return choose_num;
	}

	public void setChoose_num(int choose_num) {
		this.choose_num = choose_num;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMember_answer() {
		return member_answer;
	}

	public void setMember_answer(String member_answer) {
		this.member_answer = member_answer;
	}

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}
	
}

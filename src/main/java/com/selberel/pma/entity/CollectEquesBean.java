/*
 * Holds one saved question with its type, text, answers, analysis, score, shared stem and image,
 * and the course and knowledge-point labels; values are set and read unchanged with no validation.
 */
package com.selberel.pma.entity;

/**
 * 查询收藏的题目(章节练习/试题详情)单一实体
 */

public class CollectEquesBean {

	private String eques_id; // 试题标识
	private String eques_type; // 试题类型
	private String eques_type_name; // 试题类型名称
	private String eques_content; // 题目内容
	private String course_id; // 课程标识
	private String kpoint_id; // 知识点标识
	/**
	 * Two answer forms are kept side by side, eques_answer and eques_answer_abcd; nothing here
	 * keeps them in step, so both must be set when the answer changes.
	 */
	private String eques_answer; // 题目答案
	private String eques_analysis; // 题目解析
	/**
	 * Score kept as text; parse it before summing scores.
	 */
	private String eques_score;// 试题分数
	/**
	 * An int, so an unset count reads 0 rather than null; a caller cannot tell an unset count from
	 * a real 0.
	 */
	private int choose_num; // 选择个数
	private String course_name; // 课程名称（只有收藏用到）
	private String kpoint_name; // 知识点名称（只有收藏用到）
	private String eques_answer_abcd;// abcd的答案, (进行abcd状态改变)
	/**
	 * collect_id keys the saved record, while eques_id keys the question itself.
	 */
	private String collect_id;// 收藏主键
	/**
	 * Shared stem and image are plain fields of each instance, so questions in one group each
	 * carry whatever value was set on them; nothing links instances.
	 */
	private String eques_title;//共用题干
	private String eques_image;//共用图片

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

	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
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

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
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

	/**
	 * Returns 0 when never set.
	 */
	public int getChoose_num() {
		return choose_num;
	}

	public void setChoose_num(int choose_num) {
		this.choose_num = choose_num;
	}

	/**
	 * Null unless set; the class does not look it up from course_id.
	 */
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

}

/*
 * Holds one saved course as the list view shows it: the saved-record key, course attributes,
 * teacher data and counts, all as strings. It has only paired getters and setters, so no field is
 * derived from another and nothing is checked; callers must parse any number or time themselves.
 */
package com.selberel.pma.entity;

/**
 * 查询收藏课程的实体
 */
public class CollectCourseBean {
	/**
	 * The only key tied to the saved record itself; course_id points to the course, so the two are
	 * not interchangeable.
	 */
	private String collect_id;// 收藏的主键
	private String course_id; // 课程主键
	private String field_id;// 地区标识
	private String course_name;// 课程名称
	private String course_desc; // 课程描述
	private String course_img; // 课程封面
	private String user_id; // 老师标识
	private String user_desc; // 老师个人介绍
	/**
	 * Start and end times are strings, so this class cannot ensure the start is before the end or
	 * that either parses as a time.
	 */
	private String course_start_time;// 开班时间
	private String course_end_time; // 结束时间
	private String course_label;// 课程标签
	/**
	 * Score, price and count values below are strings; parsing null with Integer.parseInt or
	 * Double.parseDouble throws, so check for null before doing arithmetic.
	 */
	private String course_score; // 学员获得分数
	private String score_getcon1; // 学员获得学分说明1
	private String score_getcon2;// 学员获得学分说明2
	private String course_price; // 课程价格
	private String study_plan; // 学习安排
	private String course_status; // 课程状态
	private String user_img; // 老师头像(view附加字段)
	private String pay_num; // 购买人数(view附加字段)
	private String comment_num; // 评论数量(view附加字段)
	/**
	 * Held apart from course_price with no rule between them; this class never compares the two or
	 * falls back from one to the other.
	 */
	private String course_good_price; // 特价
	/**
	 * Detail text is separate from course_desc; neither is filled from the other.
	 */
	private String course_detail;// 课程详情
	private String user_name;// 导师名称

	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getField_id() {
		return field_id;
	}

	public void setField_id(String field_id) {
		this.field_id = field_id;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getCourse_desc() {
		return course_desc;
	}

	public void setCourse_desc(String course_desc) {
		this.course_desc = course_desc;
	}

	public String getCourse_img() {
		return course_img;
	}

	public void setCourse_img(String course_img) {
		this.course_img = course_img;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_desc() {
		return user_desc;
	}

	public void setUser_desc(String user_desc) {
		this.user_desc = user_desc;
	}

	public String getCourse_start_time() {
		return course_start_time;
	}

	public void setCourse_start_time(String course_start_time) {
		this.course_start_time = course_start_time;
	}

	public String getCourse_end_time() {
		return course_end_time;
	}

	public void setCourse_end_time(String course_end_time) {
		this.course_end_time = course_end_time;
	}

	public String getCourse_label() {
		return course_label;
	}

	public void setCourse_label(String course_label) {
		this.course_label = course_label;
	}

	public String getCourse_score() {
		return course_score;
	}

	public void setCourse_score(String course_score) {
		this.course_score = course_score;
	}

	public String getScore_getcon1() {
		return score_getcon1;
	}

	public void setScore_getcon1(String score_getcon1) {
		this.score_getcon1 = score_getcon1;
	}

	public String getScore_getcon2() {
		return score_getcon2;
	}

	public void setScore_getcon2(String score_getcon2) {
		this.score_getcon2 = score_getcon2;
	}

	public String getCourse_price() {
		return course_price;
	}

	public void setCourse_price(String course_price) {
		this.course_price = course_price;
	}

	public String getStudy_plan() {
		return study_plan;
	}

	public void setStudy_plan(String study_plan) {
		this.study_plan = study_plan;
	}

	public String getCourse_status() {
		return course_status;
	}

	public void setCourse_status(String course_status) {
		this.course_status = course_status;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	/**
	 * Hands back the text as set, e.g. "12"; turning it into a number is up to the caller.
	 */
	public String getPay_num() {
		return pay_num;
	}

	public void setPay_num(String pay_num) {
		this.pay_num = pay_num;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	/**
	 * Returns null when no special price was set; it does not substitute course_price.
	 */
	public String getCourse_good_price() {
		return course_good_price;
	}

	public void setCourse_good_price(String course_good_price) {
		this.course_good_price = course_good_price;
	}

	public String getCourse_detail() {
		return course_detail;
	}

	public void setCourse_detail(String course_detail) {
		this.course_detail = course_detail;
	}

	/**
	 * user_name and user_id are independent fields, so a changed teacher needs both set by the
	 * caller.
	 */
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}

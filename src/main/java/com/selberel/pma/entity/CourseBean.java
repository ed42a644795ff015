/*
 * Carries a course's catalog data (name, description, image, prices, teacher name and image,
 * scores, labels, share link) together with one member's enrollment state for it. That state
 * covers the ids and times prefixed mycour, progress, study plan, task numbers and a collect flag.
 * Apart from toString, which yields only the course name, the class just stores and returns each
 * value. Fields and their accessors are interleaved in no fixed order, which Java allows because a
 * field is visible to the whole class. Prices, counts, scores and times are all Strings that start
 * as null, so any arithmetic or comparison needs parsing by the caller.
 */
package com.selberel.pma.entity;

public class CourseBean {
	private String course_id;
	private String field_id;
	private String course_name;
	private String course_desc;
	private String course_img;
	private String user_name;
	/**
	 * course_price and course_good_price are separate Strings that this class never compares or
	 * converts. A value such as "99.00" stays text until a caller parses it.
	 */
	private String course_price;
	private String course_share_url;
	/**
	 * The upper-case field name is kept as is, so anything that maps values by field name must use
	 * COURSE_SAY exactly.
	 */
	private String COURSE_SAY;
	private String xueli;

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	public String getPlay_path() {
		return play_path;
	}

	public void setPlay_path(String play_path) {
		this.play_path = play_path;
	}

	private String video_name;
	private String play_path;
	/**
	 * The accessors here are getIsSuccess and setIsSuccess, unlike CourseAuditionBean, which uses
	 * isSuccess() and setSuccess(). The bean property name in this class is therefore "isSuccess".
	 * It starts false.
	 */
	private boolean isSuccess;
	
	
	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMycour_opentime() {
		return mycour_opentime;
	}

	public void setMycour_opentime(String mycour_opentime) {
		this.mycour_opentime = mycour_opentime;
	}

	public String getMycour_totaltime() {
		return mycour_totaltime;
	}

	public void setMycour_totaltime(String mycour_totaltime) {
		this.mycour_totaltime = mycour_totaltime;
	}

	public String getMycour_endtime() {
		return mycour_endtime;
	}

	public void setMycour_endtime(String mycour_endtime) {
		this.mycour_endtime = mycour_endtime;
	}

	/**
	 * comment_num and task_num are counts stored as Strings, so summing or comparing them needs
	 * parsing first.
	 */
	private String comment_num;
	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	private String task_num;
	/**
	 * The open, total and end times are plain Strings, and no format is enforced on any of them.
	 */
	private String mycour_opentime;
	private String mycour_totaltime;
	private String mycour_endtime;
	public String getTask_num() {
		return task_num;
	}

	public void setTask_num(String task_num) {
		this.task_num = task_num;
	}

	public String getCourse_detail() {
		return course_detail;
	}

	public void setCourse_detail(String course_detail) {
		this.course_detail = course_detail;
	}

	private String course_detail;
	
	public String getCourse_good_price() {
		return course_good_price;
	}

	public void setCourse_good_price(String course_good_price) {
		this.course_good_price = course_good_price;
	}

	private String course_good_price;
	private String pay_num;
	
	public String getPay_num() {
		return pay_num;
	}

	public void setPay_num(String pay_num) {
		this.pay_num = pay_num;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	private String user_img;

	public String getMycour_plan_progress() {
		return mycour_plan_progress;
	}

	public void setMycour_plan_progress(String mycour_plan_progress) {
		this.mycour_plan_progress = mycour_plan_progress;
	}

	public String getMycour_actual_progress() {
		return mycour_actual_progress;
	}

	public void setMycour_actual_progress(String mycour_actual_progress) {
		this.mycour_actual_progress = mycour_actual_progress;
	}

	/**
	 * Plan and actual progress are held as two independent Strings. Nothing here bounds them or
	 * relates one to the other.
	 */
	private String mycour_plan_progress;
	private String mycour_actual_progress;

	private String course_start_time;
	private String course_end_time;
	private String course_label;
	private String course_score;
	/**
	 * score_getcon1 and score_getcon2 are stored independently of course_score, and no setter
	 * derives one from another.
	 */
	private String score_getcon1;
	private String score_getcon2;
	private String course_status;
	private String user_id;
	private String user_desc;
	private String mycour_id;
	private String rescon_id;
	private String mycour_status;
	private String mycour_isopen;
	private String study_plan;
	private String task_progress;
	private String use_day;
	/**
	 * isCollect starts false. Its accessors isCollect() and setCollect() give the bean property
	 * the name "collect".
	 */
	private boolean isCollect;
	

	
	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	public String getXueli() {
		return xueli;
	}

	public void setXueli(String xueli) {
		this.xueli = xueli;
	}

	public String getCOURSE_SAY() {
		return COURSE_SAY;
	}

	/**
	 * The parameter name differs from the field, so the assignment needs no this. qualifier.
	 * Renaming the parameter to COURSE_SAY would shadow the field and turn the line into a
	 * self-assignment.
	 */
	public void setCOURSE_SAY(String cOURSE_SAY) {
		COURSE_SAY = cOURSE_SAY;
	}

	public String getUse_day() {
		return use_day;
	}

	public void setUse_day(String use_day) {
		this.use_day = use_day;
	}

	public String getTask_progress() {
		return task_progress;
	}

	public void setTask_progress(String task_progress) {
		this.task_progress = task_progress;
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

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}

	public String getRescon_id() {
		return rescon_id;
	}

	public void setRescon_id(String rescon_id) {
		this.rescon_id = rescon_id;
	}

	public String getMycour_status() {
		return mycour_status;
	}

	public void setMycour_status(String mycour_status) {
		this.mycour_status = mycour_status;
	}

	public String getMycour_isopen() {
		return mycour_isopen;
	}

	public void setMycour_isopen(String mycour_isopen) {
		this.mycour_isopen = mycour_isopen;
	}
	public String getCourse_share_url() {
		return course_share_url;
	}

	public void setCourse_share_url(String course_share_url) {
		this.course_share_url = course_share_url;
	}

	/**
	 * Returns only course_name, so string concatenation or any other text rendering of the bean
	 * shows just the name. Two beans with the same name print alike. equals is not overridden, so
	 * equality stays identity-based.
	 */
	@Override
	public String toString() {
		return course_name;
	}

}

/*
 * Summarizes one course in a member's own course list: course identity and image, planned and
 * actual progress, task counts, study status, current content and video, a collection marker and
 * time values. Every value is a string, so progress and counts arrive as display text rather than
 * numbers, and nothing here computes or checks them. The class implements Serializable, so
 * instances can be written with Java serialization.
 */
package com.selberel.pma.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape; adding or
 * removing fields changes it, and instances serialized before the change will then fail to read.
 */
public class PMAMyCourseBean  implements Serializable{ 
	private String study_plan_id;//课程学习计划id  
	/**
	 * Parent point, point and content are three separate IDs, each set on its own; nothing here
	 * checks that they belong together.
	 */
	private String kpoint_main_id; //父级知识点ID
	private String kpoint_id; //知识点ID
	private String content_id; //内容ID
	private String course_id;// 课程ID
	private String course_name;// 课程名称
	private String course_img;// 课程大图(网络)
	private String mycour_id; // 我的课程ID
	/**
	 * Progress values are text like the noted examples, so sorting or arithmetic needs parsing
	 * first, and a null or a missing percent sign changes what that parsing sees.
	 */
	private String mycour_plan_progress; // 计划进度(100%)
	private String mycour_actual_progress;// 实际进度(100%)
	/**
	 * Task counts are text as well; task_progress is not derived from task_num, so the two agree
	 * only if whoever calls the setters keeps them aligned.
	 */
	private String task_num; // 任务数(共20课)
	private String task_progress;// 完成任务(已完成10课)
	/**
	 * Free text covering several states rather than a code, so matching on it depends on the exact
	 * wording.
	 */
	private String study_status; //学习状态(最新学习 内容名称、学习中、待学习)
	private String time_lem;// 课程时效
	private String content_name;//当前学习的课程名称
	
	private String content_addr;//地址
	private String collect_id;//收藏标志
	/**
	 * A day count stored as text; it is not derived from last_time or time_lem.
	 */
	private String use_day;//正在学习的课程使用天
	private String video_name;//视频名称;
	
	private String last_time;
	/**
	 * Starts false until setIsSuccess(true) is called.
	 */
	private boolean isSuccess;

	

	public String getUse_day() {
		return use_day;
	}

	public void setUse_day(String use_day) {
		this.use_day = use_day;
	}

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	public String getKpoint_main_id() {
		return kpoint_main_id;
	}

	public void setKpoint_main_id(String kpoint_main_id) {
		this.kpoint_main_id = kpoint_main_id;
	}

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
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

	public String getCourse_img() {
		return course_img;
	}

	public void setCourse_img(String course_img) {
		this.course_img = course_img;
	}

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}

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

	public String getTask_num() {
		return task_num;
	}

	public void setTask_num(String task_num) {
		this.task_num = task_num;
	}

	public String getTask_progress() {
		return task_progress;
	}

	public void setTask_progress(String task_progress) {
		this.task_progress = task_progress;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}

	public String getTime_lem() {
		return time_lem;
	}

	public void setTime_lem(String time_lem) {
		this.time_lem = time_lem;
	}

	public String getLast_time() {
		return last_time;
	}

	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

	public String getStudy_status() {
		return study_status;
	}

	public void setStudy_status(String study_status) {
		this.study_status = study_status;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public String getContent_addr() {
		return content_addr;
	}

	public void setContent_addr(String content_addr) {
		this.content_addr = content_addr;
	}

	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}

	
	
	
	

}

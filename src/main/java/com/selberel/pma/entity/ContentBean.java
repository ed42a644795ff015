/*
 * Describes one study content item for a member: its catalogue data, extra view data, the member's
 * own progress record and one playback record. Every value is set and read unchanged; only
 * isSuccess is not a String, and no field is computed from another, so durations and times must be
 * parsed and worked out by callers.
 */
package com.selberel.pma.entity;

/**
 * 学习内容
 */
public class ContentBean {

	private String content_id;//学习内容id
	private String field_id;//地区标识
	private String course_id;//课程标识
	private String content_name;//内容名称
	private String content_desc;//内容描述
	private String content_teacher;//老师信息
	private String content_point;//上课地点
	private String content_type;//内容标识
	private String content_addr;//内容地址
	private String content_label;//内容标签
	/**
	 * Declared length for recorded items; it is separate from con_time_len and study_timelen, and
	 * nothing here keeps the three in agreement.
	 */
	private String content_timelen;//录播视频时长(直播视频不与填写)
	private String content_status;//状态(view附加字段)
	private String pc_id;//课程表标识(view附加字段)
	private String study_plan_id;//学习计划主标识(view附加字段)---答疑用
	private String con_time_len;//视频时长(view附加字段)
	/**
	 * Start and end of the remembered study period as text; this class does not check their order
	 * or format.
	 */
	private String con_start_time;//(个人表)记忆学习开始时间
	private String con_end_time;//(个人表)记忆学习结束时间
	/**
	 * Status as text; compare with equals, not ==.
	 */
	private String con_status;//(个人表)记忆学习状态
	
	/**
	 * The field isSuccess has getter isSuccess() and setter setSuccess(), so getter-based bean
	 * tools name this property success while field-based tools use isSuccess.
	 */
	private boolean isSuccess;//视频播放完毕参数
	/**
	 * Playback start and end are strings, so study_timelen is not derived from them; for example a
	 * start and end 300 seconds apart leave study_timelen unchanged until a caller sets it.
	 */
	private String record_start_time;// 视频开始播放时间
	private String record_end_time;// 视频结束播放时间
	private String study_timelen;// 学习记录时长
	
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getField_id() {
		return field_id;
	}
	public void setField_id(String field_id) {
		this.field_id = field_id;
	}
	public String getCourse_id() {
		return course_id;
	}
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	public String getContent_name() {
		return content_name;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public String getContent_desc() {
		return content_desc;
	}
	public void setContent_desc(String content_desc) {
		this.content_desc = content_desc;
	}
	public String getContent_teacher() {
		return content_teacher;
	}
	public void setContent_teacher(String content_teacher) {
		this.content_teacher = content_teacher;
	}
	public String getContent_point() {
		return content_point;
	}
	public void setContent_point(String content_point) {
		this.content_point = content_point;
	}
	public String getContent_type() {
		return content_type;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public String getContent_addr() {
		return content_addr;
	}
	public void setContent_addr(String content_addr) {
		this.content_addr = content_addr;
	}
	public String getContent_label() {
		return content_label;
	}
	public void setContent_label(String content_label) {
		this.content_label = content_label;
	}
	public String getContent_timelen() {
		return content_timelen;
	}
	public void setContent_timelen(String content_timelen) {
		this.content_timelen = content_timelen;
	}
	public String getContent_status() {
		return content_status;
	}
	public void setContent_status(String content_status) {
		this.content_status = content_status;
	}
	public String getPc_id() {
		return pc_id;
	}
	public void setPc_id(String pc_id) {
		this.pc_id = pc_id;
	}
	public String getStudy_plan_id() {
		return study_plan_id;
	}
	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}
	public String getCon_time_len() {
		return con_time_len;
	}
	public void setCon_time_len(String con_time_len) {
		this.con_time_len = con_time_len;
	}
	public String getCon_start_time() {
		return con_start_time;
	}
	public void setCon_start_time(String con_start_time) {
		this.con_start_time = con_start_time;
	}
	public String getCon_end_time() {
		return con_end_time;
	}
	public void setCon_end_time(String con_end_time) {
		this.con_end_time = con_end_time;
	}
	public String getCon_status() {
		return con_status;
	}
	public void setCon_status(String con_status) {
		this.con_status = con_status;
	}
	/**
	 * A primitive boolean, so it reads false until setSuccess(true) is called.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getRecord_start_time() {
		return record_start_time;
	}
	public void setRecord_start_time(String record_start_time) {
		this.record_start_time = record_start_time;
	}
	public String getRecord_end_time() {
		return record_end_time;
	}
	public void setRecord_end_time(String record_end_time) {
		this.record_end_time = record_end_time;
	}
	/**
	 * Returns whatever was last set, or null; it never sums playback time.
	 */
	public String getStudy_timelen() {
		return study_timelen;
	}
	public void setStudy_timelen(String study_timelen) {
		this.study_timelen = study_timelen;
	}
	
	
	
	
}

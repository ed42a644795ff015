/*
 * Describes one study item of a course: its id, name, type and addresses, the knowledge point and
 * plan it belongs to, timing and record fields, collect and content status, and view flags. Most
 * values are Strings stored as given. level, the parent id and the hasParent, hasChild and
 * expanded flags are independent fields. Nothing here keeps them consistent with each other, so
 * code that builds or shows these items must set them together.
 */
package com.selberel.pma.entity;

public class CourseStudyBean {

	/**
	 * level and type are primitive ints that start at 0. type is separate from the String
	 * courstudy_type, and neither is derived from the other.
	 */
	private int level;
	private int type;
	private String courstudy_id;
	private String mycour_id;
	private String courstudy_name;
	private String courstudy_type;
	private String kpoint_id;
	private String study_plan_id;
	/**
	 * courstudy_addr and courstudy_localaddr are separate Strings; neither setter fills or clears
	 * the other.
	 */
	private String courstudy_addr;
	private String courstudy_localaddr;
	private String epaper_id;
	private String end_kpoint_id;
	private String end_kpoint_name;
	private String collect_status;
	private String content_status;
	/**
	 * Durations and the record start and end times are Strings with no enforced format. Computing
	 * a length from record_start_time and record_end_time requires the caller to parse both first.
	 */
	private String study_timelen;
	private String record_start_time;
	private String record_end_time;
	/**
	 * success is a String here, unlike the boolean success flags in CourseAuditionBean and
	 * CourseBean. A check on it must compare text rather than test a flag.
	 */
	private String success;
	private String content_timelen;
	private String collect_id;
	private String video_name;
	private String kpoint_parent_id;
	/**
	 * play_status is boxed and starts at 0, but setPlay_status accepts null. Unboxing a null value
	 * to int throws NullPointerException.
	 */
	private Integer play_status = 0;

	public String getVideo_name() {
		return video_name;
	}

	public void setVideo_name(String video_name) {
		this.video_name = video_name;
	}

	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}

	public Integer getPlay_status() {
		return play_status;
	}

	public void setPlay_status(Integer play_status) {
		this.play_status = play_status;
	}

	public Integer getChildren_num() {
		return children_num;
	}

	public void setChildren_num(Integer children_num) {
		this.children_num = children_num;
	}


	/**
	 * children_num has no initial value and stays null until set. Unboxing it to int before
	 * setChildren_num is called throws NullPointerException.
	 */
	private Integer children_num;
	/**
	 * All three view flags start false.
	 */
	private boolean mhasParent = false;
	private boolean mhasChild = false;
	private boolean expanded = false;

	public boolean isMhasParent() {
		return mhasParent;
	}

	public void setMhasParent(boolean mhasParent) {
		this.mhasParent = mhasParent;
	}

	public boolean isMhasChild() {
		return mhasChild;
	}

	public void setMhasChild(boolean mhasChild) {
		this.mhasChild = mhasChild;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public String getContent_timelen() {
		return content_timelen;
	}

	public void setContent_timelen(String content_timelen) {
		this.content_timelen = content_timelen;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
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

	public String getStudy_timelen() {
		return study_timelen;
	}

	public void setStudy_timelen(String study_timelen) {
		this.study_timelen = study_timelen;
	}

	public String getCollect_status() {
		return collect_status;
	}

	public void setCollect_status(String collect_status) {
		this.collect_status = collect_status;
	}

	public String getContent_status() {
		return content_status;
	}

	public void setContent_status(String content_status) {
		this.content_status = content_status;
	}

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getEnd_kpoint_id() {
		return end_kpoint_id;
	}

	public void setEnd_kpoint_id(String end_kpoint_id) {
		this.end_kpoint_id = end_kpoint_id;
	}

	public String getEnd_kpoint_name() {
		return end_kpoint_name;
	}

	public void setEnd_kpoint_name(String end_kpoint_name) {
		this.end_kpoint_name = end_kpoint_name;
	}

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}

	public String getCourstudy_id() {
		return courstudy_id;
	}

	public void setCourstudy_id(String courstudy_id) {
		this.courstudy_id = courstudy_id;
	}

	public String getCourstudy_name() {
		return courstudy_name;
	}

	public void setCourstudy_name(String courstudy_name) {
		this.courstudy_name = courstudy_name;
	}

	public String getCourstudy_type() {
		return courstudy_type;
	}

	public void setCourstudy_type(String courstudy_type) {
		this.courstudy_type = courstudy_type;
	}

	public String getCourstudy_addr() {
		return courstudy_addr;
	}

	public void setCourstudy_addr(String courstudy_addr) {
		this.courstudy_addr = courstudy_addr;
	}

	public String getCourstudy_localaddr() {
		return courstudy_localaddr;
	}

	public void setCourstudy_localaddr(String courstudy_localaddr) {
		this.courstudy_localaddr = courstudy_localaddr;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getEpaper_id() {
		return epaper_id;
	}

	public void setEpaper_id(String epaper_id) {
		this.epaper_id = epaper_id;
	}

	public String getKpoint_parent_id() {
		return kpoint_parent_id;
	}

	public void setKpoint_parent_id(String kpoint_parent_id) {
		this.kpoint_parent_id = kpoint_parent_id;
	}

}

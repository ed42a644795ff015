/*
 * Holds the notes of one course point along with the ids and names that identify it. Every
 * accessor reads or writes a field directly.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * Notes of one course point.
 */
public class NoteListBean {

	private String study_plan_id;
	private String course_id;
	private String kpoint;
	private String content_id;
	private String course_name;
	/**
	 * The names sit beside the ids as separate text and are not looked up from them, so they can
	 * disagree if only one side is updated.
	 */
	private String kpoint_name;
	/**
	 * getNote_list returns the stored list itself, which is null until set.
	 */
	private List<NoteBean> note_list;

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getKpoint() {
		return kpoint;
	}

	public void setKpoint(String kpoint) {
		this.kpoint = kpoint;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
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

	public List<NoteBean> getNote_list() {
		return note_list;
	}

	public void setNote_list(List<NoteBean> note_list) {
		this.note_list = note_list;
	}

}

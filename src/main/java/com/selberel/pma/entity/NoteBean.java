/*
 * Holds one study note: IDs linking it to a member, course, knowledge point, content and study
 * plan, its text and commit type, a success flag, and a list of NoteDataBean attachments. Each
 * NoteDataBean carries its own note_id, so an attachment can point back to its note. Nothing here
 * checks that those IDs match this note's note_id.
 */
package com.selberel.pma.entity;

import java.util.List;

public class NoteBean {
	private String study_plan_id;
	private String note_id; //笔记id
	private String member_id;// 会员id
	private String note_time;// 时间
	private String course_id;// 课程id
	private String kpoint_id;// 知识点id
	private String content_id;// 内容id
	private String note_content;// 内容
	/**
	 * The draft and publish codes are strings, and any other value is stored unchecked.
	 */
	private String commit_type;// 提交类型（0草稿,1发布）
	/**
	 * Starts false; isSuccess and setSuccess give it the property name success.
	 */
	private boolean isSuccess;// 是否成功

	/**
	 * Null until set; the setter stores the given list reference, so this note and the caller
	 * share the same list.
	 */
	private List<NoteDataBean> note_data_list;

	/**
	 * Holds a name next to kpoint_id; the two are set separately, and nothing keeps them
	 * consistent.
	 */
	private String kpoint_name;

	public String getNote_id() {
		return note_id;
	}

	public void setNote_id(String note_id) {
		this.note_id = note_id;
	}

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getNote_time() {
		return note_time;
	}

	public void setNote_time(String note_time) {
		this.note_time = note_time;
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

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getNote_content() {
		return note_content;
	}

	public void setNote_content(String note_content) {
		this.note_content = note_content;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public List<NoteDataBean> getNote_data_list() {
		return note_data_list;
	}

	public void setNote_data_list(List<NoteDataBean> note_data_list) {
		this.note_data_list = note_data_list;
	}

	public String getCommit_type() {
		return commit_type;
	}

	public void setCommit_type(String commit_type) {
		this.commit_type = commit_type;
	}

	public String getKpoint_name() {
		return kpoint_name;
	}

	public void setKpoint_name(String kpoint_name) {
		this.kpoint_name = kpoint_name;
	}

}

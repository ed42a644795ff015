/*
 * Holds fourteen URL strings in one place, covering course and teacher images, course content in
 * video, PPT, PDF and document form, member, note and question media, ad images, an APK address
 * and a temp HTML page; it offers plain getters and setters with no checks, and every value is
 * null until set.
 */
package com.selberel.pma.entity;

public class UrlFactoryBean {
	
	/**
	 * Each URL is stored as a plain String, not java.net.URL, so no syntax is checked when it is
	 * set.
	 */
	private String course_img_url;
	
	private String teacher_img_url;
	
	private String content_video_url;

	/**
	 * content_video_url, content_ppt_url, content_pdf_url and content_doc_url are separate fields,
	 * one per content format; a caller picks the field by format, as nothing here maps a format to
	 * its URL.
	 */
	private String content_ppt_url;

	private String content_pdf_url;

	private String content_doc_url;
	
	private String member_img_url;

	/**
	 * Note and question media each have an image and an audio URL, kept as four separate fields.
	 */
	private String note_img_url;
	
	private String note_audio_url;
	
	private String question_img_url;
	
	private String question_audio_url;
	
	private String ad_img_url;
	
	private String apk_addr_url;
	
	private String temp_html_url;

	public String getCourse_img_url() {
		return course_img_url;
	}

	public void setCourse_img_url(String course_img_url) {
		this.course_img_url = course_img_url;
	}

	public String getTeacher_img_url() {
		return teacher_img_url;
	}

	public void setTeacher_img_url(String teacher_img_url) {
		this.teacher_img_url = teacher_img_url;
	}

	public String getContent_video_url() {
		return content_video_url;
	}

	public void setContent_video_url(String content_video_url) {
		this.content_video_url = content_video_url;
	}

	public String getContent_ppt_url() {
		return content_ppt_url;
	}

	public void setContent_ppt_url(String content_ppt_url) {
		this.content_ppt_url = content_ppt_url;
	}

	public String getContent_pdf_url() {
		return content_pdf_url;
	}

	public void setContent_pdf_url(String content_pdf_url) {
		this.content_pdf_url = content_pdf_url;
	}

	public String getContent_doc_url() {
		return content_doc_url;
	}

	public void setContent_doc_url(String content_doc_url) {
		this.content_doc_url = content_doc_url;
	}

	public String getMember_img_url() {
		return member_img_url;
	}

	public void setMember_img_url(String member_img_url) {
		this.member_img_url = member_img_url;
	}

	public String getNote_img_url() {
		return note_img_url;
	}

	public void setNote_img_url(String note_img_url) {
		this.note_img_url = note_img_url;
	}

	public String getNote_audio_url() {
		return note_audio_url;
	}

	public void setNote_audio_url(String note_audio_url) {
		this.note_audio_url = note_audio_url;
	}

	public String getQuestion_img_url() {
		return question_img_url;
	}

	public void setQuestion_img_url(String question_img_url) {
		this.question_img_url = question_img_url;
	}

	public String getQuestion_audio_url() {
		return question_audio_url;
	}

	public void setQuestion_audio_url(String question_audio_url) {
		this.question_audio_url = question_audio_url;
	}

	public String getAd_img_url() {
		return ad_img_url;
	}

	public void setAd_img_url(String ad_img_url) {
		this.ad_img_url = ad_img_url;
	}

	public String getApk_addr_url() {
		return apk_addr_url;
	}

	public void setApk_addr_url(String apk_addr_url) {
		this.apk_addr_url = apk_addr_url;
	}

	public String getTemp_html_url() {
		return temp_html_url;
	}

	public void setTemp_html_url(String temp_html_url) {
		this.temp_html_url = temp_html_url;
	}
	
}

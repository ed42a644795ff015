/*
 * Groups a member's four saved-item totals; the counts are Integer objects, so each stays null
 * until set.
 */
package com.selberel.pma.entity;

/**
 * 查询收藏相关信息的总数
 */
public class CollectListNumBean {
	private String member_id; // 用户id
	/**
	 * Unboxing a null count, as in int n = getNum_video(), throws NullPointerException, so check
	 * for null or default to 0 first.
	 */
	private Integer num_video; // 录播课视频总数
	private Integer num_question; // 收藏的问题总数
	private Integer num_epaper; // 收藏的试卷总数
	private Integer num_course; // 收藏的课程总数

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	/**
	 * Returns null, not 0, when the count was never set.
	 */
	public Integer getNum_video() {
		return num_video;
	}

	public void setNum_video(Integer num_video) {
		this.num_video = num_video;
	}

	public Integer getNum_question() {
		return num_question;
	}

	public void setNum_question(Integer num_question) {
		this.num_question = num_question;
	}

	public Integer getNum_epaper() {
		return num_epaper;
	}

	public void setNum_epaper(Integer num_epaper) {
		this.num_epaper = num_epaper;
	}

	public Integer getNum_course() {
		return num_course;
	}

	public void setNum_course(Integer num_course) {
		this.num_course = num_course;
	}

}

/*
 * Carries a member's saved courses and saved videos as two lists plus paging counters; nothing
 * here keeps the counters consistent with the list sizes.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * 查询收藏课程的列表
 */
public class CollectCourseListBean {

	private String member_id; // 用户id
	private int tatal_page; // 总页数(应用:如果当前页小于则进行下一页加载)
	private int cur_page;// 当前页数(用于给下一页数)
	private String course_id; // 课程的主键
	private List<CollectCourseBean> course_list; // 课程结合
	/**
	 * Independent of course_list: either list may be null or empty while the other is filled.
	 */
	private List<CollectVideoBean> collectVideo_list; // 录播课视频
	

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public int getTatal_page() {
		return tatal_page;
	}

	public void setTatal_page(int tatal_page) {
		this.tatal_page = tatal_page;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

	/**
	 * Returns the very list that was set, so changes made through it are seen by every holder of
	 * this object.
	 */
	public List<CollectCourseBean>getCourse_list() {
		return course_list;
	}
	
	

	public void setCourse_list(List<CollectCourseBean> course_list) {
		this.course_list = course_list;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public List<CollectVideoBean> getCollectVideo_list() {
		return collectVideo_list;
	}

	public void setCollectVideo_list(List<CollectVideoBean> collectVideo_list) {
		this.collectVideo_list = collectVideo_list;
	}

}

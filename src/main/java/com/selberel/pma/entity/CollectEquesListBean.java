/*
 * Holds one page of a member's saved questions with a total item count and paging counters; no
 * counter is derived from the list or from another counter.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * 查询收藏的题目(章节练习/试题详情)实体列表
 */

public class CollectEquesListBean {

	private String member_id; // 用户id
	private List<CollectEquesBean> equestion_list;// 题目结合
	private String course_id;// 课程标识
	/**
	 * Nothing here computes pages from this total: with 25 items and 10 per page the producer must
	 * set tatal_page to 3 itself.
	 */
	private int tatal_num;// 总数目
	private int tatal_page; // 总页数(应用:如果当前页小于则进行下一页加载)
	private int cur_page;// 当前页数(用于给下一页数)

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
	 * Returns the stored reference, possibly null.
	 */
	public List<CollectEquesBean> getEquestion_list() {
		return equestion_list;
	}

	public void setEquestion_list(List<CollectEquesBean> equestion_list) {
		this.equestion_list = equestion_list;
	}

	public int getTatal_num() {
		return tatal_num;
	}

	public void setTatal_num(int tatal_num) {
		this.tatal_num = tatal_num;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

}

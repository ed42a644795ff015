/*
 * Carries one page of a member's orders: the member id, the page number cur_page, tatal_page and
 * that page's OrderBean list, each read and written through a plain getter and setter.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * A member's orders, paged.
 */
public class OrderListBean {

	private String member_id;
	/**
	 * Both page numbers are plain ints, so they read as 0 until set.
	 */
	private int cur_page;
	private int tatal_page;
	private List<OrderBean> order_list;

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

	public int getTatal_page() {
		return tatal_page;
	}

	public void setTatal_page(int tatal_page) {
		this.tatal_page = tatal_page;
	}

	public List<OrderBean> getOrder_list() {
		return order_list;
	}

	public void setOrder_list(List<OrderBean> order_list) {
		this.order_list = order_list;
	}

}

/*
 * Describes one image or video attached to a note: its address, plus type and add or delete status
 * as text codes, and a flag that marks an empty entry.
 */
package com.selberel.pma.entity;

public class NoteDataBean {
	private String nd_id;// 笔记数据id
	private String note_id;// 笔记id
	/**
	 * The type and status codes are strings; nothing checks them or the file suffix in nd_addr.
	 */
	private String nd_type;// 图片类型或视频类型：0图片，1视频
	private String nd_addr;// 值为图片或视频地址，只能*.mp4、audio/mp3
	private String nd_status;// 笔记图片或视频状态（0新增，1删除）

	/**
	 * Starts false, so a new instance counts as non-empty data until setNullData(true) is called;
	 * its property name is nullData.
	 */
	private boolean isNullData;// 空数据为true,非空数据为false

	public String getNd_id() {
		return nd_id;
	}

	public void setNd_id(String nd_id) {
		this.nd_id = nd_id;
	}

	public String getNote_id() {
		return note_id;
	}

	public void setNote_id(String note_id) {
		this.note_id = note_id;
	}

	public String getNd_type() {
		return nd_type;
	}

	public void setNd_type(String nd_type) {
		this.nd_type = nd_type;
	}

	public String getNd_addr() {
		return nd_addr;
	}

	public void setNd_addr(String nd_addr) {
		this.nd_addr = nd_addr;
	}

	public String getNd_status() {
		return nd_status;
	}

	public void setNd_status(String nd_status) {
		this.nd_status = nd_status;
	}

	public boolean isNullData() {
		return isNullData;
	}

	public void setNullData(boolean isNullData) {
		this.isNullData = isNullData;
	}

}

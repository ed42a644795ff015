/*
 * Records the playback position of one video for one member and layout. The two constructors
 * differ only in which fields they fill.
 */
package com.selberel.pma.entity;

/**
 * Where a member stopped in a video.
 */
public class LocalVideoCacheBean {

	private String member_id;
	private String video_id;
	private long seek_num;
	private String layout_type;

	public LocalVideoCacheBean() {

	}

	/**
	 * Leaves seek_num at 0, so a fresh record reports position 0 until setSeek_num is called.
	 */
	public LocalVideoCacheBean(String member_id, String video_id, String layout_type) {
		this.member_id = member_id;
		this.video_id = video_id;
		this.layout_type = layout_type;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public long getSeek_num() {
		return seek_num;
	}

	public void setSeek_num(long seek_num) {
		this.seek_num = seek_num;
	}

	public String getLayout_type() {
		return layout_type;
	}

	public void setLayout_type(String layout_type) {
		this.layout_type = layout_type;
	}

}

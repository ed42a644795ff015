/*
 * Carries one message left by a member, with all six values as text behind plain getters and
 * setters and no checks or conversion.
 */
package com.selberel.pma.entity;

public class LeaveMsgBean {
	private String MEMBER_ID;// 会员ID
	private String MEMBER_NAME;// 会员昵称
	private String MSG_CONTENT;// 留言内容
	/**
	 * The time is stored as the text given; nothing here parses it or enforces the pattern.
	 */
	private String MSG_TIME;// 留言时间 yyyy-MM-dd hh:mm
	private String MSG_MAN;// 留言会员
	private String MSG_START;// 留言图片路径

	public String getMSG_START() {
		return MSG_START;
	}

	/**
	 * The parameters differ from the upper-case fields only in case, which is why the bare
	 * assignment reaches the field; a parameter renamed to the field's exact name would need this.
	 * in front.
	 */
	public void setMSG_START(String mSG_START) {
		MSG_START = mSG_START;
	}

	public String getMSG_CONTENT() {
		return MSG_CONTENT;
	}

	public void setMSG_CONTENT(String mSG_CONTENT) {
		MSG_CONTENT = mSG_CONTENT;
	}

	public String getMEMBER_ID() {
		return MEMBER_ID;
	}

	public void setMEMBER_ID(String mEMBER_ID) {
		MEMBER_ID = mEMBER_ID;
	}

	public String getMEMBER_NAME() {
		return MEMBER_NAME;
	}

	public void setMEMBER_NAME(String mEMBER_NAME) {
		MEMBER_NAME = mEMBER_NAME;
	}

	public String getMSG_TIME() {
		return MSG_TIME;
	}

	public void setMSG_TIME(String mSG_TIME) {
		MSG_TIME = mSG_TIME;
	}

	public String getMSG_MAN() {
		return MSG_MAN;
	}

	public void setMSG_MAN(String mSG_MAN) {
		MSG_MAN = mSG_MAN;
	}

}

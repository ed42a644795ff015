/*
 * Carries one feedback entry, with its ID, content and contact email as text, and a success flag
 * that starts false; the accessors store and return values unchanged.
 */
package com.selberel.pma.entity;

public class OpinionBean {
	private String tip_id;            //意见ID
	private String tip_content;// 内容/分享人
	private String tip_email;// 联系邮箱
	/**
	 * Exposed as the property success through isSuccess and setSuccess.
	 */
	private boolean isSuccess; // 是否成功

	
	public String getTip_id() {
		return tip_id;
	}

	public void setTip_id(String tip_id) {
		this.tip_id = tip_id;
	}

	public String getTip_content() {
		return tip_content;
	}

	public void setTip_content(String tip_content) {
		this.tip_content = tip_content;
	}

	public String getTip_email() {
		return tip_email;
	}

	public void setTip_email(String tip_email) {
		this.tip_email = tip_email;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

}

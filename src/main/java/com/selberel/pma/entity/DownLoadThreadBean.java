/*
 * Ties a download id to a thread id and the length recorded for that thread, all as Strings.
 * Because the length is not numeric, adding up lengths across threads requires parsing each value
 * first.
 */
package com.selberel.pma.entity;

public class DownLoadThreadBean {
	private String download_id;
	private String thread_id;
	private String download_length;
	public String getDownload_id() {
		return download_id;
	}
	public void setDownload_id(String download_id) {
		this.download_id = download_id;
	}
	public String getThread_id() {
		return thread_id;
	}
	public void setThread_id(String thread_id) {
		this.thread_id = thread_id;
	}
	public String getDownload_length() {
		return download_length;
	}
	public void setDownload_length(String download_length) {
		this.download_length = download_length;
	}
	
}

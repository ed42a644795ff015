/*
 * Records one video of a study plan: its ID, its name and two separate address strings, each read
 * and written through a plain accessor pair with no logic.
 */
package com.selberel.pma.entity;

public class LocalVideoBean {
	private String study_plan_id;//学习计划id
	private String local_video_id;//本地视频id
	private String local_video_name;//视频名字
	/**
	 * Kept apart from local_video_addr below; each setter updates only its own field, so nothing
	 * keeps the two addresses in step.
	 */
	private String local_video_urladdr;//视频地址
	private String local_video_addr;//本地视频地址
	
	public String getStudy_plan_id() {
		return study_plan_id;
	}
	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}
	public String getLocal_video_id() {
		return local_video_id;
	}
	public void setLocal_video_id(String local_video_id) {
		this.local_video_id = local_video_id;
	}
	public String getLocal_video_name() {
		return local_video_name;
	}
	public void setLocal_video_name(String local_video_name) {
		this.local_video_name = local_video_name;
	}
	public String getLocal_video_urladdr() {
		return local_video_urladdr;
	}
	public void setLocal_video_urladdr(String local_video_urladdr) {
		this.local_video_urladdr = local_video_urladdr;
	}
	public String getLocal_video_addr() {
		return local_video_addr;
	}
	public void setLocal_video_addr(String local_video_addr) {
		this.local_video_addr = local_video_addr;
	}
	
	
	
}

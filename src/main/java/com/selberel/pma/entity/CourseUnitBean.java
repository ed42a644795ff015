/*
 * Summarises one unit of a member's course: its id, name, time length and a completion marker,
 * tied to an enrollment id. The time length and iscomplete are both Strings, so callers must
 * compare text or parse them; nothing here converts them.
 */
package com.selberel.pma.entity;

public class CourseUnitBean {
	private String kpoint_main_id;
	private String kpoint_name;
	private String kpoint_timelen;
	private String iscomplete;
	private String mycour_id;

	public String getKpoint_main_id() {
		return kpoint_main_id;
	}

	public void setKpoint_main_id(String kpoint_main_id) {
		this.kpoint_main_id = kpoint_main_id;
	}

	public String getKpoint_name() {
		return kpoint_name;
	}

	public void setKpoint_name(String kpoint_name) {
		this.kpoint_name = kpoint_name;
	}

	public String getKpoint_timelen() {
		return kpoint_timelen;
	}

	public void setKpoint_timelen(String kpoint_timelen) {
		this.kpoint_timelen = kpoint_timelen;
	}

	public String getIscomplete() {
		return iscomplete;
	}

	public void setIscomplete(String iscomplete) {
		this.iscomplete = iscomplete;
	}

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}

}

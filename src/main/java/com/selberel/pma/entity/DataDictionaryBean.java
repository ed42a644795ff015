/*
 * Holds one dictionary entry: id, code, type and content Strings plus a checked flag that starts
 * false. It implements Serializable, and every field is a String or a boolean, so whole entries
 * can go through Java serialization.
 */
package com.selberel.pma.entity;

import java.io.Serializable;

public class DataDictionaryBean implements Serializable {
	private String dd_id;
	private String dd_code;
	private String dd_type;
	private String dd_content;
	/**
	 * checked is held per instance and is not derived from any of the other fields.
	 */
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getDd_id() {
		return dd_id;
	}

	public void setDd_id(String dd_id) {
		this.dd_id = dd_id;
	}

	public String getDd_code() {
		return dd_code;
	}

	public void setDd_code(String dd_code) {
		this.dd_code = dd_code;
	}

	public String getDd_type() {
		return dd_type;
	}

	public void setDd_type(String dd_type) {
		this.dd_type = dd_type;
	}

	public String getDd_content() {
		return dd_content;
	}

	public void setDd_content(String dd_content) {
		this.dd_content = dd_content;
	}

}

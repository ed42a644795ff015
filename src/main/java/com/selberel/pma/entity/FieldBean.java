/*
 * A plain record of five String fields with direct getters and setters; unset fields read null.
 */
package com.selberel.pma.entity;

/**
 * A field (subject area) that courses belong to.
 */
public class FieldBean {

	/**
	 * field_id is the only identifier stored. equals and hashCode are not overridden, so two beans
	 * with the same id are still different objects.
	 */
	private String field_id;
	private String field_name;
	private String field_desc;
	private String field_status;
	private String member_id;

	public String getField_id() {
		return field_id;
	}

	public void setField_id(String field_id) {
		this.field_id = field_id;
	}

	public String getField_name() {
		return field_name;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	public String getField_desc() {
		return field_desc;
	}

	public void setField_desc(String field_desc) {
		this.field_desc = field_desc;
	}

	public String getField_status() {
		return field_status;
	}

	public void setField_status(String field_status) {
		this.field_status = field_status;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

}

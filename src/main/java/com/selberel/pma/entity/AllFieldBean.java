/*
 * Wraps one list of FieldBean, stored and returned by the same reference with no copy or null
 * check.
 */
package com.selberel.pma.entity;

import java.util.List;

/**
 * 地区推荐
 */
public class AllFieldBean {
	private List<FieldBean> field_list;//地区的集合

	public List<FieldBean> getField_list() {
		return field_list;
	}

	public void setField_list(List<FieldBean> field_list) {
		this.field_list = field_list;
	}
	
}

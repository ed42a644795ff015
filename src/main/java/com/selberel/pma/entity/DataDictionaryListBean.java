/*
 * Wraps a list of DataDictionaryBean entries. Unlike its elements, the holder itself does not
 * implement Serializable.
 */
package com.selberel.pma.entity;

import java.util.List;

public class DataDictionaryListBean {
	private List<DataDictionaryBean> data_dictionary_list;

	public List<DataDictionaryBean> getData_dictionary_list() {
		return data_dictionary_list;
	}

	public void setData_dictionary_list(
			List<DataDictionaryBean> data_dictionary_list) {
		this.data_dictionary_list = data_dictionary_list;
	}
}

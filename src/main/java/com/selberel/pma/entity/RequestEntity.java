package com.selberel.pma.entity;

import java.io.Serializable;

/**
 * What is sent to the server: the agreement code and the request bean as JSON text.
 */
public class RequestEntity implements Serializable {

	private int header;//协议号

	private String entity;//请求实体

	public RequestEntity() {

	}

	public RequestEntity(int header, String entity) {
		this.header = header;
		this.entity = entity;
	}

	public int getHeader() {
		return header;
	}

	public void setHeader(int header) {
		this.header = header;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

}

/*
 * Serializable response wrapper with an integer agreement code, an integer result, a message and a
 * payload carried as a String.
 */
package com.selberel.pma.entity;

import java.io.Serializable;

public class ResponseEntity implements Serializable {
	
	private int agreement;
	
	private int result;//返回值
	
	private String resultMsg;//返回消息
	
	private String entity;//返回实体

	

	/**
	 * Sets all four fields at once; the no-argument constructor below instead leaves both ints at
	 * 0 and both strings null, for filling in through setters.
	 */
	public ResponseEntity(int agreement, int result, String resultMsg,
			String entity) {
		this.agreement=agreement;
		this.result = result;
		this.resultMsg = resultMsg;
		this.entity = entity;
	}
	
	public ResponseEntity(){
		
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public int getAgreement() {
		return agreement;
	}

	public void setAgreement(int agreement) {
		this.agreement = agreement;
	}
	
}

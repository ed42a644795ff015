/*
 * Serializable holder of five String values keyed by qd_id and tied to a question by ques_id, the
 * same field name the reply beans use; it only stores and returns them.
 */
package com.selberel.pma.entity;

import java.io.Serializable;

public class QuestionDataBean implements Serializable {
	
	private String qd_id;
	
	private String ques_id;
	
	private String qd_type;
	
	private String qd_addr;
	
	/**
	 * Held as a String; no set of allowed values is enforced here.
	 */
	private String qd_status;

	public String getQd_id() {
		return qd_id;
	}

	public void setQd_id(String qd_id) {
		this.qd_id = qd_id;
	}

	public String getQues_id() {
		return ques_id;
	}

	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}

	public String getQd_type() {
		return qd_type;
	}

	public void setQd_type(String qd_type) {
		this.qd_type = qd_type;
	}

	public String getQd_addr() {
		return qd_addr;
	}

	public void setQd_addr(String qd_addr) {
		this.qd_addr = qd_addr;
	}

	public String getQd_status() {
		return qd_status;
	}

	public void setQd_status(String qd_status) {
		this.qd_status = qd_status;
	}
	
	
	
}

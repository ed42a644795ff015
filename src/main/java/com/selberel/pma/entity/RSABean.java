/*
 * Holds four Strings: an IMEI, public and private RSA key text and a creation date, none parsed or
 * checked.
 */
package com.selberel.pma.entity;

public class RSABean {

	private String IMEI;
	
	private String RSA_PUBLIC;
	
	private String RSA_PRIVATE;
	
	private String CREATE_DATE;

	public String getIMEI() {
		return IMEI;
	}

	/**
	 * Parameter names differ from the upper-case fields only in case, so the bare assignment
	 * targets the field.
	 */
	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getRSA_PUBLIC() {
		return RSA_PUBLIC;
	}

	public void setRSA_PUBLIC(String rSA_PUBLIC) {
		RSA_PUBLIC = rSA_PUBLIC;
	}

	public String getRSA_PRIVATE() {
		return RSA_PRIVATE;
	}

	public void setRSA_PRIVATE(String rSA_PRIVATE) {
		RSA_PRIVATE = rSA_PRIVATE;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}
	
	
	
}

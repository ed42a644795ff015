/*
 * Holds the result of a version check: type, version, logo_type, the app_addr string and two
 * booleans, each behind a getter and setter with no checks.
 */
package com.selberel.pma.entity;

/**
 * Version check: isNew when a newer version exists, isMustUp when it must be installed.
 */
public class UpdateBean {

	private String type;
	private String version;
	private String logo_type;
	private String app_addr;
	/**
	 * The boolean fields keep their is prefix while the setters are setNew and setMustUp, so bean
	 * tools see properties named new and mustUp; unset flags are false.
	 */
	private boolean isNew;
	private boolean isMustUp;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLogo_type() {
		return logo_type;
	}

	public void setLogo_type(String logo_type) {
		this.logo_type = logo_type;
	}

	public String getApp_addr() {
		return app_addr;
	}

	public void setApp_addr(String app_addr) {
		this.app_addr = app_addr;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isMustUp() {
		return isMustUp;
	}

	public void setMustUp(boolean isMustUp) {
		this.isMustUp = isMustUp;
	}

}

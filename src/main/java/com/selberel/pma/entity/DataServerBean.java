/*
 * Keeps a data server's address parts as two Strings. The port is neither parsed nor checked, so
 * callers must turn it into a number themselves.
 */
package com.selberel.pma.entity;

/**
 * 存储数据服务器地址ip + port
 */
public class DataServerBean {
	/**数据服务器ip**/
	private String data_server_ip;
	/**数据服务器端口**/
	private String data_server_port;
	public String getData_server_ip() {
		return data_server_ip;
	}
	public void setData_server_ip(String data_server_ip) {
		this.data_server_ip = data_server_ip;
	}
	public String getData_server_port() {
		return data_server_port;
	}
	public void setData_server_port(String data_server_port) {
		this.data_server_port = data_server_port;
	}
	
	

}

/*
 * Holds a user's access token, a cookie name and value, and the yzOpenId. Each is set only through
 * the constructor and read back through getters.
 */
package com.ralnolor.mmsc.common.data.entity;

public class UserInfo {

	private String access_token;
	private String cookie_key;
	private String cookie_value;
	private String yzOpenId;

	public UserInfo(String access_token, String cookie_key, String cookie_value, String yzOpenId) {
		this.access_token = access_token;
		this.cookie_key = cookie_key;
		this.cookie_value = cookie_value;
		this.yzOpenId = yzOpenId;
	}

	public String getYzOpenId() {
		return yzOpenId;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getCookie_key() {
		return cookie_key;
	}

	public String getCookie_value() {
		return cookie_value;
	}
}

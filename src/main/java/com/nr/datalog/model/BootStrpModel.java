/*
 * Serializable holder that groups a UserInfo, a login-binding flag, a ClipInfo and a separate
 * user-info string, read and written through plain getters and setters.
 */
package com.nr.datalog.model;

import java.io.Serializable;

public class BootStrpModel implements Serializable {

	/**
	 * Serialized forms stay readable as long as this value is unchanged.
	 */
	private static final long serialVersionUID = 1791000720831827819L;

	private UserInfo user;
	private boolean bindLogin;
	private ClipInfo bizInfo;
	/**
	 * Stored apart from the UserInfo in user; setting one leaves the other as it was.
	 */
	private String userInfo;

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public boolean isBindLogin() {
		return bindLogin;
	}

	public void setBindLogin(boolean bindLogin) {
		this.bindLogin = bindLogin;
	}

	public ClipInfo getBizInfo() {
		return bizInfo;
	}

	public void setBizInfo(ClipInfo bizInfo) {
		this.bizInfo = bizInfo;
	}

	public String getUserInfo() {
		return this.userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}
}

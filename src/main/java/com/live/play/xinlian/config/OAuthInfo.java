/*
 * Serializable holder for a Tencent login result. TencentShareHelper fills expiresAt with an
 * absolute epoch-millisecond time written as a string.
 */
package com.live.play.xinlian.config;

import java.io.Serializable;

public class OAuthInfo implements Serializable {

	private String accessToken;

	private String openId;

	private String expiresAt;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getExpiresAt() {
		return expiresAt;
	}

	public void setExpiresAt(String expiresAt) {
		this.expiresAt = expiresAt;
	}

}

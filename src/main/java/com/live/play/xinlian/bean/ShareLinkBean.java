/*
 * Serializable holder of three share-link strings, wx, pyq and cp. They are set together by the
 * three-argument constructor or one at a time through setters, and the no-argument constructor
 * leaves all three null.
 */
package com.live.play.xinlian.bean;

import java.io.Serializable;

public class ShareLinkBean implements Serializable {
	private String wx;
	private String pyq;
	private String cp;

	public ShareLinkBean(String wx, String pyq, String cp) {
		this.wx = wx;
		this.pyq = pyq;
		this.cp = cp;
	}

	public ShareLinkBean() {
	}

	public String getWx() {
		return wx;
	}

	public void setWx(String wx) {
		this.wx = wx;
	}

	public String getPyq() {
		return pyq;
	}

	public void setPyq(String pyq) {
		this.pyq = pyq;
	}

	public String getCp() {
		return cp;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

}

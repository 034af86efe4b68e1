/*
 * Holds share text, image, link and title read from JSON, plus an id set by hand.
 */
package com.live.play.xinlian.bean;

import org.json.JSONObject;

public class ShareInfo {

	private long id;
	private String share_content;
	private String share_image;
	private String share_link;
	private String share_title;

	public void setId(long id) {
		this.id = id;
	}

	public String getShare_content() {
		return share_content;
	}

	public String getShare_image() {
		return share_image;
	}

	public String getShare_link() {
		return share_link;
	}

	public String getShare_title() {
		return share_title;
	}

	public long getId() {
		return id;
	}

	/**
	 * Maps description, img, link and title onto the share fields. Because optString is given an
	 * empty default, a missing key yields an empty string, not null. Before this runs the fields
	 * are null, and id is never read from JSON.
	 */
	public void parseInfo(JSONObject jsonObject) {
		this.share_content = jsonObject.optString("description", "");
		this.share_image = jsonObject.optString("img", "");
		this.share_link = jsonObject.optString("link", "");
		this.share_title = jsonObject.optString("title", "");
	}
}

/*
 * Plain holder for protocol names, links, wording and labels; kind defaults to "2".
 */
package com.chuanglan.shanyan_sdk.privacy;

public class ProtocolInfo {

	public String name;
	public String url;
	public String sdkName;
	public String sdkUrl;
	public String prefix;
	public String suffix;

	public String kind = "2";

	public String type;

	public String label;
}

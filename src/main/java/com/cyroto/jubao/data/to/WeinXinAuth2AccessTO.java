/*
 * Holds the openid, access and refresh tokens, scope and expiry returned by WeChat's token call,
 * with field names matching the JSON keys so a field-name mapping such as JsonParser's fills them.
 */
package com.cyroto.jubao.data.to;

/**
 * A WeChat access token, named as WeChat's token call returns it.
 */
public class WeinXinAuth2AccessTO {

	/**
	 * Public as well as behind accessors; Gson reads and writes fields by reflection, so both
	 * styles get filled.
	 */
	public String openid;
	private String access_token;
	private String refresh_token;
	private String scope;
	/**
	 * Stored as given; nothing here converts it.
	 */
	private long expires_in;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public long getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(long expires_in) {
		this.expires_in = expires_in;
	}
}

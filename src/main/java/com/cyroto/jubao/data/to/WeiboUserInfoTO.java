/*
 * Holds three public string fields, screen_name, profile_image_url and gender, with matching
 * getters and setters and no other logic; it neither extends CustomTO nor implements Serializable.
 */
package com.cyroto.jubao.data.to;

public class WeiboUserInfoTO {
	public String screen_name;
	public String profile_image_url;
	public String gender;

	public WeiboUserInfoTO() {
		super();
	}

	/**
	 * Assigns the values in the order screen_name, profile_image_url, gender; all three are
	 * Strings, so misordered arguments still compile.
	 */
	public WeiboUserInfoTO(String screen_name, String profile_image_url,
			String gender) {
		super();
		this.screen_name = screen_name;
		this.profile_image_url = profile_image_url;
		this.gender = gender;
	}

	public String getGender() {
		return gender;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	@Override
	public String toString() {
		return "WeiboUserInfoTO [screen_name=" + screen_name
				+ ", profile_image_url=" + profile_image_url + ", gender="
				+ gender + "]";
	}
}

/*
 * Serializable entry pairing an int user_level_id with user_level text and user_level_icon_url, in
 * public fields mirrored by getters and setters; UserLevelTO holds a list of these.
 */
package com.cyroto.jubao.data.to;

import java.io.Serializable;

public class UserLevelItemTO implements Serializable {
	/**
	 * Same fixed value as in UserItemTO; changing it breaks deserialization of streams written
	 * earlier for this class.
	 */
	private static final long serialVersionUID = 1L;
	
	public int user_level_id;
	public String user_level;
	public String user_level_icon_url;
	
	/**
	 * user_level_id starts at 0 and both strings at null when built this way.
	 */
	public UserLevelItemTO() {
		super();
	}

	public UserLevelItemTO(int user_level_id, String user_level,
			String user_level_icon_url) {
		super();
		this.user_level_id = user_level_id;
		this.user_level = user_level;
		this.user_level_icon_url = user_level_icon_url;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getUser_level() {
		return user_level;
	}

	public String getUser_level_icon_url() {
		return user_level_icon_url;
	}

	public int getUser_level_id() {
		return user_level_id;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public void setUser_level_icon_url(String user_level_icon_url) {
		this.user_level_icon_url = user_level_icon_url;
	}

	public void setUser_level_id(int user_level_id) {
		this.user_level_id = user_level_id;
	}

	/**
	 * Renders all three fields in declaration order, for example UserLevelItemTO [user_level_id=2,
	 * user_level=..., user_level_icon_url=...].
	 */
	@Override
	public String toString() {
		return "UserLevelItemTO [user_level_id=" + user_level_id
				+ ", user_level=" + user_level + ", user_level_icon_url="
				+ user_level_icon_url + "]";
	}
}

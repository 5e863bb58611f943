/*
 * Adds one UserItemTO to CustomTO; data starts as a blank instance, so it is null only if a caller
 * sets it so.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

public class UserTO extends CustomTO {

	public UserItemTO data = new UserItemTO();

	public UserItemTO getData() {
		return data;
	}

	public void setData(UserItemTO data) {
		this.data = data;
	}

}

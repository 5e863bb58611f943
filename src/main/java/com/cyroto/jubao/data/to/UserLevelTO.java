/*
 * Adds a list of UserLevelItemTO entries to CustomTO; the list is public yet also has accessors,
 * starts empty, and setData stores the caller's list itself.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class UserLevelTO extends CustomTO {
	public ArrayList<UserLevelItemTO> data = new ArrayList<UserLevelItemTO>();

	public ArrayList<UserLevelItemTO> getData() {
		return data;
	}

	public void setData(ArrayList<UserLevelItemTO> data) {
		this.data = data;
	}
}

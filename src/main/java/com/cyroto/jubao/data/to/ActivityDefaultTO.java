package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

/**
 * A response wrapper whose data is a single activity item. It is never null unless setData is
 * given null.
 */
public class ActivityDefaultTO extends CustomTO {

	public ActivityFuliItemTO data = new ActivityFuliItemTO();

	/**
	 * @return the data
	 */
	public ActivityFuliItemTO getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(ActivityFuliItemTO data) {
		this.data = data;
	}

}

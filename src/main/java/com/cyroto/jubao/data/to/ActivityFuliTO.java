/*
 * Carries a list of ActivityFuliItemTO as a CustomTO's data; the list starts empty rather than
 * null until setData replaces it.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class ActivityFuliTO extends CustomTO {

	public ArrayList<ActivityFuliItemTO> data = new ArrayList<ActivityFuliItemTO>();

	public ArrayList<ActivityFuliItemTO> getData() {
		return data;
	}

	public void setData(ArrayList<ActivityFuliItemTO> data) {
		this.data = data;
	}

}

/*
 * Carries a list of prize detail entries in data, alongside what CustomTO provides.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class PrizeDetailTO extends CustomTO {
	
	/**
	 * Starts as an empty list rather than null.
	 */
	public ArrayList<PrizeDetailItemTO> data = new ArrayList<PrizeDetailItemTO>();

	public ArrayList<PrizeDetailItemTO> getData() {
		return data;
	}

	public void setData(ArrayList<PrizeDetailItemTO> data) {
		this.data = data;
	}

}

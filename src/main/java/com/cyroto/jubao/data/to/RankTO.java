/*
 * Carries a list of ranking entries, alongside what CustomTO provides.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class RankTO extends CustomTO {
	
	/**
	 * Private and preset empty, so callers use getData, which gives an empty list on a new
	 * instance.
	 */
	private ArrayList<RankItemTO> data = new ArrayList<RankItemTO>();

	public ArrayList<RankItemTO> getData() {
		return data;
	}

	public void setData(ArrayList<RankItemTO> data) {
		this.data = data;
	}

}

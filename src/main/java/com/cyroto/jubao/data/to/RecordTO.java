/*
 * Carries a list of record entries, alongside what CustomTO provides.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class RecordTO extends CustomTO {
	
	/**
	 * Private and preset empty, so a new instance returns an empty list, not null.
	 */
	private ArrayList<RecordItemTO> data = new ArrayList<RecordItemTO>();

	public ArrayList<RecordItemTO> getData() {
		return data;
	}

	public void setData(ArrayList<RecordItemTO> data) {
		this.data = data;
	}
	

	
}

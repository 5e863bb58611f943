/*
 * Carries a single prize result in data, alongside what CustomTO provides.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

public class PrizeTO extends CustomTO{

	/**
	 * Preset to an item whose fields are all null, so data itself is not null.
	 */
	public PrizeItemTO data = new PrizeItemTO();

	public PrizeItemTO getData() {
		return data;
	}

	public void setData(PrizeItemTO data) {
		this.data = data;
	}

	
}

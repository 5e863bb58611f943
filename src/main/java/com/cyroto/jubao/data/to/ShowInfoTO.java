/*
 * Carries one show's details in data, alongside what CustomTO provides.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

public class ShowInfoTO extends CustomTO{
	
	/**
	 * Private and preset to an empty item, not null.
	 */
	private ShowInfoItemTO data = new ShowInfoItemTO();

	public ShowInfoItemTO getData() {
		return data;
	}

	public void setData(ShowInfoItemTO data) {
		this.data = data;
	}

}

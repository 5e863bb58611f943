/*
 * Carries one red-envelope item in data, alongside what CustomTO provides.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

public class RedEnvelopesTO extends CustomTO {

	/**
	 * Preset to an empty item, not null.
	 */
	private RedEnvelopesItemTO data = new RedEnvelopesItemTO();

	public RedEnvelopesItemTO getData() {
		return data;
	}

	public void setData(RedEnvelopesItemTO data) {
		this.data = data;
	}
	
	
	
	
}

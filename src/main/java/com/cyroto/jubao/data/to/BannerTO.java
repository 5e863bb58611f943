/*
 * Carries a list of BannerItemTO as a CustomTO's data, empty until setData replaces it.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class BannerTO extends CustomTO {

	public ArrayList<BannerItemTO> data = new ArrayList<BannerItemTO>();

	public ArrayList<BannerItemTO> getData() {
		return data;
	}

	public void setData(ArrayList<BannerItemTO> data) {
		this.data = data;
	}

}

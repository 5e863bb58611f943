/*
 * Adds a list of ShowItemTO entries to CustomTO; the list starts empty, and setData stores the
 * caller's list itself.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class ShowTO extends CustomTO {
	private ArrayList<ShowItemTO> data = new ArrayList<ShowItemTO>();

    public ArrayList<ShowItemTO> getData() {
        return data;
    }

    public void setData(ArrayList<ShowItemTO> data) {
        this.data = data;
    }
}

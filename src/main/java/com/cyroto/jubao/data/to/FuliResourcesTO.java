/*
 * Wraps a list of FuliResourcesItemTO entries as the data of a CustomTO subclass; the list starts
 * empty rather than null, and setData replaces it by reference, so setData(null) makes getData
 * return null.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class FuliResourcesTO extends CustomTO {

    private ArrayList<FuliResourcesItemTO> data = new ArrayList<FuliResourcesItemTO>();

    public FuliResourcesTO() {
        super();
    }

    public ArrayList<FuliResourcesItemTO> getData() {
        return data;
    }

    public void setData(ArrayList<FuliResourcesItemTO> data) {
        this.data = data;
    }

}

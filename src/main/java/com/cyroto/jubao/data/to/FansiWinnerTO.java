/*
 * Wraps a list of FansWinnerItemTO entries as the data of a CustomTO subclass; the list starts
 * empty, and setData swaps in the caller's list by reference.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class FansiWinnerTO extends CustomTO {

    private ArrayList<FansWinnerItemTO> data = new ArrayList<FansWinnerItemTO>();

    public ArrayList<FansWinnerItemTO> getData() {
        return data;
    }

    public void setData(ArrayList<FansWinnerItemTO> data) {
        this.data = data;
    }

}

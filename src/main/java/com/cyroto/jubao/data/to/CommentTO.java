/*
 * Wraps a list of CommentItemTO records as the data of a CustomTO subclass; the list starts empty
 * rather than null, and setData replaces it by reference.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class CommentTO extends CustomTO {

    private ArrayList<CommentItemTO> data = new ArrayList<CommentItemTO>();

    public ArrayList<CommentItemTO> getData() {
        return data;
    }

    public void setData(ArrayList<CommentItemTO> data) {
        this.data = data;
    }

}

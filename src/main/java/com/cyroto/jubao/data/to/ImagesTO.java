/*
 * Wraps a list of ImagesItemTO entries as the data of a CustomTO subclass and declares itself
 * Serializable with version id 1L; the list starts empty, and setData swaps it by reference. If
 * CustomTO is not Serializable, its fields are not written and its no-argument constructor runs
 * when an instance is read back.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.io.Serializable;
import java.util.ArrayList;

public class ImagesTO extends CustomTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<ImagesItemTO> data = new ArrayList<ImagesItemTO>();

    public ArrayList<ImagesItemTO> getData() {
        return data;
    }

    public void setData(ArrayList<ImagesItemTO> data) {
        this.data = data;
    }

}

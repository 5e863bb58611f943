/*
 * Adds a list of VideoItemTO entries to CustomTO; the private list starts empty, and setData
 * stores the caller's list itself.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class VideoTO extends CustomTO {
	private ArrayList<VideoItemTO> data = new ArrayList<VideoItemTO>();

    public ArrayList<VideoItemTO> getData() {
        return data;
    }

    public void setData(ArrayList<VideoItemTO> data) {
        this.data = data;
    }
}

/*
 * Carries a list of ArticleItemTO as a CustomTO's data, starting as an empty list that setData may
 * replace.
 */
package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

import java.util.ArrayList;

public class ArticleTO extends CustomTO {

	public ArrayList<ArticleItemTO> data = new ArrayList<ArticleItemTO>();

	public ArrayList<ArticleItemTO> getData() {
		return data;
	}

	public void setData(ArrayList<ArticleItemTO> data) {
		this.data = data;
	}

}

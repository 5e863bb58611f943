package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

/**
 * A detail response wrapper. data starts as an empty object, so getData is non-null until
 * setData(null) is called.
 */
public class ArticleInfoTO extends CustomTO {

	private ArticleInfoItemTO data = new ArticleInfoItemTO();

	/**
	 * @return the data
	 */
	public ArticleInfoItemTO getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(ArticleInfoItemTO data) {
		this.data = data;
	}

}

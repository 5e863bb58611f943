package com.cyroto.jubao.data.to;

import com.cyroto.playsbox.model.CustomTO;

/**
 * A single-comment response wrapper. data starts as an empty object rather than null.
 */
public class CommentDefaultTO extends CustomTO {

	private CommentItemTO data = new CommentItemTO();

	/**
	 * @return the data
	 */
	public CommentItemTO getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(CommentItemTO data) {
		this.data = data;
	}
}

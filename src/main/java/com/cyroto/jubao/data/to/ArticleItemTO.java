package com.cyroto.jubao.data.to;

import java.io.Serializable;

/**
 * A list article that maps one-to-one to a row of articleRecommendList or articleHotList. It is
 * Serializable so it can be passed between screens.
 */
public class ArticleItemTO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public String article_id;
	public String article_title;
	public String article_desc;
	public String article_thumb_path;
	public String article_path;
	public String article_pub_time;
	public String article_author;
	/**
	 * Persisted in the ArticleRedis column.
	 */
	public String article_comment_count;
	public String lastts;
	/**
	 * Stored in the ArticleIsReaded column. markAsRead sets it to 1, and other rows keep whatever
	 * value they were saved with.
	 */
	public String read_flag;

	public ArticleItemTO() {
	}

	/**
	 * The argument order matches the field order. ArticleDao sets fields directly instead of
	 * calling this constructor.
	 */
	public ArticleItemTO(String article_id, String article_title, String article_desc, String article_thumb_path,
			String article_path, String article_pub_time, String article_author, String article_comment_count,
			String lastts, String read_flag) {
		super();
		this.article_id = article_id;
		this.article_title = article_title;
		this.article_desc = article_desc;
		this.article_thumb_path = article_thumb_path;
		this.article_path = article_path;
		this.article_pub_time = article_pub_time;
		this.article_author = article_author;
		this.article_comment_count = article_comment_count;
		this.lastts = lastts;
		this.read_flag = read_flag;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the article_author
	 */
	public String getArticle_author() {
		return article_author;
	}

	/**
	 * @return the article_comment_count
	 */
	public String getArticle_comment_count() {
		return article_comment_count;
	}

	/**
	 * @return the article_desc
	 */
	public String getArticle_desc() {
		return article_desc;
	}

	/**
	 * @return the article_id
	 */
	public String getArticle_id() {
		return article_id;
	}

	/**
	 * @return the article_path
	 */
	public String getArticle_path() {
		return article_path;
	}

	/**
	 * @return the article_pub_time
	 */
	public String getArticle_pub_time() {
		return article_pub_time;
	}

	/**
	 * @return the article_thumb_path
	 */
	public String getArticle_thumb_path() {
		return article_thumb_path;
	}

	/**
	 * @return the article_title
	 */
	public String getArticle_title() {
		return article_title;
	}

	/**
	 * @return the lastts
	 */
	public String getLastts() {
		return lastts;
	}


	/**
	 * @return the read_flag
	 */
	public String getRead_flag() {
		return read_flag;
	}

	/**
	 * @param article_author
	 *            the article_author to set
	 */
	public void setArticle_author(String article_author) {
		this.article_author = article_author;
	}

	/**
	 * @param article_comment_count
	 *            the article_comment_count to set
	 */
	public void setArticle_comment_count(String article_comment_count) {
		this.article_comment_count = article_comment_count;
	}

	/**
	 * @param article_desc
	 *            the article_desc to set
	 */
	public void setArticle_desc(String article_desc) {
		this.article_desc = article_desc;
	}

	/**
	 * @param article_id
	 *            the article_id to set
	 */
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	/**
	 * @param article_path
	 *            the article_path to set
	 */
	public void setArticle_path(String article_path) {
		this.article_path = article_path;
	}

	/**
	 * @param article_pub_time
	 *            the article_pub_time to set
	 */
	public void setArticle_pub_time(String article_pub_time) {
		this.article_pub_time = article_pub_time;
	}

	/**
	 * @param article_thumb_path
	 *            the article_thumb_path to set
	 */
	public void setArticle_thumb_path(String article_thumb_path) {
		this.article_thumb_path = article_thumb_path;
	}

	/**
	 * @param article_title
	 *            the article_title to set
	 */
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}

	/**
	 * @param lastts
	 *            the lastts to set
	 */
	public void setLastts(String lastts) {
		this.lastts = lastts;
	}

	/**
	 * @param read_flag
	 *            the read_flag to set
	 */
	public void setRead_flag(String read_flag) {
		this.read_flag = read_flag;
	}

	/**
	 * This lists every field, so it can be used for logging a whole row.
	 */
	@Override
	public String toString() {
		return "ArticleItemTO [article_id=" + article_id + ", article_title=" + article_title + ", article_desc="
				+ article_desc + ", article_thumb_path=" + article_thumb_path + ", article_path=" + article_path
				+ ", article_pub_time=" + article_pub_time + ", article_author=" + article_author
				+ ", article_comment_count=" + article_comment_count + ", lastts=" + lastts + ", read_flag=" + read_flag
				+ "]";
	}
}

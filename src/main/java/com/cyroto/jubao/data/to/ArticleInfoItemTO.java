package com.cyroto.jubao.data.to;

/**
 * Article detail. Only content, pics_str and share_url are stored in the articleInfo table. The
 * other fields live only in memory.
 */
public class ArticleInfoItemTO {

	public String article_title;
	public String article_desc;
	public String article_thumb_path;
	public String article_path;
	public String article_content;
	public String article_pub_time;
	/**
	 * Stored in the ArticleImgs column as a single string. Any splitting into separate images
	 * happens outside this class.
	 */
	public String article_pics_str;
	/**
	 * Stored in the ArticleNewsUrl column.
	 */
	public String article_share_url;
	public String has_gift;

	public ArticleInfoItemTO() {
	}

	/**
	 * The arguments are assigned in declaration order. Every field is a plain string with no
	 * checks.
	 */
	public ArticleInfoItemTO(String article_title, String article_desc, String article_thumb_path, String article_path,
			String article_content, String article_pub_time, String article_pics_str, String article_share_url,
			String has_gift) {
		super();
		this.article_title = article_title;
		this.article_desc = article_desc;
		this.article_thumb_path = article_thumb_path;
		this.article_path = article_path;
		this.article_content = article_content;
		this.article_pub_time = article_pub_time;
		this.article_pics_str = article_pics_str;
		this.article_share_url = article_share_url;
		this.has_gift = has_gift;
	}

	/**
	 * @return the article_content
	 */
	public String getArticle_content() {
		return article_content;
	}

	/**
	 * @return the article_desc
	 */
	public String getArticle_desc() {
		return article_desc;
	}

	/**
	 * @return the article_path
	 */
	public String getArticle_path() {
		return article_path;
	}

	/**
	 * @return the article_pics_str
	 */
	public String getArticle_pics_str() {
		return article_pics_str;
	}

	/**
	 * @return the article_pub_time
	 */
	public String getArticle_pub_time() {
		return article_pub_time;
	}

	/**
	 * @return the article_share_url
	 */
	public String getArticle_share_url() {
		return article_share_url;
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
	 * @return the has_gift
	 */
	public String getHas_gift() {
		return has_gift;
	}

	/**
	 * @param article_content
	 *            the article_content to set
	 */
	public void setArticle_content(String article_content) {
		this.article_content = article_content;
	}

	/**
	 * @param article_desc
	 *            the article_desc to set
	 */
	public void setArticle_desc(String article_desc) {
		this.article_desc = article_desc;
	}

	/**
	 * @param article_path
	 *            the article_path to set
	 */
	public void setArticle_path(String article_path) {
		this.article_path = article_path;
	}

	/**
	 * @param article_pics_str
	 *            the article_pics_str to set
	 */
	public void setArticle_pics_str(String article_pics_str) {
		this.article_pics_str = article_pics_str;
	}

	/**
	 * @param article_pub_time
	 *            the article_pub_time to set
	 */
	public void setArticle_pub_time(String article_pub_time) {
		this.article_pub_time = article_pub_time;
	}

	/**
	 * @param article_share_url
	 *            the article_share_url to set
	 */
	public void setArticle_share_url(String article_share_url) {
		this.article_share_url = article_share_url;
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
	 * @param has_gift
	 *            the has_gift to set
	 */
	public void setHas_gift(String has_gift) {
		this.has_gift = has_gift;
	}

	@Override
	public String toString() {
		return "ArticleInfoItemTO [article_title=" + article_title + ", article_desc=" + article_desc
				+ ", article_thumb_path=" + article_thumb_path + ", article_path=" + article_path
				+ ", article_content=" + article_content + ", article_pub_time=" + article_pub_time
				+ ", article_pics_str=" + article_pics_str + ", article_share_url=" + article_share_url + ", has_gift="
				+ has_gift + "]";
	}
}

/*
 * Caches article detail rows in the articleInfo table, keyed by ArticleId. saveArticleInfo first
 * looks for a row with the id and inserts one only if none is found, so the first detail stored
 * for an id is kept and later saves change nothing. queryArticleInfo reads the content, image
 * string and share URL back into a new ArticleInfoItemTO.
 */
package com.cyroto.jubao.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyroto.jubao.data.to.ArticleInfoItemTO;

/**
 * 文章详情表处理类
 * 
 */
public final class ArticleInfoDao extends BaseDao {

	// 唯一实例对象
	private static ArticleInfoDao sInstance;

	private ArticleInfoDao(Context context) {
		super(context);
		initDatabase(context);
	}

	public static synchronized ArticleInfoDao getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ArticleInfoDao(context);
		}
		return sInstance;
	}

	/**
	 * 查询文章详情
	 */
	public final ArticleInfoItemTO queryArticleInfo(String article_id) {
		// A new object is returned even when no row matches, with its three fields left null.
		ArticleInfoItemTO articleInfoItemTO = new ArticleInfoItemTO();
		String[] whereArgs = { String.valueOf(article_id) };
		Cursor cursor = database.query("articleInfo", null,
				"ArticleId" + "=?", whereArgs, null, null, "ArticleId"
						+ " desc", null);
		// Each matching row overwrites the fields, so when several rows match, the last one read
		// is returned.
		while (cursor != null && cursor.moveToNext()) {
			articleInfoItemTO.article_content = cursor.getString(cursor
					.getColumnIndex("ArticleContent"));
			articleInfoItemTO.article_pics_str = cursor.getString(cursor
					.getColumnIndex("ArticleImgs"));
			articleInfoItemTO.article_share_url = cursor.getString(cursor
					.getColumnIndex("ArticleNewsUrl"));
		}
		cursor.close();
		return articleInfoItemTO;
	}

	/**
	 * 文章详情不存在时保存到数据库
	 */
	public final void saveArticleInfo(String article_id, ArticleInfoItemTO articleInfoItemTO) {
		boolean isExistArticle = false;
		String[] whereArgs = { article_id };
		Cursor cursor = database.query("articleInfo", null,
				"ArticleId" + "=?", whereArgs, null, null, null);
		while (cursor != null && cursor.moveToNext()) {
			isExistArticle = true;
		}
		cursor.close();
		// The insert runs in a transaction under LOCK, the same static lock the other DAOs take
		// for writes.
		if (isExistArticle == false) {
			ContentValues cv = new ContentValues();
			cv.put("ArticleId", article_id);
			cv.put("ArticleContent", articleInfoItemTO.article_content);
			cv.put("ArticleImgs", articleInfoItemTO.article_pics_str);
			cv.put("ArticleNewsUrl", articleInfoItemTO.article_share_url);
			synchronized (LOCK) {
				database.beginTransaction();
				try {
					database.insert("articleInfo", null, cv);
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		}
	}
}

/*
 * Reads and writes article list rows through the writable database that BaseDao opens.
 * saveArticles turns ArticleItemTO objects into rows and hands them to bulkInsert. loadArticlePage
 * reads them back twenty at a time, newest publish time first, through queryArticles, which must
 * map each column to the same field that saveArticles writes it from. markAsRead sets one row's
 * read flag, and deleteArticles empties a whole table. A single instance is kept in a static field
 * and reused after the first getInstance call.
 */
package com.cyroto.jubao.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyroto.jubao.data.to.ArticleItemTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章表处理类
 * 
 */
public final class ArticleDao extends BaseDao {

	// 唯一实例对象
	private static ArticleDao sInstance;

	private ArticleDao(Context context) {
		super(context);
		// initDatabase opens the writable database. Until it runs, the inherited database field is
		// null, so it must stay in the constructor before any query.
		initDatabase(context);
	}

	public static synchronized ArticleDao getInstance(Context context) {
		if (sInstance == null) {
			// The context given on the first call is the one kept; later calls ignore their
			// argument.
			sInstance = new ArticleDao(context);
		}
		return sInstance;
	}


	/**
	 * 按发布时间倒序查询文章列表
	 */
	private List<ArticleItemTO> queryArticles(String tableName, String limit) {
		ArticleItemTO articleItemTO;
		List<ArticleItemTO> list = new ArrayList<ArticleItemTO>();
		// tableName must have every column read below, as articleRecommendList and articleHotList
		// do. ArticlePubTime is a TEXT column, so the ordering compares the stored values as text.
		Cursor cursor = database.query(tableName, null, null, null, null, null,
				"ArticlePubTime desc", limit);
		while (cursor != null && cursor.moveToNext()) {
			articleItemTO = new ArticleItemTO();
			articleItemTO.article_id = cursor.getString(cursor
					.getColumnIndex("ArticleId"));
			articleItemTO.article_title = cursor.getString(cursor
					.getColumnIndex("ArticleTitle"));
			articleItemTO.article_desc = cursor.getString(cursor
					.getColumnIndex("ArticleDesc"));
			articleItemTO.article_pub_time = cursor.getString(cursor
					.getColumnIndex("ArticlePubTime"));
			articleItemTO.article_thumb_path = cursor.getString(cursor
					.getColumnIndex("ArticleThumbPic"));
			articleItemTO.article_path = cursor.getString(cursor
					.getColumnIndex("ArticlePic"));
			articleItemTO.article_author =  cursor.getString(cursor
					.getColumnIndex("ArticleAuthor"));
			// The comment count lives in the ArticleRedis column, and saveArticles writes it there
			// too.
			articleItemTO.article_comment_count = cursor.getString(cursor
					.getColumnIndex("ArticleRedis"));
			articleItemTO.lastts = cursor.getString(cursor
					.getColumnIndex("ArticleLastts"));
			articleItemTO.read_flag = cursor.getString(cursor
					.getColumnIndex("ArticleIsReaded"));
			list.add(articleItemTO);
		}
		cursor.close();
		return list;
	}

	/**
	 * 分页查询文章列表（从指定偏移开始，每次20条）
	 */
	public final List<ArticleItemTO> loadArticlePage(String tableName, int offset) {
		// offset counts rows, not pages: offset 40 gives the SQLite limit "40,20", which skips 40
		// rows and returns rows 41 to 60.
		return queryArticles(tableName,offset + ",20");
	}
	
	public final void deleteArticles(String tableName) {
		database.delete(tableName, null, null);
	}
	/**
	 * 更新文章的已读标志
	 */
	public final void markAsRead(String tableName, String article_id) {
		// The table name is joined into the SQL text, while the id goes through a bound argument.
		// The TEXT column stores the 1 as the text "1", which queryArticles returns as read_flag.
		String sql = "update " + tableName + " set ArticleIsReaded=1 where " + "ArticleId"
				+ "=?";
		String[] whereArgs = { String.valueOf(article_id) };
		database.execSQL(sql, whereArgs);
	}
	
	/**
	 * 将文章列表倒序保存到数据库
	 */
	public final void saveArticles(String tableName, List<ArticleItemTO> list) {
		List<ContentValues> values = new ArrayList<ContentValues>();
		// Rows are built from the last item to the first, so the list's last item gets the
		// smallest _id; reads sort by publish time, not _id. Rows are only added, so saving the
		// same article twice gives two rows.
		for (int i = list.size() - 1; i >= 0; i--) {
			ContentValues cv = new ContentValues();
			cv.put("ArticleId", list.get(i).article_id);
			cv.put("ArticleTitle", list.get(i).article_title);
			cv.put("ArticleDesc", list.get(i).article_desc);
			cv.put("ArticlePubTime", list.get(i).article_pub_time);
			cv.put("ArticleThumbPic", list.get(i).article_thumb_path);
			cv.put("ArticlePic", list.get(i).article_path);
			cv.put("ArticleAuthor", list.get(i).article_author);
			cv.put("ArticleRedis", list.get(i).article_comment_count);
			cv.put("ArticleLastts", list.get(i).lastts);
			cv.put("ArticleIsReaded", list.get(i).read_flag);
			values.add(cv);
		}
		// bulkInsert takes LOCK itself; Java monitors are reentrant, so holding it here as well
		// does not block.
		synchronized (LOCK) {
			bulkInsert(values, tableName);
		}

	}
}

/*
 * Records comment rows in CommentList with the current user's id and the comment's ZanNum value.
 * saveComment inserts a row only when the current uid is not empty and no row with the same
 * CommentId exists. It checks and inserts inside one transaction under the shared LOCK.
 * queryComments reads rows back by a filter and limit the caller supplies.
 */
package com.cyroto.jubao.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyroto.jubao.data.to.CommentItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.StringUtils;

/**
 * 评论数据处理
 * 
 */
public final class CommentDao extends BaseDao {
	
	// 唯一实例对象
	private static CommentDao sInstance;
	
	private CommentDao(Context context) {
		super(context);
		initDatabase(context);
	}
	
	public static synchronized CommentDao getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new CommentDao(context);
		}
		return sInstance;
	}
	
	/**
	 * 分页查询评论详情
	 */
	public final CommentItemTO queryComments(String limit, String selection, String[] selectionArgs) {
		// Only one object is returned, and each row overwrites it. With CommentId sorted
		// descending as text, the last row read wins: limit "0,3" leaves it holding the
		// third-highest CommentId. With no match, the fields stay null.
		CommentItemTO commentItemTO = new CommentItemTO();
		Cursor cursor = database.query("CommentList", null,
				selection, selectionArgs, null, null,
				"CommentId" + " desc", limit);
		while (cursor != null && cursor.moveToNext()) {
			commentItemTO.comment_id = cursor.getString(cursor
					.getColumnIndex("CommentId"));
			commentItemTO.comment_uid = cursor.getString(cursor
					.getColumnIndex("UserId"));
			commentItemTO.comment_zan_count = cursor.getString(cursor
					.getColumnIndex("ZanNum"));
		}
		cursor.close();
		return commentItemTO;
	}
	
	/**
	 *  保存评论详情到数据库
	 */
	public final void saveComment(CommentItemTO commentItemTO) {
		// 未登录不保存信息
		if (commentItemTO != null && !StringUtils.isEmpty(LoginManager.getInstance().currentUser.uid)) {
			ContentValues cv = new ContentValues();
			// UserId comes from the current login, not from commentItemTO.
			cv.put("UserId", LoginManager.getInstance().currentUser.uid);
			cv.put("CommentId", commentItemTO.comment_id);
			cv.put("ZanNum", commentItemTO.comment_zan_count);
			synchronized (LOCK) {
				database.beginTransaction();
				try {
					String[] whereArgs = { cv.getAsString("CommentId") };
					// Existence is checked by CommentId alone. A comment already stored under
					// another user is not inserted again, and an existing row's ZanNum is not
					// updated.
					Cursor cursor = database.query("CommentList", null, "CommentId" + "=?",
							whereArgs, null, null, null);
					boolean isExistComment = false;
					while (cursor != null && cursor.moveToNext()) {
						isExistComment = true;
					}
					cursor.close();
					if (isExistComment == false) {
						database.insert("CommentList", null, cv);
					}
					// Marked successful whether or not a row was inserted, so finding a duplicate
					// still ends the transaction normally.
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
			}
		}
	}
	
}

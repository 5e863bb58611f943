/*
 * Opens the database file "playbox_db" at schema version 2 and builds its tables. onCreate makes
 * CommentList, then calls onUpgrade as if coming from version 1 so that the statements in
 * TableSchemas run. An existing version 1 database gets the same statements on upgrade, and any
 * other old version is left unchanged.
 */
package com.cyroto.jubao.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库的访问
 * 
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * 函数名称:构造 函数功能:数据库的打开
	 * 
	 * @param context
	 *            环境
	 */
	public DatabaseHelper(Context context) {
		super(context, "playbox_db", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists CommentList(_id INTEGER PRIMARY KEY AUTOINCREMENT, UserId TEXT , CommentId TEXT , ZanNum TEXT , selected SELECTED)");
		onUpgrade(db, 1, -1);
	}

	/**
	 * 函数名称:onUpgrade 函数功能:升级
	 * 
	 * @param db
	 *            数据库
	 * @param oldVersion
	 *            老版本
	 * @param newVersion
	 *            新版本
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase,
	 *      int, int)
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 1) {
			for (final String sql : TableSchemas.CREATE_STATEMENTS) {
				db.execSQL(sql);
			}
		} else {
			return;
		}

	}
}

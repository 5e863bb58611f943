/*
 * Gives every DAO here its shared database plumbing: a writable SQLiteDatabase opened by
 * initDatabase, a static LOCK shared by all subclasses, and bulkInsert, which writes many rows in
 * one transaction.
 */
package com.cyroto.jubao.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class BaseDao {

	/**
	 * 同步控制锁
	 */
	protected static final byte[] LOCK = new byte[0];

	/**
	 * DatabaseHelper
	 */
	protected DatabaseHelper dbHelper;

	/**
	 * 获得数据库对象
	 */
	protected SQLiteDatabase database;

	public BaseDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	
	/**
	 * 批量插入
	 * 
	 * @param values
	 * @param tableName
	 */
	public final void bulkInsert(List<ContentValues> values, String tableName) {
		synchronized (LOCK) {
			database.beginTransaction();
			try {
				for (int i = 0, size = values.size(); i < size; i++) {
					database.insert(tableName, null, values.get(i));
				}
				// Reached only if no insert threw; otherwise endTransaction rolls back every row
				// of the batch.
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		}
	}
	
	public final void initDatabase(Context context) {
		// Replaces the helper made in the constructor; subclasses call this right after super().
		dbHelper = new DatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
	}

}

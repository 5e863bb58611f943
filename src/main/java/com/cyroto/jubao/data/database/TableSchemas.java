/*
 * Holds the create statements that DatabaseHelper runs for a new database or for one upgraded from
 * version 1. articleRecommendList and articleHotList share one column set, so ArticleDao can work
 * on either by name. All data columns are TEXT, and "if not exists" lets a statement run again
 * without touching existing tables or rows.
 */
package com.cyroto.jubao.data.database;

public final class TableSchemas {

	/**
	 * 创建表的SQL语句
	 */
	public static final String[] CREATE_STATEMENTS = {
		"create table if not exists articleRecommendList(_id INTEGER PRIMARY KEY AUTOINCREMENT, ArticleId TEXT , ArticleTitle TEXT , ArticleDesc TEXT , ArticleAuthor TEXT , ArticlePubTime TEXT , ArticleRedis TEXT , ArticleThumbPic TEXT , ArticlePic TEXT , ArticleLastts TEXT , ArticleContent TEXT , ArticleType TEXT , ArticleIsReaded TEXT )", 
		"create table if not exists articleHotList(_id INTEGER PRIMARY KEY AUTOINCREMENT, ArticleId TEXT , ArticleTitle TEXT , ArticleDesc TEXT , ArticleAuthor TEXT , ArticlePubTime TEXT , ArticleRedis TEXT , ArticleThumbPic TEXT , ArticlePic TEXT , ArticleLastts TEXT , ArticleContent TEXT , ArticleType TEXT , ArticleIsReaded TEXT )", 
		"create table if not exists articleInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, ArticleId TEXT , ArticleImgs TEXT , ArticleNewsUrl TEXT , ArticleContent TEXT  )"
		};

}

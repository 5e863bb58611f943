/*
 * Checks three data rules under the app runtime. JsonParser must map keyed JSON onto transfer
 * objects, read numeric strings into int fields, and give null for non-JSON or mistyped data.
 * UrlBuilder must drop empty query parameters. The article and article-info DAOs must page stored
 * rows newest first, keep a read mark and return saved content. Each DAO comes from a singleton
 * that AppTestCase closes and clears before each test.
 */
package com.cyroto.jubao.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.data.database.ArticleDao;
import com.cyroto.jubao.data.database.ArticleInfoDao;
import com.cyroto.jubao.data.to.ArticleInfoItemTO;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.ArticleTO;
import com.cyroto.jubao.data.to.UserTO;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.playsbox.json.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The data rules the jobs rest on: replies mapped onto TOs, request URLs, the local cache.
 */
public class DataTest extends AppTestCase {

	@Test
	public void repliesMapOntoTheirTransferObjectsByKey() {
		ArticleTO articles = JsonParser.fromJson("{\"status\":0,\"extra\":1,\"data\":[{\"article_id\":\"1001\","
				+ "\"article_title\":\"t\",\"lastts\":\"1750000000\"}]}", ArticleTO.class);
		assertEquals(0, articles.getStatus());
		assertEquals("1001", articles.getData().get(0).article_id);
		assertEquals("1750000000", articles.getData().get(0).lastts);

		UserTO user = JsonParser.fromJson("{\"status\":-1,\"error_msg\":\"wrong password\","
				+ "\"data\":{\"uid\":\"10001\",\"user_level_id\":\"3\",\"checkin_today_status\":1}}", UserTO.class);
		assertEquals("wrong password", user.getError_msg());
		// user_level_id arrives as the string "3" and reads back as the int 3.
		assertEquals(3, user.getData().user_level_id);
		assertEquals(1, user.getData().checkin_today_status);

		// An HTML error page, and a data object where a list is expected, both give null rather
		// than throwing.
		assertNull(JsonParser.fromJson("<html>502</html>", ArticleTO.class));
		assertNull(JsonParser.fromJson("{\"data\":{\"article_id\":\"1\"}}", ArticleTO.class));
	}

	@Test
	public void requestUrlsLeaveOutEmptyParameters() {
		assertEquals("http://www.app-site.example/app/api/jubao_article/list_articles?lastts=0&count=20&cat_id=hot",
				UrlBuilder.getArticlesUri("0", "20", "hot").toString());
		// A null lastts and a blank cat_id are both left out, so only count remains.
		assertEquals("http://www.app-site.example/app/api/jubao_article/list_articles?count=20",
				UrlBuilder.getArticlesUri(null, "20", " ").toString());
	}

	@Test
	public void articleCacheKeepsPagesNewestFirstAndTheReadMark() {
		ArticleDao dao = ArticleDao.getInstance(RuntimeEnvironment.getApplication());
		List<ArticleItemTO> page = new ArrayList<ArticleItemTO>();
		for (int i = 0; i < 25; i++) {
			ArticleItemTO item = new ArticleItemTO();
			item.article_id = String.valueOf(1000 + i);
			// Publish times rise with i, so item 1024 (i = 24) is the newest.
			item.article_pub_time = String.format("2025-06-%02d 10:00:00", i + 1);
			page.add(item);
		}
		// Cleared first so that rows from an earlier save cannot change the counts below.
		dao.deleteArticles("articleHotList");
		dao.saveArticles("articleHotList", page);
		dao.markAsRead("articleHotList", "1024");

		// Offset 0 gives a page of 20, newest first, so 1024 heads it and carries the read mark.
		// Offset 20 gets the remaining 5 of the 25 rows.
		List<ArticleItemTO> first = dao.loadArticlePage("articleHotList", 0);
		assertEquals(20, first.size());
		assertEquals("1024", first.get(0).article_id);
		assertTrue(first.get(0).read_flag != null && first.get(0).read_flag.equals("1"));
		assertFalse("1".equals(first.get(1).read_flag));
		assertEquals(5, dao.loadArticlePage("articleHotList", 20).size());

		ArticleInfoItemTO info = new ArticleInfoItemTO();
		info.article_content = "<p>c</p>";
		// Article content is stored apart from the list rows, keyed by article id.
		ArticleInfoDao.getInstance(RuntimeEnvironment.getApplication()).saveArticleInfo("1024", info);
		assertEquals("<p>c</p>", ArticleInfoDao.getInstance(RuntimeEnvironment.getApplication())
				.queryArticleInfo("1024").article_content);
	}
}

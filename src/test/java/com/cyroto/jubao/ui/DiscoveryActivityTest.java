/*
 * Opens discovery from the home screen's third tab and waits for its banner to fill. It then taps
 * each of the four ranking titles in turn and checks the first nine texts of each list: the place
 * label, name and score of the top three. Last, it taps the navigation bar's right button and
 * checks that a WebViewActivity starts with the rules title and URL.
 */
package com.cyroto.jubao.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TabHost;

import com.cyroto.jubao.AppTestCase;
import com.cyroto.jubao.R;
import com.cyroto.jubao.ui.view.RankingView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/**
 * Discovery: the ranking screen with its banner, four lists and the reward rules.
 */
public class DiscoveryActivityTest extends AppTestCase {

	@Test
	public void rankingsShowFourListsUnderTheBannerAndTheRewardRules() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// The tab's rank row may not be in the tree at once, so the test waits for it.
		waitFor(() -> home.findViewById(R.id.rank_list_layout) != null);
		home.findViewById(R.id.rank_list_layout).performClick();
		DiscoveryActivity discovery = next();
		// The banner's Gallery is found by type inside the banner view; a count above 0 means its
		// data has arrived.
		waitFor(() -> find(discovery.findViewById(R.id.welfare_banner), Gallery.class).getCount() > 0);

		RankingView[] lists = { discovery.scoreRanking, discovery.commentRanking, discovery.shareRanking, discovery.checkinRanking };
		List<List<String>> tops = Arrays.asList(
				Arrays.asList("冠军", "吃瓜群众", "1500分", "亚军", "微博达人", "860分", "季军", "阿花", "480分"),
				Arrays.asList("冠军", "阿花", "6次", "亚军", "微博达人", "6次", "季军", "小明", "5次"),
				Arrays.asList("冠军", "吃瓜群众", "3次", "亚军", "微博达人", "2次", "季军", "阿花", "1次"),
				Arrays.asList("冠军", "吃瓜群众", "10次", "亚军", "阿花", "7次", "季军", "小明", "4次"));
		for (int i = 0; i < lists.length; i++) {
			discovery.titleViews.get(i).performClick();
			View list = lists[i].getView();
			List<String> top = tops.get(i);
			// texts returns the shown texts in layout order, so the top rows come first. The size
			// check keeps subList from throwing while the list is still short.
			waitFor(() -> texts(list).size() >= top.size() && texts(list).subList(0, top.size()).equals(top));
		}

		discovery.getNavigationBar().findViewById(R.id.navigationbar_right_btn_layout).performClick();
		// started() takes the next started activity, which is the one this tap started.
		Intent rules = started();
		assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
		assertEquals("奖励规则", rules.getStringExtra("INTENT_TITLE"));
		assertEquals("http://www.app-site.example//html/app/app_prize.html?device=android", rules.getStringExtra("INTENT_URL"));
	}
}

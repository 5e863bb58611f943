/*
 * Builds a ranking screen made of a banner, four tab titles, a sliding cursor image and a
 * ViewPager holding four RankingView pages. createContentView sets up the navigation bar, sizes
 * and offsets the cursor from the screen width, and builds the pages. All four pages share one
 * BannerView. The page-change and tab-click listeners receive this activity, and selectTitle
 * recolours the titles by page index. The order in which titles and pages are added gives both
 * lists the same indices, 0 to 3, which the tab listeners rely on.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ImagePagerAdapter;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.view.BannerView;
import com.cyroto.jubao.ui.view.RankingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 发现页
 * 
 */
public class DiscoveryActivity extends BaseActivity {

	private View rootView;
	private LinearLayout welfareBanner;
	private BannerView bannerView;
	// 游标偏移量
	int cursorOffset = 0;
	int currentIndex = 0;

	// 分数排行
	RankingView scoreRanking;
	// 评论排行
	RankingView commentRanking;
	// 分享排行
	RankingView shareRanking;
	// 签到排行
	RankingView checkinRanking;

	// 标题集合
	List<TextView> titleViews;
	private TextView tuhaoTitle;
	private TextView guanshuiTitle;
	private TextView fenxiangTitle;
	private TextView qiandaoTitle;

	// 内容集合
	private List<View> pageViews;
	ViewPager contentPager;

	// 页面适配器
	private ImagePagerAdapter pagerAdapter;

	// 游标
	ImageView cursorImage;
	int tabGap;

	Context context;

	/**
	 * 将指定标题设为选中颜色，其余标题恢复默认颜色
	 */
	static void selectTitle(DiscoveryActivity activity, int index) {
		// Every title is reset to grey first, so exactly one title ends up pink; index must be 0
		// to 3, or get throws IndexOutOfBoundsException.
		int color = activity.getResources().getColor(R.color.font_color_gry);
		for (TextView view : activity.titleViews) {
			view.setTextColor(color);
		}
		activity.titleViews.get(index).setTextColor(
				activity.getResources().getColor(R.color.font_color_pink));
	}

	/**
	 * 初始化内容视图
	 */
	@Override
	protected final View createContentView() {
		// Assigned before the navigation bar setup below, which reads resources through context.
		context = this;
		PlaysBoxApp.getInstance().addActivity(this);
		getNavigationBar()
				.setTitle(context.getResources().getString(R.string.faxian_ranking_list));
		getNavigationBar().setLeftButtonClickListener(new DiscoveryBackListener(this));
		getNavigationBar().setRightButtonText(
				context.getResources().getString(R.string.prompt_reward_rules));
		getNavigationBar().setRightButtonClickListener(new DiscoveryRewardRulesClickListener(this));

		rootView = View.inflate(this, R.layout.activity_discovery_layout, null);
		titleViews = new ArrayList<TextView>();
		pageViews = new ArrayList<View>();
		welfareBanner = (LinearLayout) rootView.findViewById(R.id.welfare_banner);
		// This single banner instance is passed to every RankingView below, so all pages refer to
		// the same banner.
		bannerView = new BannerView(context, "4", true);
		welfareBanner.addView(bannerView.getView());
		cursorImage = (ImageView) rootView.findViewById(R.id.welfare_bar_cursor);
		DisplayMetrics dm = new DisplayMetrics();
		// The metrics are read through the activity that PlaysBoxApp reports as current, not
		// through this activity directly.
		PlaysBoxApp.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 获取分辨率宽度
		// Each of the four tabs spans a quarter of the screen, so the cursor does too; at 1080 px
		// wide it is 270 px.
		cursorImage.getLayoutParams().width = screenWidth / 4;
		// Integer division gives half a tab width: 1080 / 2 = 540, and 540 / 4 = 135. An odd width
		// such as 1081 also gives 135.
		cursorOffset = (screenWidth / 2) / 4;// 计算位移偏移值
		Matrix matrix = new Matrix();
		// The translation shifts the cursor image inside its view by cursorOffset, which places it
		// in the middle of the first tab.
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);// 设置初始化位移值

		tuhaoTitle = (TextView) rootView.findViewById(R.id.ranking_tuhao_title);
		// The add order fixes each title's index: tuhao 0, guanshui 1, fenxiang 2, qiandao 3.
		titleViews.add(tuhaoTitle);
		guanshuiTitle = (TextView) rootView.findViewById(R.id.ranking_guanshui_title);
		titleViews.add(guanshuiTitle);
		fenxiangTitle = (TextView) rootView.findViewById(R.id.ranking_fenxiang_title);
		titleViews.add(fenxiangTitle);
		qiandaoTitle = (TextView) rootView.findViewById(R.id.ranking_qiandao_title);
		titleViews.add(qiandaoTitle);

		contentPager = (ViewPager) rootView.findViewById(R.id.welfare_content);

		scoreRanking = new RankingView(context, "score", bannerView);
		// Only the score page loads its data at creation; the other three pages are built without
		// calling initializationData here.
		scoreRanking.initializationData();
		pageViews.add(scoreRanking.getView());

		commentRanking = new RankingView(context, "comment", bannerView);
		pageViews.add(commentRanking.getView());

		shareRanking = new RankingView(context, "share", bannerView);
		pageViews.add(shareRanking.getView());

		checkinRanking = new RankingView(context, "checkin", bannerView);
		pageViews.add(checkinRanking.getView());

		// Pages are added in the same order as the titles, so page n matches title n and the tab
		// listener built with index n.
		pagerAdapter = new ImagePagerAdapter(pageViews);
		contentPager.setAdapter(pagerAdapter);

		contentPager.setOnPageChangeListener(new DiscoveryPageChangeListener(this));

		// 头标点击监听 移动到第几项
		tuhaoTitle.setOnClickListener(new DiscoveryTabClickListener(this, 0));
		guanshuiTitle.setOnClickListener(new DiscoveryTabClickListener(this, 1));
		fenxiangTitle.setOnClickListener(new DiscoveryTabClickListener(this, 2));
		qiandaoTitle.setOnClickListener(new DiscoveryTabClickListener(this, 3));
		return rootView;
	}

	@Override
	protected final View loadData() {
		// Registers the activity with PlaysBoxApp again and returns null; the whole view tree is
		// built in createContentView.
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}
}

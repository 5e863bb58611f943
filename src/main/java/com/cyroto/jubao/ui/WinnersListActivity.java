/*
 * Pull-to-refresh list of winners built on WinnerListAdapter, with two modes chosen by
 * INTENT_WINNERS_FLAG_KEY. In winners mode the bar shows the intent title and the rob-prizes
 * button is made visible. Otherwise the bar shows the prize_win_list string, and the button keeps
 * the visibility set in its layout. Both modes load the same requests: pages of 20 for the
 * intent's activity id through ListPageController, reporting to WinnersListDataListener. loadMore
 * continues after the last item, and resetList empties the list for a fresh start.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.WinnerListAdapter;
import com.cyroto.jubao.data.to.WinnerItemUserlistTO;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.playsbox.listview.CustomListView;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

/**
 * 中奖列表及爆料狂人列表
 */
public class WinnersListActivity extends BaseActivity
{
	private View contentView = null;

	Context context;

	PullToRefreshListView refreshList;
	TextView fansTitle;
	private Button robButton;

	WinnerListAdapter winnersAdapter; //爆料狂人 中奖列表共用
	private HttpRequest firstLoader;
	private HttpRequest moreLoader;
	ListPageController listController;

	String showId;
	String title;
	String url;
	/**
	 * It is false when the extra is absent, which selects the prize-list title.
	 */
	boolean winnersMode;

	@Override
	protected final View createContentView()
	{
		context = this;
		PlaysBoxApp.getInstance().addActivity(this);

		// 传入showId 中奖列表
		showId = getIntent().getStringExtra("INTENT_ACTIVITY_ACTID");
		title = getIntent().getStringExtra("INTENT_TITLE");
		url = getIntent().getStringExtra("INTENT_URL");
		winnersMode = getIntent().getBooleanExtra("INTENT_WINNERS_FLAG_KEY", false);
		
		String prizeListTitle = context.getResources().getString(R.string.prize_win_list);
		// With winnersMode false, the bar shows the prize_win_list text whatever INTENT_TITLE
		// holds.
		String barTitle = winnersMode ? title : prizeListTitle;
		
		getNavigationBar().setTitle(barTitle);
		getNavigationBar().setLeftButtonClickListener(new WinnersListBackListener(this));
		getNavigationBar().setRightButtonClickListener(new WinnersListShareListener(this));
		contentView = View.inflate(this, R.layout.activity_winners_list_view_layout, null);

		refreshList = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);

		// 爆料狂人标题\按钮
		View fansTitlebar =  View.inflate(this, R.layout.view_fans_list_layout, null);
		CustomListView listView = refreshList.getRefreshableView();
		// The fans header is inflated on its own and added to the inner list before loading
		// starts; fansTitle is taken from it.
		listView.addHeaderView(fansTitlebar);

		fansTitle = (TextView) fansTitlebar.findViewById(R.id.fans_title);

		
		// Found in the activity layout, not in the list header.
		robButton = (Button) contentView.findViewById(R.id.rob_prizes_btn); // 我要疯有奖按钮

		// There is no else branch, so outside winners mode the button keeps whatever visibility
		// the layout gives it.
		if (winnersMode)
		{
			robButton.setVisibility(View.VISIBLE);

		} 

		//列表请求配置
		// 默认获取福利中奖列表
		firstLoader = new HttpRequest(UrlBuilder.getWinnersUri("0", "20", showId, null));
		moreLoader = new HttpRequest(UrlBuilder.getWinnersUri("0", "20", showId, null));

		winnersAdapter = new WinnerListAdapter(context);

		listController = new ListPageController(context, refreshList, winnersAdapter, firstLoader, moreLoader);
		listController.setDataListener(new WinnersListDataListener(this));
		listController.startLoading();

		// 我要疯有奖按钮点击事件
		robButton.setOnClickListener(new WinnersListHomeListener(this));

		return contentView;
	}

	void loadMore()
	{
		// Pulling is allowed from both ends once a page exists.
		refreshList.setMode(com.cyroto.playsbox.widget.library.PullMode.BOTH);
		int count = winnersAdapter.getCount();
		WinnerItemUserlistTO item = winnersAdapter.getItem(count - 1);
		// The next page starts at the last item's lastts. The adapter must not be empty.
		listController.setPullUpUri(UrlBuilder.getWinnersUri(item.lastts, "20", showId, null));
	}

	void resetList()
	{
		// Empties the adapter and allows only pulling from the start, so a fresh first page must
		// load before more pages can be requested.
		winnersAdapter.clearItems();
		refreshList.setMode(com.cyroto.playsbox.widget.library.PullMode.PULL_FROM_START);
	}

	@Override
	protected final View loadData()
	{
		PlaysBoxApp.getInstance().addActivity(this);

		return null;
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}
}

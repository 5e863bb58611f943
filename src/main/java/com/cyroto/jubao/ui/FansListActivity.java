/*
 * Shows a pull-to-refresh list of the participants in a welfare activity, which arrives through
 * the intent. createContentView builds two HttpRequests for the participants URI, both starting at
 * timestamp "0" with a page size of "20". It passes them with a FansAdapter to a
 * ListPageController and then starts loading. resetList and loadMoreFans switch the list's pull
 * mode, and loadMoreFans points the pull-up request at the page after the last loaded item.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.FansAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.FansWinnerItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

/**
 * 
 * 活动粉丝列表
 * 
 */
public class FansListActivity extends BaseActivity {

	/** 控件 */
	private View rootView;
	PullToRefreshListView listView;
	Context context;
	TextView titleView;
	/** 数据 */
	// 适配器
	FansAdapter fansAdapter;
	// 控制器
	ListPageController listPresenter;
	private HttpRequest fansRequest;
	private HttpRequest pullUpRequest;
	// 传入对象
	ActivityFuliItemTO activityItem;

	/**
	 * 清空列表并只允许下拉刷新
	 */
	static void resetList(FansListActivity activity) {
		// Clearing the items and allowing only pull-from-start disables paging until loadMoreFans
		// switches the mode back to BOTH.
		activity.fansAdapter.clearItems();
		activity.listView.setMode(com.cyroto.playsbox.widget.library.PullMode.PULL_FROM_START);
	}

	/**
	 * 以最后一项的时间戳加载下一页
	 */
	static void loadMoreFans(FansListActivity activity) {
		activity.listView.setMode(com.cyroto.playsbox.widget.library.PullMode.BOTH);
		int count = activity.fansAdapter.getCount();
		// The adapter must hold at least one item, because the last index is count - 1.
		FansWinnerItemTO lastItem = activity.fansAdapter.getItem(count - 1);
		// The next page starts at the last item's lastts and keeps the same page size of "20" as
		// the first request.
		activity.listPresenter.setPullUpUri(UrlBuilder.getFuliParticipantsUri(
				LoginManager.getInstance().currentUser.uid, activity.activityItem.activity_id,
				lastItem.lastts, "20"));
	}

	@Override
	protected final View createContentView() {
		context = this;
		PlaysBoxApp.getInstance().addActivity(this);
		// 接收福利活动对象
		activityItem = (ActivityFuliItemTO) getIntent().getSerializableExtra(
				"INTENT_FULI_ITEM_TO_KEY");
		getNavigationBar().setTitle(
				context.getResources().getString(R.string.fuli_info_fans_list));
		getNavigationBar().setLeftButtonClickListener(new FansListBackListener(this));
		getNavigationBar().setRightButtonClickListener(new FansListShareListener(this));

		rootView = View.inflate(this, R.layout.pulltorefresh_list_view_layout, null);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		View headView = View.inflate(this, R.layout.view_fans_list_layout, null);
		listView.getRefreshableView().addHeaderView(headView);

		titleView = (TextView) headView.findViewById(R.id.fans_title);
		
		// 初始化请求
		fansRequest = new HttpRequest(UrlBuilder.getFuliParticipantsUri(
				LoginManager.getInstance().currentUser.uid, activityItem.activity_id,
				"0", "20"));
		// The pull-up request starts out identical to the refresh request; loadMoreFans later
		// replaces its URI through the controller.
		pullUpRequest = new HttpRequest(UrlBuilder.getFuliParticipantsUri(
				LoginManager.getInstance().currentUser.uid, activityItem.activity_id,
				"0", "20"));
		// 初始化适配器
		fansAdapter = new FansAdapter(context);
		// 初始化控制器
		listPresenter = new ListPageController(context, listView, fansAdapter,
				fansRequest, pullUpRequest);
		// The listener is registered before startLoading, so the first response already reaches
		// it.
		listPresenter.setDataListener(new FansListDataListener(this));
		listPresenter.startLoading();
		return rootView;
	}

	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}

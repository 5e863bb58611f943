/*
 * Shows one lottery activity: a scratch card or a shake view as the header of a pull-to-refresh
 * list of winners for one actId. createContentView reads the intent extras and builds the header
 * by type. It then hands two winner requests, the adapter and a refresh runnable to
 * ListPageController, which starts loading at once. loadMoreWinners resets the pull-up URL from
 * the last loaded item. The header type also decides how Back, pause and resume behave.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.WinnerListAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.to.WinnerItemUserlistTO;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.view.GuagualeView;
import com.cyroto.jubao.ui.view.ShakeView;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

public class LotteryActivity extends BaseActivity{
	
	Context context;
	GuagualeView scratchView;
	ShakeView shakeView;
	WinnerListAdapter listAdapter;
	PullToRefreshListView listView;
	private HttpRequest listRequest;
	private HttpRequest pullUpRequest;
	ListPageController listController;
	ImageView lotteryImage;
	String actId;
	private String title;
	String url;
	private int lotteryType;
	AnimationSet animationSet;
	boolean animating;
	
	private View rootView;

	// Loads the next page of winners after the last loaded item
	static void loadMoreWinners(LotteryActivity activity) {
		// The adapter must hold at least one item, since index count - 1 is read; with 20 items,
		// the item at index 19 supplies lastts.
		int count = activity.listAdapter.getCount();
		WinnerItemUserlistTO item = activity.listAdapter.getItem(count - 1);
		// Paging continues from the last item's lastts with page size 20, for the same actId.
		activity.listController.setPullUpUri(UrlBuilder.getWinnersUri(item.lastts, "20", activity.actId, null));
	}

	static void clearWinners(LotteryActivity activity) {
		// Empties only the adapter; the pull-up URL keeps whatever value was last set.
		activity.listAdapter.clearItems();
	}

	@Override
	protected final View createContentView() {
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		this.context = this;
		actId = getIntent().getStringExtra("INTENT_ACTIVITY_ACTID");
		title = getIntent().getStringExtra("INTENT_TITLE");
		url = getIntent().getStringExtra("INTENT_URL");
		// Defaults to 0 when the extra is missing, which builds the scratch card; any other value
		// builds a ShakeView.
		lotteryType = getIntent().getIntExtra("INTENT_TYPE", 0);
		getNavigationBar().setLeftButtonClickListener(new LotteryBackClickListener(this));
		getNavigationBar().setRightButtonClickListener(new LotteryShareClickListener(this));
		getNavigationBar().setTitle(title);
		rootView = View.inflate(context, R.layout.activity_lottery_layout, null);
		lotteryImage = (ImageView) rootView.findViewById(R.id.lottery_imageView);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		if (lotteryType == 0) {
			// Only the scratch view also receives the list view; the shake view gets just the
			// context and actId.
			scratchView = new GuagualeView(context, actId, listView);
			listView.getRefreshableView().addHeaderView(scratchView.getView());
		}else{
			shakeView = new ShakeView(context, actId);
			listView.getRefreshableView().addHeaderView(shakeView.getView());
		}
		
		// Both the pull-down and pull-up requests start at timestamp "0" for this actId.
		listRequest = new HttpRequest(UrlBuilder.getWinnersUri("0", "20", actId, null));
		pullUpRequest = new HttpRequest(UrlBuilder.getWinnersUri("0", "20", actId, null));
		listAdapter = new WinnerListAdapter(context);
		listController = new ListPageController(context, listView, listAdapter, listRequest, pullUpRequest, new LotteryRefreshRunnable(this));
		// The data listener is attached before startLoading, so it is in place for the first
		// loaded page.
		listController.setDataListener(new LotteryWinnerDataListener(this));
		listController.startLoading();

		AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
		alphaAnimation.setDuration(500);
		alphaAnimation.setRepeatCount(Animation.INFINITE);
		alphaAnimation.setRepeatMode(Animation.REVERSE);
		TranslateAnimation upAnimation = new TranslateAnimation(0, 0, 0, -50);
		upAnimation.setDuration(500);
		upAnimation.setRepeatCount(Animation.INFINITE);
		upAnimation.setRepeatMode(Animation.REVERSE);
		// With true, the set shares one interpolator. The set and both children repeat forever,
		// reversing every 500 ms: the view fades from 1 to 0 alpha while rising 50 px, then both
		// return. The set is only built here; this method does not start it.
		animationSet = new AnimationSet(true);
		animationSet.setDuration(500);
		animationSet.setRepeatCount(Animation.INFINITE);
		animationSet.setRepeatMode(Animation.REVERSE);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(upAnimation);

		listView.setOnScrollListener(new LotteryScrollListener(this));
		return rootView;
	}
	
	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().setCurrentActivity(this);
		return null;
	}

	@Override
	public void onBackPressed() {
		// On a scratch card, Back calls scratchView.finish instead of this activity's finish, so
		// the view decides how the screen closes.
		if (lotteryType == 0 && scratchView != null) {
			scratchView.finish();
		} else {
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume reach the shake view only when lotteryType is 1; the scratch view gets
		// neither call.
		if (lotteryType==1&&shakeView!=null) {
			shakeView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (lotteryType==1&&shakeView!=null) {
			shakeView.onResume();
		}
	}

}

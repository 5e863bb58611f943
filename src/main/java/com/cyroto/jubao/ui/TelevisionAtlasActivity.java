/*
 * Grid of a show's images with pull-to-refresh paging. GridPageController drives loading through
 * two HttpRequest objects, one for the latest page and one for more pages. Both start at "0" with
 * a page size of 20 for the intent's show id. TelevisionAtlasDataListener is the controller's data
 * listener, and grid item taps go to TelevisionAtlasItemClickListener. loadMore moves the pull-up
 * request so it continues after the last loaded item.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.StillsAdapter;
import com.cyroto.jubao.data.to.ImagesItemTO;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.GridPageController;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.playsbox.widget.gridview.HeaderGridView;
import com.cyroto.playsbox.widget.library.PullToRefreshGridView;

/**
 * 影视风采相册activity
 */
public class TelevisionAtlasActivity extends BaseActivity
{
	private View contentView = null;

	Context context;
	String showId;
	String showTitle;
	
	PullToRefreshGridView refreshGrid;	
	private HttpRequest latestLoader;
	private HttpRequest moreLoader;
	GridPageController pageController;
	
	HeaderGridView gridView;
	StillsAdapter imageAdapter;


	@Override
	protected final View createContentView()
	{
		context = this;
		
		showId = getIntent().getStringExtra("INTENT_ID");
		showTitle = getIntent().getStringExtra("INTENT_TITLE");
		
		PlaysBoxApp.getInstance().addActivity(this);
		getNavigationBar().setTitle(showTitle);
		getNavigationBar().setLeftButtonClickListener(new TelevisionAtlasBackListener(this));
	
		contentView = View.inflate(this, R.layout.activity_television_gridview_layout, null);
		imageAdapter = new StillsAdapter(context); 
		refreshGrid = (PullToRefreshGridView) contentView.findViewById(R.id.pull_refresh_grid);
		// Item clicks are registered on this inner HeaderGridView, not on the pull-to-refresh
		// wrapper.
		gridView = refreshGrid.getRefreshableView();
		

		// 默认获取最新图片列表
		latestLoader = new HttpRequest(UrlBuilder.getResourceImagesUri("0",	"20", showId));
		// 更多图片列表
		moreLoader = new HttpRequest(UrlBuilder.getResourceImagesUri("0", "20", showId));

		pageController = new GridPageController(context, refreshGrid, imageAdapter, latestLoader, moreLoader);
		pageController.setDataListener(new TelevisionAtlasDataListener(this));
		// Loading starts before the click listener and margins are set; those only affect later
		// taps and layout.
		pageController.startLoading();
		
		//点击事件
		gridView.setOnItemClickListener(new TelevisionAtlasItemClickListener(this));
		
		//适配屏幕
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Four units are scaled by ScreenUtil for each side. The new layout params replace the
		// ones the grid had from the inflated layout.
		lp.leftMargin = ScreenUtil.scaleWidth(context, 4);
		lp.rightMargin = ScreenUtil.scaleWidth(context, 4);
		refreshGrid.setLayoutParams(lp);
		
		return contentView;
	}

	/**
	 * 以最后一项的时间戳加载下一页
	 */
	void loadMore()
	{
		// Pulling is allowed from both ends once a page is present, so a further page can be
		// requested.
		refreshGrid.setMode(com.cyroto.playsbox.widget.library.PullMode.BOTH);
		// Requires a non-empty adapter, since the index used is count - 1.
		int count = imageAdapter.getCount();
		ImagesItemTO item = imageAdapter.getItem(count - 1);
		// The next page uses the last item's lastts as its start, with the same size 20 and show
		// id. With 20 items loaded, item 19's lastts starts the next request.
		pageController.setPullUpUri(UrlBuilder.getResourceImagesUri(item.lastts, "20", showId));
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

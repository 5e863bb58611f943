/*
 * Detail screen for a finished welfare activity: a pull-to-refresh list of resources with
 * WelfareInfoView as the list header. ListPageController loads pages of 20 through two requests
 * keyed on the current user's uid and the activity id, and reports to WelfarendDataListener.
 * loadMore points later pages at the last item's lastts. splitResources divides a loaded info
 * block: "gallary" items go to an AtlasResourcesView that is inserted into the header once, and
 * the rest are returned for the list. playVideo and openArticle start the follow-on screens for a
 * chosen resource.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ResourceListAdapter;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.FuliInfoItemTO;
import com.cyroto.jubao.data.to.ShowInfoItemResourceTO;
import com.cyroto.jubao.data.to.ShowInfoItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.view.AtlasResourcesView;
import com.cyroto.jubao.ui.view.WelfareInfoView;
import com.cyroto.playsbox.listview.CustomListView;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利历史详情页
 */
public class WelfarendActivity extends BaseActivity
{
	private View contentView = null;

	Context context;

	ActivityFuliItemTO activityItem;
	private FuliInfoItemTO infoItem;
	
	WelfareInfoView infoView;
	AtlasResourcesView atlasView;
	PullToRefreshListView refreshList;
	ResourceListAdapter resourceAdapter;
	
	private HttpRequest firstLoader;
	private HttpRequest moreLoader;
	ListPageController listController;
	
	/**
	 * Guards the one-time insertion of atlasView into the header's atlas layout. It never resets,
	 * so later pages do not add the view again.
	 */
	boolean atlasAdded = false;
	
	@Override
	protected final View createContentView()
	{
		context = this;
		PlaysBoxApp.getInstance().addActivity(this);

		activityItem = (ActivityFuliItemTO) getIntent().getSerializableExtra("INTENT_FULI_ITEM_TO_KEY");
		infoItem = (FuliInfoItemTO) getIntent().getSerializableExtra("INTENT_FULI_INFO_ITEM_TO_KEY");
		
		// activityItem must be present: its name, picture and id are read with no null check.
		getNavigationBar().setTitle(activityItem.activity_name);
		getNavigationBar().setLeftButtonClickListener(new WelfarendBackListener(this));
		getNavigationBar().setRightButtonClickListener(new WelfarendShareListener(this));
		contentView = View.inflate(this, R.layout.pulltorefresh_list_view_layout, null);
		
		refreshList = (PullToRefreshListView)contentView.findViewById(R.id.pull_refresh_list);
		
		infoView = new WelfareInfoView(context, activityItem, infoItem);
		atlasView = new AtlasResourcesView(context, activityItem.activity_name, activityItem.activity_pic, false);
		
		refreshList.setOnItemClickListener(new WelfarendItemClickListener(this));
		//将福利详情view置于主列表header处
		CustomListView listView = refreshList.getRefreshableView();
		// The header is added before the list controller is created and loading starts.
		listView.addHeaderView(infoView.getView());

		// 默认获取最新列表
		firstLoader = new HttpRequest(UrlBuilder.getFuliInfoUri(
				LoginManager.getInstance().currentUser.uid, 
				activityItem.activity_id, 
				"0",
				"20"));

		moreLoader = new HttpRequest(UrlBuilder.getFuliInfoUri(
				LoginManager.getInstance().currentUser.uid, 
				activityItem.activity_id, 
				"0",
				"20"));

		resourceAdapter = new ResourceListAdapter(context);

		listController = new ListPageController(context, refreshList, resourceAdapter, firstLoader, moreLoader);
		listController.setDataListener(new WelfarendDataListener(this));
		listController.startLoading();

		return contentView;
	}

	/**
	 * 图集资源交给图集view显示，其余资源返回给列表
	 */
	List<ShowInfoItemResourceTO> splitResources(ShowInfoItemTO info)
	{
		// resource_type must be non-null, since equals is called on it, and the match is on the
		// exact string "gallary".
		List<ShowInfoItemResourceTO> listResources = new ArrayList<ShowInfoItemResourceTO>();
		List<ShowInfoItemResourceTO> galleryResources = new ArrayList<ShowInfoItemResourceTO>();
		for (ShowInfoItemResourceTO resource : info.resources)
		{
			if (resource.resource_type.equals("gallary"))
			{
				if (!atlasAdded)
				{
					// The atlas view is attached at the first gallery resource only, so a page
					// with no gallery items leaves the header without it.
					infoView.getAtlasLayout().addView(atlasView.getView());
					atlasAdded = true;
				}
				galleryResources.add(resource);
				continue;
			}
			listResources.add(resource);
		}
		// Called on every split, even with an empty gallery list. For example, resources [gallary,
		// video, gallary] give a gallery list of two, and the returned list has one item.
		atlasView.obtainImagesData(galleryResources);
		return listResources;
	}

	void playVideo(ShowInfoItemResourceTO resource)
	{
		Intent intent = new Intent(context, WelfarendVideoWebActivity.class);
		// These extras match the keys WelfarendVideoWebActivity reads for its URL and title.
		intent.putExtra("INTENT_VIDEO_URL_KEY", resource.resource_external_url);
		intent.putExtra("INTENT_TITLE", resource.resource_name);
		context.startActivity(intent);
	}

	void openArticle(ShowInfoItemResourceTO resource)
	{
		// The resource is mapped field by field into a new ArticleItemTO so GossipInfoActivity can
		// open it as an article; resource_pic becomes article_path.
		ArticleItemTO article = new ArticleItemTO();
		article.article_id = resource.resource_id;
		article.article_author = resource.resource_author;
		article.article_title = resource.resource_name;
		article.article_desc = resource.resource_desc;
		article.article_thumb_path = resource.resource_thumb_img_url;
		article.article_path = resource.resource_pic;
		Intent intent = new Intent(context, GossipInfoActivity.class);
		intent.putExtra("INTENT_GOSSIP_KEY", article);
		context.startActivity(intent);
	}

	void loadMore()
	{
		// Enables pulling from both ends, then aims the next page at the last item's lastts with
		// size 20. Requires a non-empty adapter, since the index is count - 1.
		refreshList.setMode(com.cyroto.playsbox.widget.library.PullMode.BOTH);
		int count = resourceAdapter.getCount();
		ShowInfoItemResourceTO item = resourceAdapter.getItem(count - 1);
		listController.setPullUpUri(UrlBuilder.getFuliInfoUri(LoginManager.getInstance().currentUser.uid, activityItem.activity_id, item.lastts, "20"));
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

/*
 * Builds a pull-to-refresh list of a show's resources under an AtlasResourcesView header that
 * shows the title, picture, description and gallery images. If a ShowInfoItemTO is passed in, it
 * is shown directly; otherwise ListPageController loads the first page and sends it to
 * TelevisionPullListener. initListData sends gallery resources to the header and returns the rest
 * for the list. loadMore points the next page request at the last row's lastts.
 * ResourceItemClickListener sends taps to actionVideo or actionArticle. In the constructor,
 * initView must run before obtainListData, which uses the list and header it creates.
 */
package com.cyroto.jubao.ui.view;

import android.content.Intent;
import android.view.View;

import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.ResourceListAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.ShowInfoItemResourceTO;
import com.cyroto.jubao.data.to.ShowInfoItemTO;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.ui.GossipInfoActivity;
import com.cyroto.jubao.ui.WelfarendVideoWebActivity;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;
import com.cyroto.playsbox.widget.library.PullMode;

import java.util.ArrayList;
import java.util.List;

public class TelevisionIntroductionView {

	/**
	 * Package-visible so that TelevisionPullListener and ResourceItemClickListener can reach it.
	 */
	BaseActivity mContext;
	private ShowItemTO mShowItemTO;
	private View mRootView;
	PullToRefreshListView mPullToRefreshListView;
	AtlasResourcesView mTvAtlasResourcesView;
	private HttpRequest mPullDownEngine;
	private HttpRequest mPullUpEngine;
	ResourceListAdapter mTvIntroductionAdapter;
	private ShowInfoItemTO mShowInfoItemTO;
	private ListPageController mLoader;

	public TelevisionIntroductionView(BaseActivity context, ShowItemTO showItemTO, ShowInfoItemTO showInfoItemTO) {
		mContext = context;
		mShowItemTO = showItemTO;
		mShowInfoItemTO=showInfoItemTO;
		mRootView = View.inflate(context, R.layout.pulltorefresh_list_view_layout, null);
		initView();
		obtainListData();
		setEvent();
	}

	final void actionVideo(ShowInfoItemResourceTO showInfoItemResourceTO) {
		Intent intent = new Intent(mContext, WelfarendVideoWebActivity.class);
		// The video page receives the resource's external URL and uses its name as the title.
		intent.putExtra("INTENT_VIDEO_URL_KEY", showInfoItemResourceTO.resource_external_url);
		intent.putExtra("INTENT_TITLE", showInfoItemResourceTO.resource_name);
		mContext.startActivity(intent);
	}

	/**
	 * Copies the resource fields into an ArticleItemTO; note that resource_pic becomes
	 * article_path and resource_thumb_img_url becomes the thumbnail.
	 */
	final void actionArticle(ShowInfoItemResourceTO itemTO) {
    // 跳到文章展示页面
    ArticleItemTO articleItemTO = new ArticleItemTO();
    articleItemTO.article_id = itemTO.resource_id;
    articleItemTO.article_author = itemTO.resource_author;
    articleItemTO.article_title = itemTO.resource_name;
    articleItemTO.article_desc = itemTO.resource_desc;
    articleItemTO.article_thumb_path = itemTO.resource_thumb_img_url;
    articleItemTO.article_path = itemTO.resource_pic;
    
    Intent intent = new Intent(mContext, GossipInfoActivity.class);
    intent.putExtra("INTENT_GOSSIP_KEY", articleItemTO);
    mContext.startActivity(intent);
  }

	/**
	 * Requires a non-empty adapter, since it reads the item at count − 1. Callers run it only
	 * after setting or appending a non-empty list. Mode BOTH turns on pull-up loading for the next
	 * 20 items after that item's lastts.
	 */
	final void loadMore() {
		mPullToRefreshListView.setMode(PullMode.BOTH);
		int length=mTvIntroductionAdapter.getCount();
		ShowInfoItemResourceTO itemTO=mTvIntroductionAdapter.getItem(length-1);
		mLoader.setPullUpUri(UrlBuilder.getShowInfoUri(LoginManager.getInstance().currentUser.uid,mShowItemTO.show_id,itemTO.lastts, "20"));
	}

	/**
	 * Each resource goes to exactly one side. For example, [gallary, video, article] gives the
	 * header one image, returns two rows and calls obtainhasVedioData twice. obtainImagesData runs
	 * even when the gallery list is empty.
	 */
	final List<ShowInfoItemResourceTO> initListData(ShowInfoItemTO showInfoItemTO) {
		List<ShowInfoItemResourceTO> showInfoItemTOList = new ArrayList<>();
		List<ShowInfoItemResourceTO> showInfoItemResourceList = new ArrayList<>();
		for (ShowInfoItemResourceTO showInfoItemResourceTO : showInfoItemTO.resources) {
			if(showInfoItemResourceTO.resource_type.equals("gallary")){
				showInfoItemResourceList.add(showInfoItemResourceTO);
			}else{
				showInfoItemTOList.add(showInfoItemResourceTO);
				mTvAtlasResourcesView.obtainhasVedioData();
			}
		}
		mTvAtlasResourcesView.obtainImagesData(showInfoItemResourceList);
		return showInfoItemTOList;
	}

	private void initView() {
		mTvAtlasResourcesView = new AtlasResourcesView(mContext, mShowItemTO.show_name, mShowItemTO.show_pic, true);
		mPullToRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.pull_refresh_list);
		// The header takes a list position ahead of the adapter rows, which shifts the positions
		// that click handling sees.
		mPullToRefreshListView.getRefreshableView().addHeaderView(mTvAtlasResourcesView.getView());
	}

	private void obtainListData() {
		// Both requests start from the same first-page URI; loadMore later replaces the pull-up
		// URI with a lastts-based one.
		mPullDownEngine =
				new HttpRequest(UrlBuilder.getShowInfoUri(LoginManager.getInstance().currentUser.uid,mShowItemTO.show_id, "0", "20"));
		mPullUpEngine =
				new HttpRequest(UrlBuilder.getShowInfoUri(LoginManager.getInstance().currentUser.uid,mShowItemTO.show_id, "0", "20"));
		mTvIntroductionAdapter = new ResourceListAdapter(mContext);
		mLoader = new ListPageController(mContext, mPullToRefreshListView, mTvIntroductionAdapter,
				mPullDownEngine, mPullUpEngine);
		mLoader.setDataListener(new TelevisionPullListener(this));
		// Preloaded data skips the first request. When it has no non-gallery rows, only
		// pull-to-refresh is left enabled, so an empty page never triggers loadMore.
		if(mShowInfoItemTO!=null){
			mTvAtlasResourcesView.obtainTitleData(mShowInfoItemTO.show_desc);
			if((mShowInfoItemTO.getResources()!=null)&&(mShowInfoItemTO.getResources().size()>0)){
				List<ShowInfoItemResourceTO> resourceList = initListData(mShowInfoItemTO);
				if((resourceList!=null)&&(resourceList.size()>0)){
					mTvIntroductionAdapter.setItems(resourceList);
					loadMore();
				}else{
					mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
				}
			}else{
				mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
			}
		}else{
			// With no preloaded data, the first page arrives in
			// TelevisionPullListener.pullDownDataBackListener.
			mLoader.startLoading();
		}
	}

	private void setEvent() {
		mPullToRefreshListView.setOnItemClickListener(new ResourceItemClickListener(this));
	}

	public View getView() {
		return mRootView;
	}
}

/*
 * Shows one article: an optional zoomable head image, the body in a GossipInfoView used as a list
 * header, a paged comment list and a comment bar with a red-envelope button. When offline and a
 * cached copy with content exists, createContentView shows it directly and sets fromCache.
 * Otherwise it requests jubao_article/get_article and leaves the result to
 * GossipInfoArticleCallback. showArticle builds the header, adapter and listeners and requests the
 * first comment page. The static helpers let the listener and callback classes reach private
 * steps, and the flags webLoaded and fromCache drive the back key and GossipInfoView.
 */
package com.cyroto.jubao.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.CommentAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.api.ApiUrls;
import com.cyroto.jubao.data.database.ArticleInfoDao;
import com.cyroto.jubao.data.to.ArticleInfoItemTO;
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.data.to.CommentItemTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.NetworkUtil;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.helper.MessageHelper;
import android.net.Uri;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.view.GossipInfoView;
import com.cyroto.jubao.ui.view.LoadingView;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.jubao.ui.widget.OnDoubleTapListener;
import com.cyroto.playsbox.network.loader.ImageLoader2;
import com.cyroto.playsbox.widget.pulltozoomview.PullToZoomListViewEx;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 文章详情
 *
 */
public class GossipInfoActivity extends BaseActivity {

	/** 界面元素 */
	Context context;
	View rootView;
	PullToZoomListViewEx listView;

	GossipInfoView infoView;

	/**
	 * Attached as an extra list footer only while a page brings 20 or more comments; updateFooter
	 * adds and removes it.
	 */
	LoadingView footerLoading;
	private LoadingView headerLoading;
	private LinearLayout loadingLayout;
	LinearLayout errorLayout;
	private View headZoomView;

	/** 监听器 */
	com.cyroto.playsbox.widget.pulltozoomview.OnPullZoomScrollListener scrollListener = new GossipInfoScrollListener(
			this);

	/**
	 * Both pull-zoom listeners are built with this activity at field initialisation but attached
	 * to the list only in showArticle.
	 */
	com.cyroto.playsbox.widget.pulltozoomview.OnPullZoomScrollStateListener zoomListener = new GossipInfoPullZoomListener(
			this);

	private OnDoubleTapListener titleListener = new GossipInfoScrollToTopListener(this);

	/** 评论框 */
	LinearLayout commentLayout;
	EditText commentEdit;
	Button commentSubmit;
	ImageView envelopesButton;
	/** 数据相关 */
	CommentAdapter commentAdapter;
	ArticleItemTO articleItem;
	ArticleInfoItemTO articleInfo;
	/** 文章缩略图  */
	String thumbPath;
	/** 文章分享链接 */
	String shareUrl;
	/** 网页是否已加载 */
	boolean webLoaded;
	/** 文章是否从缓存中读取 */
	boolean fromCache;
	/** 红包按钮动画 */
	private AnimationDrawable envelopesAnimation;
	boolean commentFocused;




	/**
	 * 初始化界面视图
	 * @return View
	 */
	@Override
	protected final View createContentView() {

		PlaysBoxApp.getInstance().addActivity(this);
		context = this;
		rootView = View.inflate(this, R.layout.activity_gossip_info_layout, null);
		articleItem = (ArticleItemTO) getIntent().getSerializableExtra(
				"INTENT_GOSSIP_KEY");
		// Read right after the intent lookup, so articleItem must be present in the intent under
		// INTENT_GOSSIP_KEY.
		thumbPath = articleItem.article_thumb_path;

		getNavigationBar().setTitle("");
		getNavigationBar().setLeftButtonClickListener(new GossipInfoBackClickListener(this));
		getNavigationBar().setRightButtonClickListener(new GossipInfoShareClickListener(this));
		getNavigationBar().setTitleListener(titleListener);

		commentLayout = (LinearLayout) rootView.findViewById(R.id.article_comment_layout);

		footerLoading = new LoadingView(context);

		headerLoading = new LoadingView(context);

		loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
		loadingLayout.addView(headerLoading.getView());


		errorLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);
		
		// 评论框
		commentEdit = (EditText) rootView.findViewById(R.id.article_comment_content);
		commentSubmit = (Button) rootView.findViewById(R.id.article_comment_submit);
		envelopesButton = (ImageView) rootView.findViewById(R.id.red_envelopes_prompt_btn);
		
		// The animation resource is set as the background and then cast back to AnimationDrawable
		// to start it; onDestroy stops it.
		envelopesButton.setBackgroundResource(R.anim.animation_envelopes);
		envelopesAnimation = (AnimationDrawable) envelopesButton.getBackground();
		if (envelopesAnimation != null) {
			envelopesAnimation.start();
		}

		// list视图
		listView = (PullToZoomListViewEx) rootView.findViewById(R.id.listview);

		headZoomView = View.inflate(context, R.layout.view_gossip_info_head_zoom_layout, null);
		// The zoom header is added only when an image path exists; showArticle checks whether
		// headZoomView was added to decide how to set up the list.
		if (articleItem != null && StringUtils.isNotEmpty(articleItem.article_path)) {
			ImageView headZoomImageView = (ImageView) headZoomView
					.findViewById(R.id.gossip_info_head_zoom_imageView);
			ImageLoader2.displayImage(articleItem.article_path, headZoomImageView,
					R.drawable.gossip_head_404_bg);
			// The head image height is fixed at 336 dp, converted to pixels by ScreenUtil.
			int imageViewHeight = ScreenUtil.dipToPx(context, 336);
			headZoomView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, imageViewHeight));
			listView.setZoomView(headZoomView);
		}
		((ListView) listView.getRootView()).setHeaderDividersEnabled(false);
		// The list stays disabled until showArticle has built its header and adapter and
		// re-enables it as its last step.
		listView.setEnabled(false);

		// footer
		LinearLayout footerView = new LinearLayout(context);
		footerView.setOrientation(LinearLayout.VERTICAL);
		// A size-0 UNSPECIFIED spec lets commentLayout report its natural height before any layout
		// pass has run.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		commentLayout.measure(w, h);
		int bottomHeight = commentLayout.getMeasuredHeight();

		// A blank footer as tall as the comment bar reserves that much space at the end of the
		// list.
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, bottomHeight));
		((ListView) listView.getRootView()).addFooterView(footerView.getRootView());

		/** 没有网络,文章从本地缓存中读取 */
		if (!NetworkUtil.isNetworkAvailable(context)) {
			// The offline path is taken only if the cache holds this article with non-empty
			// content; otherwise the code falls through to the network request even without a
			// connection.
			articleInfo = ArticleInfoDao.getInstance(context).queryArticleInfo(
					articleItem.article_id);
			if (articleInfo != null && StringUtils.isNotEmpty(articleInfo.article_content)) {
				shareUrl = articleInfo.article_share_url;
				fromCache = true;
				// hasTitle is false, so no title block is prepended to the cached content.
				showArticle(false);
				getNavigationBar().setRightButtonShown(false);
				showGuide(R.drawable.guide_envelopes);
				return rootView;
			}
		}
		// Network path: a GET to apiUrl/jubao_article/get_article with uid and article_id as query
		// parameters, answered by GossipInfoArticleCallback.
		String uid = LoginManager.getInstance().currentUser.uid;
		String articleId = articleItem.article_id;
		Uri.Builder builder = ApiUrls.apiUrl.buildUpon();
		builder.appendPath("jubao_article");
		builder.appendPath("get_article");
		builder.appendQueryParameter("uid", uid);
		builder.appendQueryParameter("article_id", articleId);
		Uri uri = builder.build();
		HttpRequest request = new HttpRequest(uri);
		request.get(new GossipInfoArticleCallback(this));


		// The share button is hidden and the guide is shown on both paths; this path returns
		// before the article response arrives.
		getNavigationBar().setRightButtonShown(false);
		showGuide(R.drawable.guide_envelopes);
		return rootView;
	}

	@Override
	protected final View loadData() {
		PlaysBoxApp.getInstance().addActivity(this);
		return null;
	}

	/**
	 * 加载评论
	 *
	 * @param lastTs
	 */
	private void loadComments(String lastTs) {
		// The page size "20" matches the threshold that updateFooter uses to decide whether more
		// comments may follow.
		Uri cmtUri = UrlBuilder.getResCommentUri(LoginManager.getInstance().currentUser.uid,
				articleItem.article_id, lastTs, "20");
		HttpRequest httpRequest = new HttpRequest(cmtUri);
		httpRequest.get(new GossipInfoCommentsCallback(this));
	}

	/**
	 * Needs articleInfo to be set. It hides the loading view, optionally prepends a title block,
	 * builds the header view and adapter, attaches the listeners and requests the first page of
	 * comments.
	 */
	private void showArticle(boolean hasTitle) {
		setLoadingVisibility(View.GONE);

		if (hasTitle) {
			// A missing author becomes an empty string; the title and date are inserted as they
			// are.
			String author = StringUtils.isNotEmpty(articleItem.article_author) ? articleItem.article_author
					: "";
			String title = articleInfo.article_title;
			String date = articleInfo.article_pub_time;
			// Prepends an inline style, an h3 title and a grey line of author, two non-breaking
			// spaces and date. articleInfo itself is changed, so a second call with true adds a
			// second title block.
			articleInfo.article_content = "<style type='text/css'> #title-setting{font-size:1.31em;padding-bottom: 0.125em; margin-bottom: 0.125em; font-weight:bold } #p-setting{margin-bottom:0.625em; margin-top:0px; font-size:0.8125em; color: #888888}</style>"
					+ "<h3 id='title-setting'>"
					+ title
					+ "</h3><p id='p-setting'>"
					+ author
					+ "&nbsp;&nbsp;"
					+ date
					+ "</p>"
					+ articleInfo.article_content;
		}
		// The picture string, the gift flag and fromCache are passed on, so the header knows
		// whether it is showing cached content.
		infoView = new GossipInfoView(this, articleItem, new GossipInfoRefreshTask(this),
				articleInfo.article_pics_str, articleInfo.has_gift, fromCache);
		infoView.obtainWebViewData(articleInfo);
		infoView.addonReceiveEnvelopes(new GossipEnvelopeListener(this));
		// A head view with no parent was never handed to the list, so zooming is turned off.
		if (headZoomView.getParent() == null) {
			listView.disableZoom();
		}
		listView.addHeaderView(infoView.getView());

		commentAdapter = new CommentAdapter(context);
		listView.setAdapter(commentAdapter);
		listView.setOnPullZoomScrollStateListener(zoomListener);
		listView.setOnPullZoomScrollListener(scrollListener);
		
		// "0" requests the first comment page; later pages go through requestComments with a
		// timestamp.
		loadComments("0");
		envelopesButton.setOnClickListener(new GossipInfoInputClickListener(this));
		commentSubmit.setOnClickListener(new GossipInfoCommentClickListener(this));
		commentAdapter.setZanClickListener(new GossipInfoLikeClickListener(this));
		commentEdit.setOnFocusChangeListener(new GossipInfoFocusChangeListener(this));
		listView.setEnabled(true);
	}

	/**
	 * 设置加载状态
	 *
	 * @param visibility
	 */
	final void setLoadingVisibility(int visibility) {
		// The label is reset on every call. VISIBLE starts the refresh animation and any other
		// value finishes it; the layout then takes the given visibility.
		headerLoading.setHeadLable(context.getString(R.string.pull_to_refresh_refreshing_label));
		if (visibility == View.VISIBLE) {
			headerLoading.refresh();
		} else {
			headerLoading.refreshFinish();
		}
		loadingLayout.setVisibility(visibility);
	}

	/**
	 * 对评论点赞，评论对象保存在CheckBox的tag中
	 */
	static void likeComment(GossipInfoActivity activity, CheckBox box) {
		// The box's tag must hold a CommentItemTO, or the cast throws ClassCastException.
		CommentItemTO comment = (CommentItemTO) box.getTag();
		// The URI is built from the user's uid, the comment id and the comment author's uid. The
		// box goes to CommentLikeCallback along with the comment.
		new HttpRequest(UrlBuilder.getCommentZanUri(LoginManager.getInstance().currentUser.uid,
				comment.comment_id, comment.comment_uid)).get(
				new CommentLikeCallback(activity, comment, box));
	}

	static void requestComments(GossipInfoActivity activity, String lastTs) {
		activity.loadComments(lastTs);
	}

	/**
	 * 根据本页评论数量决定是否显示加载更多的footer
	 */
	static void updateFooter(GossipInfoActivity activity, ArrayList list) {
		// The footer's refresh is finished before it is decided whether the footer stays.
		activity.footerLoading.setHeadLable(activity.context
				.getString(R.string.pull_to_refresh_footer_refreshing_label));
		activity.footerLoading.refreshFinish();
		if (list == null) {
			// The footer count also includes the blank spacer footer added in createContentView,
			// so a count above zero does not prove the loading footer is present, and a count of
			// one is the spacer alone.
			if (((ListView) activity.listView.getRootView()).getFooterViewsCount() > 0) {
				((ListView) activity.listView.getRootView()).removeFooterView(activity.footerLoading.getView());
			}
		} else if (list.size() >= 20) {
			// A count of 1 means only the spacer is present, so a run of full pages adds the
			// loading footer only once. For example, 20 comments with count 1 add it and raise the
			// count to 2, a second page of 20 adds nothing, and a page of 7 removes it.
			if (((ListView) activity.listView.getRootView()).getFooterViewsCount() == 1) {
				((ListView) activity.listView.getRootView()).addFooterView(activity.footerLoading.getView());
			}
		} else if (((ListView) activity.listView.getRootView()).getFooterViewsCount() > 0) {
			((ListView) activity.listView.getRootView()).removeFooterView(activity.footerLoading.getView());
		}
	}

	static void displayArticle(GossipInfoActivity activity, boolean hasTitle) {
		activity.showArticle(hasTitle);
	}

	static void markFromCache(GossipInfoActivity activity) {
		activity.fromCache = true;
	}

	/**
	 * 显示加载失败视图
	 */
	static void showError(GossipInfoActivity activity) {
		// Existing children are cleared first, so repeated failures don't stack error views.
		activity.errorLayout.removeAllViews();
		View errorView = View.inflate(activity, R.layout.widget_pull_to_refresh_error_layout, null);
		activity.errorLayout.addView(errorView);
		activity.errorLayout.setVisibility(View.VISIBLE);
	}

	static void markWebLoaded(GossipInfoActivity activity) {
		activity.webLoaded = true;
	}

	/**
	 * 提交评论
	 */
	static void submitComment(GossipInfoActivity activity) {
		// Uses the same space collapsing as the feedback form: input of only spaces becomes " "
		// and is rejected with a toast.
		String content = activity.commentEdit.getText().toString().replaceAll(" {2,}", " ");
		if (!StringUtils.isEmpty(content) && !content.equals(" ")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", LoginManager.getInstance().currentUser.uid);
			// The article id is sent as res_id in a POST to getCommentsUri, and
			// GossipInfoReplyCallback handles the reply.
			map.put("res_id", activity.articleItem.article_id);
			map.put("comment_content", content);
			new HttpRequest(UrlBuilder.getCommentsUri()).post(
					new GossipInfoReplyCallback(activity), map);
		} else {
			MessageHelper.getInstance();
			ToastUtil.show(activity.context, activity.context.getResources()
					.getString(R.string.fuli_info_registration_input));
		}
	}

	/**
	 * 隐藏软键盘
	 */
	static void hideSoftInput(GossipInfoActivity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity.rootView.getContext()
				.getSystemService("input_method");
		// The keyboard is hidden through the root view's window token with no flags, and only
		// while the input method is active.
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(activity.rootView.getApplicationWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// infoView exists only after showArticle, so a result for request 1001 that arrives
		// earlier is passed straight to super.
		if (requestCode == 1001 && infoView != null) {
			infoView.setEnvelopesDialogStyle();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The reference is dropped after stopping so the animation isn't kept past destruction.
		if (envelopesAnimation != null) {
			envelopesAnimation.stop();
			envelopesAnimation = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// webLoaded is tested before infoView is dereferenced. A first back press steps back in
		// the WebView history while there is any, and otherwise finishes the activity. Repeated
		// back events from a held key and all other keys go to super.
		if (webLoaded && keyCode == KeyEvent.KEYCODE_BACK && infoView.getWebView().canGoBack()
				&& event.getRepeatCount() == 0) {
			infoView.getWebView().goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}

/*
 * Builds a comment panel for one resource: an inflated layout with an optional header view, a
 * pull-to-refresh comment list, and an input box with a submit button. The constructor finds the
 * views, then creates the two list requests, the adapter and the paging controller, and only then
 * wires the click listeners, because setEvent uses the adapter made in obtainListData. List
 * responses replace or extend the adapter, and loadMore then points the pull-up request at the
 * last item's timestamp. Posting or liking a comment needs a logged-in user; otherwise the login
 * screen opens instead.
 */
package com.cyroto.jubao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyroto.jubao.R;
import com.cyroto.jubao.adapter.CommentAdapter;
import com.cyroto.jubao.request.HttpRequest;
import com.cyroto.jubao.data.database.CommentDao;
import com.cyroto.jubao.data.to.CommentDefaultTO;
import com.cyroto.jubao.data.to.CommentItemTO;
import com.cyroto.jubao.data.to.CommentTO;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.MessageHelper;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.net.UrlBuilder;
import com.cyroto.jubao.refresh.ListPageController;
import com.cyroto.jubao.refresh.PullDataListener;
import com.cyroto.jubao.ui.LoginActivity;
import com.cyroto.jubao.ui.base.BaseActivity;
import com.cyroto.jubao.ui.widget.ToastUtil;
import com.cyroto.playsbox.json.JsonParser;
import com.cyroto.playsbox.callback.NetWorkSuccessCallback;
import com.cyroto.playsbox.widget.library.PullToRefreshListView;
import com.cyroto.playsbox.widget.library.PullMode;

import org.json.JSONObject;

import java.util.HashMap;

public class CommentView {

	Button mArticleSubmit;
	EditText mArticleContent;
	PullToRefreshListView mPullToRefreshListView;
	CommentAdapter mCommentAdapter;
	private LinearLayout mCommentLayout;
	BaseActivity mContext;
	private View mHeadView;
	private View mRootView;
	/**
	 * View type 1 or 2 hides the vertical scroll bar, 2 also hides the input area, and 3 creates
	 * mRunnable and keeps the list where it is after a new comment is posted.
	 */
	int mViewType;
	String mResId;
	private ListPageController mLoader;
	private HttpRequest mPullDownEngine;
	HttpRequest mPullUpEngine;
	/**
	 * Null unless mViewType is 3; it goes to ListPageController and is also run when a load-more
	 * page comes back empty.
	 */
	Runnable mRunnable;

	/**
	 * The call order in the body matters: views must exist before the adapter and controller are
	 * built, and the adapter must exist before setEvent attaches the like listener to it.
	 */
	public CommentView(BaseActivity context, String resId, View headView, int viewType) {
		this.mContext = context;
		this.mHeadView = headView;	
		this.mResId = resId;
		this.mViewType = viewType;
		
		// Inflated with no parent, so the caller must add getView() to its own hierarchy.
		mRootView = View.inflate(mContext, R.layout.view_comment_layout, null);
		
		initView();
		obtainListData();
		setEvent();
	}

	private void initView() {
		mCommentLayout = (LinearLayout) mRootView.findViewById(R.id.article_comment_layout);
		mArticleContent = (EditText) mRootView.findViewById(R.id.article_comment_content);
		mArticleSubmit = (Button) mRootView.findViewById(R.id.article_comment_submit);
		mPullToRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.comment_list);
		if (mHeadView != null) {
			// The header is added here, before obtainListData creates the adapter and hands the
			// list to ListPageController.
			mPullToRefreshListView.getRefreshableView().addHeaderView(mHeadView);
		}
		if (mViewType == 2) {
			mCommentLayout.setVisibility(View.GONE);
		}else {
			mCommentLayout.setVisibility(View.VISIBLE);
		}
		if (mViewType == 3) {
			mRunnable = new Runnable() {
				
				@Override
				public void run() {
					mPullToRefreshListView.setMode(PullMode.PULL_FROM_END);
				}
			};
		}
		if (mViewType == 1 || mViewType == 2) {
			mPullToRefreshListView.getRefreshableView().setVerticalScrollBarEnabled(false);
		}
	}

	private void obtainListData() {
		// Both requests start at offset "0" with a page size of 20. The load-more URI is replaced
		// later by loadMore, using the last item's timestamp.
		mPullDownEngine = new HttpRequest(UrlBuilder.getResCommentUri(LoginManager.getInstance().currentUser.uid, mResId, "0", "20"));
		mPullUpEngine = new HttpRequest(UrlBuilder.getResCommentUri(LoginManager.getInstance().currentUser.uid, mResId, "0", "20"));
		mCommentAdapter = new CommentAdapter(mContext);
		// mRunnable is passed as is, so for view types other than 3 the controller receives null.
		mLoader = new ListPageController(mContext, mPullToRefreshListView, mCommentAdapter, mPullDownEngine, mPullUpEngine, mRunnable);
		mLoader.setDataListener(new PullDataListener() {

			@SuppressWarnings("static-access")
			@Override
			public void pullDownDataBackListener(JSONObject response, String[] page) {
				CommentTO commentTO = null;
				commentTO = JsonParser.getInstance().fromJson(response.toString(), CommentTO.class);
				// A non-empty page replaces all adapter items; an empty or unparsable response
				// shows the empty state and leaves only pull-down enabled.
				if (commentTO != null && commentTO.getData() != null && commentTO.getData().size() > 0) {
					mCommentAdapter.setItems(commentTO.getData());
					// loadMore reads the last adapter item, so it is only called once items are
					// present.
					loadMore();
				} else {
					mCommentAdapter.updateEmptyState();
					mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
				}
			}

			@SuppressWarnings("static-access")
			@Override
			public void pullUpDataBackListener(JSONObject response, String[] page) {
				// Any exception while parsing or updating is swallowed, leaving the list as it
				// was.
				try {
					CommentTO commentTO = JsonParser.getInstance().fromJson(response.toString(), CommentTO.class);
					if (commentTO != null && commentTO.getData() != null && commentTO.getData().size() > 0) {
						// The pull-up request is reset to the first-page URI here. loadMore
						// then sets a fresh load-more URI from the newly appended last item.
						mPullUpEngine.setUri(UrlBuilder.getResCommentUri(LoginManager.getInstance().currentUser.uid, mResId, "0", "20"));
						mCommentAdapter.appendItems(commentTO.getData());
						loadMore();
					} else {
						// No more data: only pull-down stays enabled, and for view type 3 the
						// runnable then switches the mode to pull-from-end.
						mPullToRefreshListView.setMode(PullMode.PULL_FROM_START);
						if (mRunnable != null) {
							mRunnable.run();
						}
						MessageHelper.getInstance().showLoadMoreHint(mContext);
					}
				} catch (Exception e) {
				}
			}
		});
		// Loading starts only after the data listener is set, so the first response is handled.
		mLoader.startLoading();
	}

	private void setEvent() {
		mArticleSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When logged out, the comment is not sent; LoginActivity opens with an extra
				// marking the comment screen as its origin.
				if (LoginManager.getInstance().isLoggedIn()) {// 已登录
					actionComment();
				}else {
					Intent loginIntent = new Intent(mContext, LoginActivity.class);
					loginIntent.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY", "INTENT_FROM_COMMENT_FLAG_KEY");
					mContext.startActivity(loginIntent);
				}			
			}
		});
		mCommentAdapter.setZanClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener assumes it is attached to a CheckBox whose tag holds the
				// CommentItemTO that actionZan reads.
				CheckBox checkBox = (CheckBox) v;
				if (LoginManager.getInstance().isLoggedIn()) {// 已登录
					actionZan(checkBox);
				}else {
					Intent loginIntent = new Intent(mContext, LoginActivity.class);
					loginIntent.putExtra("INTENT_JUMP_FROM_ACTIVITY_FLAG_KEY", "INTENT_FROM_COMMENT_FLAG_KEY");
					mContext.startActivity(loginIntent);
				}
			}
		});
	}

	final void actionComment() {
		// Runs of two or more spaces collapse to one, so "a    b" becomes "a b" and "   " becomes
		// " ", which the next check treats as empty.
		String commentContent = mArticleContent.getText().toString().replaceAll(" {2,}", " ");
		if (StringUtils.isEmpty(commentContent) || commentContent.equals(" ")) {// 内容为空
			MessageHelper.getInstance();
			ToastUtil.show(mContext,mContext.getResources().getString(R.string.fuli_info_registration_input));
		} else { // 内容不为空
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uid", LoginManager.getInstance().currentUser.uid);
			params.put("res_id", mResId);
			params.put("comment_content", commentContent);
			// The post carries uid, res_id and the cleaned content as form parameters.
			HttpRequest engine = new HttpRequest(UrlBuilder.getCommentsUri());
			engine.post(new NetWorkSuccessCallback() {

				@Override
				public void onNetWorkStart() {
					// The button stays disabled while the request runs and is re-enabled in the
					// success, failure and no-network callbacks alike.
					mArticleSubmit.setEnabled(false);
				}

				@SuppressWarnings("static-access")
				@Override
				public void onNetWorkSuccess(JSONObject response, String[] page) {
					mArticleSubmit.setEnabled(true);
					hideSoftInput();
					CommentDefaultTO commentTO = JsonParser.getInstance().fromJson(response.toString(), CommentDefaultTO.class);
					if (commentTO != null) {
						// Success needs status 0 and a returned comment; any other reply shows the
						// server's error_msg.
						if (commentTO.getStatus() == 0 && commentTO.getData() != null) {// 评论成功
							mArticleContent.setText("");
							// On success the new comment goes on top. Every view type except 3
							// then scrolls back to the top.
							mCommentAdapter.addItem(commentTO.getData());
							if (mViewType != 3) {
							mPullToRefreshListView.getRefreshableView().setSelection(0);
							}
							// Recomputes the pull-up URI and mode; if the list was empty, the new
							// comment is now the last item whose timestamp is used.
							loadMore();
						} else {
							MessageHelper.getInstance();
							ToastUtil.show(mContext,commentTO.getError_msg());
						}
					} else {
						MessageHelper.getInstance().showBackDataError(mContext);
					}
				}

				@Override
				public void onNetWorkFailure(Throwable error, String page) {
					mArticleSubmit.setEnabled(true);
					MessageHelper.getInstance().showBackDataFailed(mContext);
				}

				@Override
				public void onNetWorkDisabled() {
					mArticleSubmit.setEnabled(true);
					MessageHelper.getInstance().showNetError(mContext);
				}
			}, params);
		}
	}

	final void actionZan(final CheckBox checkBox) {
		// The tag supplies comment_id and comment_uid for the like request.
		final CommentItemTO commentItemTO = (CommentItemTO) checkBox.getTag();
		HttpRequest engine = new HttpRequest(UrlBuilder.getCommentZanUri(LoginManager.getInstance().currentUser.uid, commentItemTO.comment_id, commentItemTO.comment_uid));
		engine.get(new NetWorkSuccessCallback() {

			@Override
			public void onNetWorkStart() {
				// The activity helper is shown for the request and dismissed in each of the three
				// outcomes.
				mContext.getHelper().show();
			}
 
			@Override
			public void onNetWorkSuccess(JSONObject response, String[] page) {
				mContext.getHelper().dismiss();
				try {
					if (response.optInt("status") == 0) {// 赞成功
						// The displayed count is the cached count plus one, for example "7"
						// becomes "8", and an empty count counts as 0. Any other non-numeric count
						// throws, and the catch below only prints the stack trace.
						checkBox.setText(CommentAdapter.likedCount(commentItemTO));
						// The item is marked liked, the box disabled so it cannot be liked twice,
						// and the updated item saved through CommentDao.
						commentItemTO.comment_zan = true;
						checkBox.setEnabled(false);
						mCommentAdapter.setZanState(checkBox, true);
						CommentDao.getInstance(mContext).saveComment(commentItemTO);
					} else {
						String message = response.optString("error_msg");
						MessageHelper.getInstance();
						ToastUtil.show(mContext,message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNetWorkFailure(Throwable error, String page) {
				mContext.getHelper().dismiss();
				MessageHelper.getInstance().showBackDataFailed(mContext);
			}

			@Override
			public void onNetWorkDisabled() {
				mContext.getHelper().dismiss();
				MessageHelper.getInstance().showNetError(mContext);
			}
		});
	}

	final void hideSoftInput() {
		InputMethodManager manager = (InputMethodManager) mRootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is only hidden when the input method reports itself active.
		if (manager.isActive()) {
			manager.hideSoftInputFromWindow(mRootView.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Enables both pull directions and builds the next page URI from the last item's lastts with a
	 * page size of 20; e.g. with 20 items loaded, item 19's timestamp is the offset.
	 */
	final void loadMore() {
		mPullToRefreshListView.setMode(PullMode.BOTH);
		int count = mCommentAdapter.getCount();
		CommentItemTO commentItemTO = mCommentAdapter.getItem(count - 1);
		mLoader.setPullUpUri(UrlBuilder.getResCommentUri(LoginManager.getInstance().currentUser.uid, mResId, commentItemTO.lastts, "20"));
	}

	/**
	 * Returns the inflated root; the caller attaches it.
	 */
	public View getView() {
		return mRootView;
	}
}

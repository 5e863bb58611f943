/*
 * Plays a welfare video page in a WebView with JavaScript on, and lets the page swap the WebView
 * for a full-screen video view. The inner chrome client dismisses the loading helper at 100
 * percent progress. When the custom view is shown or hidden, it exchanges the WebView and the
 * video view inside the same parent and keeps the callback needed to end playback. The activity's
 * pause, resume and destroy calls are passed on to the WebView.
 */
package com.cyroto.jubao.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.base.BaseActivity;

/**
 * 福利视频全屏web activity
 */
public class WelfarendVideoWebActivity extends BaseActivity
{
	private View contentView = null;
	
	BaseActivity hostActivity;
	
	private WebView webView = null;
	private String videoUrl = null;
	private String title = null;
	
	@Override
	protected final View createContentView()
	{
		hostActivity = WelfarendVideoWebActivity.this;

		PlaysBoxApp.getInstance().addActivity(this);

		videoUrl = getIntent().getStringExtra("INTENT_VIDEO_URL_KEY");
		title = getIntent().getStringExtra("INTENT_TITLE");
		
		// An empty or null title falls back to the prompt_palyer_vedio string.
		if(StringUtils.isEmpty(title))
		{
			title = hostActivity.getResources().getString(R.string.prompt_palyer_vedio);
		}
		

		getNavigationBar().setTitle(title);
		getNavigationBar().setLeftButtonClickListener(new WelfarendVideoWebBackListener(this));
		contentView = View.inflate(this, R.layout.activity_welfar_video_web_layout, null);
		
		webView = (WebView) contentView.findViewById(R.id.videoplayer_webview_id);	

		// 支持JS请求
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
		// to another app.
		webView.setWebViewClient(new WebViewClient());

		webView.setWebChromeClient(new WelfarendVideoWebChromeClient());

		hostActivity.getHelper().show();

		if (videoUrl != null)
		{
			webView.loadUrl(videoUrl);
		}
		
		return contentView;
	}

	@Override
	protected final View loadData()
	{
		PlaysBoxApp.getInstance().addActivity(this);

		return null;
	}

	
	/**
	 * 自定义内部类 处理video播放是否全屏
	 */
	private class WelfarendVideoWebChromeClient extends WebChromeClient
	{
		/**
		 * myView is the video view currently standing in for the WebView, and myCallback ends it.
		 * When myView is null, the WebView is in the layout.
		 */
		private View myView = null;
		private CustomViewCallback myCallback = null;

		// 进度条完成
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			if(newProgress == 100)
			{
				hostActivity.getHelper().dismiss();
			}
		}

		// 设置网页加载的标题
		@Override
		public void onReceivedTitle(WebView view, String title)
		{

		}

		// 播放网页视频
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback)
		{
			// A second request while one is active only ends the active one through its callback
			// and clears myCallback. No views are swapped, and myView still holds the current
			// video view.
			if (myCallback != null)
			{
				myCallback.onCustomViewHidden();
				myCallback = null;
				return;
			}

			// The swap happens in place: the WebView leaves its parent and the video view takes
			// its place in that same parent.
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);
			parent.addView(view);
			myView = view;
			myCallback = callback;

		}

		// 退出全屏播放
		@Override
		public void onHideCustomView()
		{
			// Only acts while a video view is present. It puts the WebView back into whichever
			// parent holds the video view, then clears myView so the next show request swaps
			// again.
			if (myView != null)
			{
				if (myCallback != null)
				{
					myCallback.onCustomViewHidden();
					myCallback = null;
				}

				ViewGroup parent = (ViewGroup) myView.getParent();
				parent.removeView(myView);
				parent.addView(webView);
				myView = null;
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	@Override
	protected void onDestroy()
	{
		// The WebView is destroyed before the super call.
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		// Forwards the pause so the page stops what it can while the activity is not in front;
		// onResume restores it.
		webView.onPause();

		super.onPause();
	}


	@Override
	protected void onResume()
	{
		webView.onResume();

		super.onResume();
	}
}

/*
 * Shows a web page or an HTML string in a WebView under a titled navigation bar. Intent extras
 * supply the title, a URL and content; the title falls back to the app name when empty. The URL
 * wins when both URL and content are present, and nothing is loaded when both are empty.
 * WebViewErrorClient and WebViewChromeClient receive this activity, and the loading helper is
 * shown before loading starts.
 */
package com.cyroto.jubao.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity
{

	private String url;
	private String content;

	private WebView webView;
	private String title;
	private View contentView = null;
	
	/**
	 * The same object as this, held as a BaseActivity.
	 */
	BaseActivity hostActivity;
	LinearLayout webContainer;

	@Override
	protected final View createContentView()
	{
		hostActivity = WebViewActivity.this;

		contentView = View.inflate(this, R.layout.activity_webview_layout, null);

		// 获取intent数据
		title = getIntent().getStringExtra("INTENT_TITLE");
		url = getIntent().getStringExtra("INTENT_URL");
		content = getIntent().getStringExtra("INTENT_CONTENT");
		
		if(StringUtils.isEmpty(title))
		{
			title = getResources().getString(R.string.app_name);
		}
		
		getNavigationBar().setTitle(title);
		getNavigationBar().setLeftButtonClickListener(new WebViewBackListener(this));		
		webView = (WebView) contentView.findViewById(R.id.webview_id);
		
		webContainer = (LinearLayout)contentView.findViewById(R.id.layout_id); 
		
		// 通过webView binding 获得Setting
		WebSettings webSettings = webView.getSettings();

		// 先设置页面比例 再设置放大倍数
		// 不能放大的 WebSettings:LayoutAlgorithm.NORMAL 其他都能放大
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		if (PlaysBoxApp.isLargeScreen)
		{
			// The current zoom is scaled by 1.5 and the cast truncates, so a zoom of 115 becomes
			// 172.
			double newDefault = webSettings.getTextZoom() * 1.5;
			webSettings.setTextZoom((int) newDefault); // 默认为100 1.5倍
		}
		
		// 允许加载网络图片
		webSettings.setBlockNetworkImage(false);
		
		// 支持JS请求
		webSettings.setJavaScriptEnabled(true);
		
		// 按页面宽度缩放显示
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		// 针对显示网络错误
		webView.setWebViewClient(new WebViewErrorClient(this, (byte) 0));

		webView.setWebChromeClient(new WebViewChromeClient(this, (byte) 0));

		// Shown before any load call, so it covers the whole page load.
		hostActivity.getHelper().show();
		
		if(StringUtils.isNotEmpty(url))
		{	
			webView.loadUrl(url);
		}
		else  if(StringUtils.isNotEmpty(content))
		{
			// The HTML string is loaded as UTF-8 with an empty base URL and an empty history URL.
			webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
		}

		return contentView;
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

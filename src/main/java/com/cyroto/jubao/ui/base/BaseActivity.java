/*
 * Base for the app's activities. onCreate builds a title-less window from a shared layout with a
 * navigation bar, creates the progress dialog helper, and places the subclass's content view under
 * the bar. Each resume reports the page to Umeng analytics and calls loadData, and each pause ends
 * that page report. showGuide lays a guide image over the screen once per image, and onCreate
 * calls it when the bar has a right button.
 */
package com.cyroto.jubao.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cyroto.jubao.PlaysBoxApp;
import com.cyroto.jubao.R;
import com.cyroto.jubao.helper.PreferenceHelper;
import com.cyroto.jubao.helper.ProgressDialogHelper;
import com.cyroto.jubao.ui.widget.GuideImageView;
import com.cyroto.jubao.ui.widget.NavigationBarWidget;
import com.cyroto.playsbox.image.ImageHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity {
	protected RelativeLayout parentLayout;
	private NavigationBarWidget navBar;
	private ProgressDialogHelper helper;
	private View contentView;
	/**
	 * Drawable resource id of the last guide passed to showGuide; 0 means no guide, and such calls
	 * are skipped.
	 */
	private int guideType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		helper = new ProgressDialogHelper(this);

		// 初始化，添加导航
		setContentView(R.layout.base);
		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
		navBar = (NavigationBarWidget) findViewById(R.id.navigationbarWidget);
		// 添加子 View
		contentView = createContentView();
		if (null != contentView) {
			RelativeLayout.LayoutParams contentViewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			// The content fills the space under the navigation bar; when createContentView returns
			// null (the default), only the bar is shown.
			contentViewParams.addRule(RelativeLayout.BELOW, navBar.getId());
			contentView.setLayoutParams(contentViewParams);
			parentLayout.addView(contentView);
		}

		RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		if (navBar.hasRightButton()) {
			showGuide(R.drawable.guide_fenxing);
		}
	}

	/**
	 * Runs on every onResume, so a subclass reloads each time the activity comes back to the
	 * foreground; the returned view is not used here.
	 */
	protected abstract View loadData();

	protected View createContentView() {
		return null;
	}

	public final ProgressDialogHelper getHelper() {
		return helper;
	}

	public final void showGuide(int type) {
		guideType = type;
		// Each guide gets its own preference key, the type appended to the prefix, so guides are
		// tracked separately: a type of 5 gives SHOW_GUIDEE_FLAG5.
		String key = "SHOW_GUIDEE_FLAG" + guideType;
		if (null != parentLayout && 0 != guideType && !PreferenceHelper
				.getInstance(BaseActivity.this).getBoolean(key, false)) {
			final ViewParent parent = parentLayout.getParent();
			// The overlay is added only when the root layout sits inside a FrameLayout; otherwise
			// nothing shows and the flag stays unset, so a later call can try again.
			if (parent instanceof FrameLayout) {
				final FrameLayout container = (FrameLayout) parent;
				final GuideImageView guideView = new GuideImageView(
						BaseActivity.this);
				guideView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				ImageHelper.setImageFromResource(this,
						guideView.getImageView(), guideType);
				guideView
						.setOnClickListener(new GuideOverlayListener(this,container, guideView));
				container.addView(guideView);
				// The flag is written only after the overlay is added, so later calls with the
				// same type return early.
				PreferenceHelper.getInstance(BaseActivity.this).putBoolean(
						key, true);
			}
		}
	}

	public final NavigationBarWidget getNavigationBar() {
		return navBar;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlaysBoxApp.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		loadData();
	}

}

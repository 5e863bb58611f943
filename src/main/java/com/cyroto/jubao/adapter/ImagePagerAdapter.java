/*
 * Feeds a ViewPager from a fixed list of views, keyed by page position. instantiateItem,
 * isViewFromObject and destroyItem all pick the view at position modulo the list size, and every
 * page is rebuilt on each data change.
 */
package com.cyroto.jubao.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
	public List<View> views;
	private boolean loop = false;
	
	public ImagePagerAdapter(List<View> views) {
		this.views = views;
	}
	
	/**
	 * 该构造方法不开启循环
	 */
	public ImagePagerAdapter(List<View> views, byte mode) {
		this.views = views;
		this.loop = false;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position % views.size()));
	}

	@Override
	public final int getCount() {
		// 循环模式下返回较大的数量以便无限滑动
		if (loop && views != null && views.size() > 1) {
			return 500;
		} else if (views == null) {
			return 0;
		}
		return views.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The boxed position is returned as the page key; with three views, position 4 maps to
		// view 1.
		container.addView(views.get(position % views.size()));
		return position;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == views.get((Integer) object % views.size());
	}

	@Override
	public final Parcelable saveState() {
		return null;
	}
}

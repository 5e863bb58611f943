/*
 * Feeds a banner carousel with one image row per item. When there is not exactly one item, the
 * count is Integer.MAX_VALUE so that positions wrap around the list. getView calls getItemView
 * directly, so the base class's empty and error rows are never produced.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.BannerItemTO;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.playsbox.network.loader.ImageLoader2;

/**
 * 轮播图适配器
 */
public final class BannerAdapter extends BaseListAdapter<BannerItemTO> {

  public BannerAdapter(Context context) {
    super(context);
  }

  @Override
  protected final View getItemView(int position, View convertView) {
    BannerViewHolder holder = null;
    if (convertView == null || !(convertView.getTag() instanceof BannerViewHolder)) {
      holder = new BannerViewHolder();
      convertView = View.inflate(context, R.layout.widget_banner_layout, null);
      holder.icon = (CustomImageLayout) convertView.findViewById(R.id.banner_item_icon);
      convertView.setTag(holder);
    } else {
      holder = (BannerViewHolder) convertView.getTag();
    }
    // The position is folded onto the list: three items and position 7 give index 1. With no items
    // the row is returned unbound.
    if (items != null && items.size() > 0) {
      BannerItemTO item = getItem(position % items.size());
      if (item != null) {
        if (StringUtils.isNotEmpty(item.banner_pic)) {
          ImageLoader2.displayImage(item.banner_pic, holder.icon.getImageView(),
                                    R.drawable.banner_404_bg);
        }
      }
    }

    return convertView;
  }

  @Override
  public final int getCount() {
    // Exactly one item gives a count of 1; any other size, zero included, falls through to
    // Integer.MAX_VALUE.
    if (items != null && items.size() == 1) {
      return items.size();
    }
    // 多于一张时按无限循环处理
    return Integer.MAX_VALUE;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    return getItemView(position, convertView);
  }
}

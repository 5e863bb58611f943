/*
 * Binds show items to grid cells with a thumbnail and a name. getView goes straight to
 * getItemView. getItemView returns a fresh error or empty view in those states, ignoring
 * convertView, and otherwise binds a reused cell. The image view's tag keeps the URL last loaded
 * into it, so rebinding the same item does not reload it.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ShowItemTO;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.TvGridImageView;
import com.cyroto.playsbox.network.loader.ImageLoader2;

/**
 * 宝贝欢迎榜适配器
 */
public final class VideoGridAdapter extends BaseListAdapter<ShowItemTO> {

  public VideoGridAdapter(Context context) {
    super(context);
  }

  @Override
  protected final View getItemView(int position, View convertView) {
    View view = null;
    if (isErrorState()) {
      view = createErrorView();
    } else if (isEmptyState()) {
      view = createEmptyView();
    } else {
      VideoGridViewHolder holder = null;
      if (convertView == null || !(convertView.getTag() instanceof VideoGridViewHolder)) {
        holder = new VideoGridViewHolder();
        convertView = View.inflate(context, R.layout.adapter_vedio_gridview_layout, null);
        holder.title = (TextView) convertView.findViewById(R.id.grid_item_title);
        holder.icon = (TvGridImageView) convertView.findViewById(R.id.grid_item_icon);
        convertView.setTag(holder);
      } else {
        holder = (VideoGridViewHolder) convertView.getTag();
      }
      // Positions with remainder 2 after dividing by 3 (2, 5, 8 and so on) also get right padding:
      // position 5 gets 8 scaled on both sides, while position 4 gets it only on the left.
      if (position % 3 == 2) {
        convertView.setPadding(ScreenUtil.scaleWidth(context, 8),
                               0,
                               ScreenUtil.scaleWidth(context, 8),
                               0);
      } else {
        convertView.setPadding(ScreenUtil.scaleWidth(context, 8), 0, 0, 0);
      }
      ShowItemTO item = getItem(position);
      if (item != null) {
        if (StringUtils.isNotEmpty(item.show_thumb_pic)) {
          String iconUrl = (String) holder.icon.getTag();
          // Loads when the image has no URL tag or a different one; the same URL skips the reload.
          if (StringUtils.isEmpty(iconUrl)
              || (StringUtils.isNotEmpty(iconUrl) && !iconUrl.equals(item.show_thumb_pic))) {
            ImageLoader2.displayImage(item.show_thumb_pic,
                                      holder.icon.getImageView(),
                                      R.drawable.grid_404_bg);
          }
          // This tag sits on the image view, separate from the holder tag on the cell.
          holder.icon.setTag(item.show_thumb_pic);
        }
        holder.title.setText(item.show_name);
      }
      view = convertView;
    }
    return view;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    return getItemView(position, convertView);
  }
}

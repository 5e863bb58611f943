/*
 * Binds image thumbnails to grid cells. getView calls getItemView directly. getItemView returns a
 * freshly inflated error or empty view whenever the adapter is in that state, whatever the
 * position. Otherwise each cell is inflated once, keeps its holder as its tag, and is reused.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ImagesItemTO;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.ImgsrImageView;
import com.cyroto.playsbox.network.loader.ImageLoader2;

/**
 * Stills列表适配器
 */
public final class StillsAdapter extends BaseListAdapter<ImagesItemTO> {

  public StillsAdapter(Context context) {
    super(context);
  }


  @Override
  protected final View getItemView(int position, View convertView) {
    View view = convertView;
    if (isErrorState()) {
      view = createErrorView();
    } else if (isEmptyState()) {
      view = createEmptyView();
    } else {
      StillsViewHolder holder = null;
      // Status views carry no StillsViewHolder tag, so they are never reused as image cells.
      if (view == null || !(view.getTag() instanceof StillsViewHolder)) {
        holder = new StillsViewHolder();
        view = View.inflate(context, R.layout.adapter_stills_gridview_layout, null);
        holder.icon = (ImgsrImageView) view.findViewById(R.id.grid_item_icon);
        view.setTag(holder);

        // Set once at inflation: the image fills the cell, with a top margin scaled from 8.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                               LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = ScreenUtil.scaleWidth(context, 8);
        holder.icon.setLayoutParams(layoutParams);
      } else {
        holder = (StillsViewHolder) view.getTag();
      }
      ImagesItemTO item = getItem(position);
      if (item != null) {
        // An empty thumbnail URL loads nothing, so a recycled cell keeps its previous image.
        if (StringUtils.isNotEmpty(item.image_thumb_pic)) {
          ImageLoader2.displayImage(item.image_thumb_pic,
                                    holder.icon.getImageView(),
                                    R.drawable.atlas_icon_404_bg);
        }
      }
    }

    return view;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    return getItemView(position, convertView);
  }

}

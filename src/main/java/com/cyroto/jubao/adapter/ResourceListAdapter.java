/*
 * Binds ShowInfoItemResourceTO rows into a list for BaseListAdapter, reusing each row's widgets
 * through a ResourceViewHolder stored as the view tag. A new row is inflated and its widgets
 * looked up once. Each call then fills the thumbnail, name, description and a video marker from
 * the item at that position. createEmptyView supplies the view shown when there are no items, with
 * both its text and its background hidden.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ShowInfoItemResourceTO;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.playsbox.network.loader.ImageLoader2;
import com.cyroto.playsbox.image.ImageHelper;

/**
 * 资源列表
 */

public final class ResourceListAdapter extends BaseListAdapter<ShowInfoItemResourceTO> {

	public ResourceListAdapter(Context context) {
		super(context);
	}

	@Override
	protected final View getItemView(int position, View convertView) {
		ResourceViewHolder viewHolder;
		// The instanceof check rejects a missing or foreign tag, so only a row built by this
		// method is reused.
		if (convertView != null && convertView.getTag() instanceof ResourceViewHolder) {
			viewHolder = (ResourceViewHolder) convertView.getTag();
		} else {
			viewHolder = new ResourceViewHolder();
			convertView = View.inflate(context, R.layout.adapter_img_text_video_layout, null);
			viewHolder.icon = (CustomImageLayout) convertView.findViewById(R.id.fuli_adapter_item_icon);
			viewHolder.videoIcon = (CustomImageLayout) convertView.findViewById(R.id.fuli_adapter_item_icon_vedio);
			viewHolder.title = (TextView) convertView.findViewById(R.id.fuli_adapter_item_title);
			viewHolder.prompt = (TextView) convertView.findViewById(R.id.fuli_adapter_item_prompt);
			// The video marker image is the same for every row, so it is set only when the row is
			// created.
			ImageHelper.setImageFromResource(context, viewHolder.videoIcon.getImageView(), R.drawable.shipin_icon);
			convertView.setTag(viewHolder);
		}
		ShowInfoItemResourceTO item = getItem(position);
		if (item != null) {
			// An empty thumbnail URL leaves the image view as it was.
			if (StringUtils.isNotEmpty(item.resource_thumb_img_url)) {
				ImageLoader2.displayImage(item.resource_thumb_img_url, viewHolder.icon.getImageView(), R.drawable.article_404_bg);
			}
			viewHolder.title.setText(item.resource_name);
			viewHolder.prompt.setText(item.resource_desc);
			// Only the type "video" shows the marker; an empty type leaves its visibility
			// unchanged.
			if (StringUtils.isNotEmpty(item.resource_type)) {
				if(item.resource_type.equals("video")) {
					viewHolder.videoIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.videoIcon.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	
	@Override
	protected final View createEmptyView() {
		View emptyView = View.inflate(context, R.layout.widget_pull_to_refresh_empt_layout, null);
		emptyView.findViewById(R.id.pull_to_refresh_empt).setVisibility(View.GONE);
		emptyView.findViewById(R.id.pull_to_refresh_bg).setVisibility(View.GONE);
		return emptyView;
	}

}

/*
 * Binds ActivityFuliItemTO rows into a list for BaseListAdapter, caching each row's widgets in a
 * WelfareViewHolder kept as the view tag. Layout parameters, sizes and the text panel's
 * transparency are applied once, when a row is inflated. Each call then fills the image, title,
 * description and a prize badge from the item. The showStatus flag given at construction decides
 * whether the item's status is pushed to the image view.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.ActivityFuliItemTO;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.DisplayImageView;
import com.cyroto.playsbox.network.loader.ImageLoader2;
import com.cyroto.playsbox.image.ImageHelper;

/**
 * 福利列表
 */

public final class WelfareListAdapter extends BaseListAdapter<ActivityFuliItemTO> {

	/**
	 * Set only by the constructor; when false, setStatus is never called and the image view keeps
	 * whatever status it had.
	 */
	private boolean showStatus;
	/**
	 * Reassigned for each newly inflated row, so every row's panel gets its own instance.
	 */
	private FrameLayout.LayoutParams itemParams;
	
	public WelfareListAdapter(Context context, boolean showStatus) {
		super(context);
		this.showStatus = showStatus;
	}
	
	@Override
	protected final View getItemView(int position, View convertView) {
		WelfareViewHolder viewHolder;
		if (convertView != null && convertView.getTag() instanceof WelfareViewHolder) {
			viewHolder = (WelfareViewHolder) convertView.getTag();
		} else {
			viewHolder = new WelfareViewHolder();
			convertView = View.inflate(context, R.layout.adapter_welfare_layout, null);
			viewHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.welfare_adapter_item_parent_layout);
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.welfare_adapter_item_layout);
			viewHolder.icon = (DisplayImageView) convertView.findViewById(R.id.welfare_adapter_item_icon);
			viewHolder.prizeIcon = (ImageView)convertView.findViewById(R.id.welfare_adapter_item_prize);
			viewHolder.title = (TextView) convertView.findViewById(R.id.welfare_adapter_item_title);
			viewHolder.prompt = (TextView) convertView.findViewById(R.id.welfare_adapter_item_prompt);
			
			LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			frameParams.gravity = Gravity.CENTER;
			frameParams.bottomMargin = ScreenUtil.scaleWidth(context, 20);
			viewHolder.frameLayout.setLayoutParams(frameParams);
			// The panel is 430 units wide, scaled by ScreenUtil.scaleWidth, and anchored to the
			// bottom centre of its frame.
			itemParams = new FrameLayout.LayoutParams(ScreenUtil.scaleWidth(context, 430), FrameLayout.LayoutParams.WRAP_CONTENT);
			itemParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			viewHolder.layout.setLayoutParams(itemParams);
			// An alpha of 175 out of 255 leaves the panel background about two thirds opaque.
			viewHolder.layout.getBackground().setAlpha(175);
			convertView.setTag(viewHolder);
		}
		ActivityFuliItemTO item = getItem(position);
		if (item != null) {
			if (StringUtils.isNotEmpty(item.activity_thumb_pic)) {
				// An empty thumbnail URL falls back to the same drawable that is passed to the
				// loader.
				ImageLoader2.displayImage(item.activity_thumb_pic, viewHolder.icon.getImageView(), R.drawable.article_custom_404_bg);
			} else {
				ImageHelper.setImageFromResource(context, viewHolder.icon.getImageView(), R.drawable.article_custom_404_bg);
			}
			viewHolder.title.setText(item.activity_name);
			viewHolder.prompt.setText(item.activity_desc);
			// Only the type "activity" shows a badge. Method "scratch", or an empty method, gives
			// shouye_guaguale; any other method gives shouye_yaoyiyao.
			if (StringUtils.isNotEmpty(item.activity_type) && item.activity_type.equals("activity")) {
				viewHolder.prizeIcon.setVisibility(View.VISIBLE);
				if (StringUtils.isNotEmpty(item.activity_part_method)) {
					int imgId = (item.activity_part_method.equals("scratch")) ? R.drawable.shouye_guaguale : R.drawable.shouye_yaoyiyao;
					viewHolder.prizeIcon.setBackgroundResource(imgId);
				} else {
					// An empty method opens the scratch card (WelfareView), so the row shows its icon.
					viewHolder.prizeIcon.setBackgroundResource(R.drawable.shouye_guaguale);
				}
			} else {
				viewHolder.prizeIcon.setVisibility(View.GONE);
			}
			if (showStatus) {
				viewHolder.icon.setStatus(item.activity_status);
			}
		}
		return convertView;
	}

}

/*
 * Binds WinnerItemUserlistTO rows into a list for BaseListAdapter, reusing each row's widgets
 * through a WinnerViewHolder kept as the view tag. Each call fills the avatar, name and credit
 * text, plus a level badge drawn by UserLevelCache from the item's level and gender.
 * createEmptyView builds the no-data view with a prompt text and a background image, which the
 * byte-taking constructor hides.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.WinnerItemUserlistTO;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.helper.UserLevelCache;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.UserInfoImageView;
import com.cyroto.playsbox.network.loader.ImageLoader2;
import com.cyroto.playsbox.image.ImageHelper;

/**
 * 中奖名单列表
 */

public final class WinnerListAdapter extends BaseListAdapter<WinnerItemUserlistTO> {
	
	/**
	 * True only when the adapter is built with the second constructor; the byte value itself is
	 * not read.
	 */
	private boolean hideBackground;

	public WinnerListAdapter(Context context) {
		super(context);
	}
	
	/**
	 * 该构造方法隐藏空数据背景图
	 */
	public WinnerListAdapter(Context context, byte mode) {
		super(context);
		hideBackground = true;
	}
	
	@Override
	protected final View getItemView(int position, View convertView) {
		WinnerViewHolder viewHolder;
		if (convertView != null && convertView.getTag() instanceof WinnerViewHolder) {
			viewHolder = (WinnerViewHolder) convertView.getTag();
		} else {
			viewHolder = new WinnerViewHolder();
			convertView = View.inflate(context, R.layout.adapter_winnerslist_layout, null);
			viewHolder.icon = (CustomImageLayout) convertView.findViewById(R.id.winners_adapter_item_icon);
			viewHolder.infoIcon = (UserInfoImageView) convertView.findViewById(R.id.winners_adapter_item_info_icon);
			viewHolder.title = (TextView) convertView.findViewById(R.id.winners_adapter_item_title);
			viewHolder.score = (TextView) convertView.findViewById(R.id.winners_adapter_item_score);
			convertView.setTag(viewHolder);
		}
		WinnerItemUserlistTO item = getItem(position);
		if (item != null) {
			// An empty avatar URL sets the default icon directly, so a reused row does not keep
			// the previous winner's picture.
			if (StringUtils.isNotEmpty(item.winner_icon)) {
				ImageLoader2.displayImage(item.winner_icon, viewHolder.icon.getImageView(), R.drawable.login_user_default_icon);
			} else {
				ImageHelper.setImageFromResource(context, viewHolder.icon.getImageView(), R.drawable.login_user_default_icon);
			}
			viewHolder.title.setText(item.winner_name);
			viewHolder.score.setText(item.user_credit);
			// The badge is redrawn on every bind, so recycled rows show the current item's level.
			UserLevelCache.getInstance().showUserBadge(context, viewHolder.infoIcon, item.user_level_id, item.winner_gender);
		}
		return convertView;
	}
	
	@Override
	protected final View createEmptyView() {
		View emptyView = View.inflate(context, R.layout.widget_pull_to_refresh_empt_layout, null);
		((TextView) emptyView.findViewById(R.id.pull_to_refresh_empt)).setText(context.getResources().getString(R.string.winners_list_prompt));
		TextView winnerListImg = (TextView) emptyView.findViewById(R.id.pull_to_refresh_bg);
		// The image is set even when it will be hidden; hideBackground only changes visibility.
		winnerListImg.setBackgroundResource(R.drawable.winners_list_data_null);
		if (hideBackground) {
			winnerListImg.setVisibility(View.GONE);
		}
		return emptyView;
	}

}

/*
 * Binds prize-winner users to rows with avatar, nickname and a level badge, reusing each row's
 * FansViewHolder from its tag. Its empty row replaces the base one's prompt text and background.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.FansWinnerItemTO;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.helper.UserLevelCache;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.UserInfoImageView;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.loader.ImageLoader2;

/**
 * 发现活动中奖名单适配器
 */
public final class FansAdapter extends BaseListAdapter<FansWinnerItemTO> {
	public FansAdapter(Context context) {
		super(context);
	}

	@Override
	protected final View createEmptyView() {
		View view = View.inflate(context,
				R.layout.widget_pull_to_refresh_empt_layout, null);
		((TextView) view.findViewById(R.id.pull_to_refresh_empt)).setText(context.getResources().getString(R.string.fuli_fans_list_prompt));
		view.findViewById(R.id.pull_to_refresh_bg)
				.setBackgroundResource(R.drawable.funs_list_data_null);
		return view;
	}

	@Override
	protected final View getItemView(int position, View convertView) {
		FansViewHolder holder = null;
		// A convert view without a FansViewHolder tag, such as a status row, is not reused.
		if (convertView == null
				|| !(convertView.getTag() instanceof FansViewHolder)) {
			holder = new FansViewHolder();
			convertView = View.inflate(context,
					R.layout.adapter_fanslist_layout, null);
			holder.icon = (CustomImageLayout) convertView
					.findViewById(R.id.fuli_adapter_item_icon);
			holder.infoIcon = (UserInfoImageView) convertView.findViewById(R.id.fuli_adapter_item_info_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.fuli_adapter_item_title);
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}
		FansWinnerItemTO item = getItem(position);
		if (item != null) {
			// An empty avatar URL sets the default icon directly, so a recycled row does not keep
			// the previous user's picture.
			if (StringUtils.isNotEmpty(item.user_iconurl)) {
				ImageLoader2.displayImage(item.user_iconurl,
						holder.icon.getImageView(),
						R.drawable.login_user_default_icon);
			} else {
				ImageHelper.setImageFromResource(context,
						holder.icon.getImageView(),
						R.drawable.login_user_default_icon);
			}
			holder.name.setText(item.user_nickname);
			// Called on every bind, so the badge follows the current item in a recycled row.
			UserLevelCache.getInstance().showUserBadge(context, holder.infoIcon, item.user_level_id, item.gender);
		}

		return convertView;
	}
}

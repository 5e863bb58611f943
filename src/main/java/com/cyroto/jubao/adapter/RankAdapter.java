/*
 * Binds ranking entries to rows with avatar, rank, level badge, nickname and a score. Ranks "1" to
 * "3" are shown as titles from string resources, and all others as given. The constructor chosen
 * fixes whether the score is user_credit with the suffix 分 or num with the suffix 次.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.to.RankItemTO;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.helper.UserLevelCache;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.UserInfoImageView;
import com.cyroto.jubao.ui.widget.UserLevelTextView;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.loader.ImageLoader2;

/**
 * 等级排行榜列表适配器
 */
public final class RankAdapter extends BaseListAdapter<RankItemTO> {
  /** 是否显示用户积分，否则显示猜中次数 **/
  private boolean showCredit;

  public RankAdapter(Context context) {
    super(context);
  }

  /**
   * 显示用户积分，option未使用
   */
  public RankAdapter(Context context, byte option) {
    super(context);
    showCredit = true;
  }

  @Override
  protected final View getItemView(final int position, View convertView) {
    RankViewHolder holder = null;
    // A convert view without a RankViewHolder tag, such as a status row, is not reused.
    if (convertView == null || !(convertView.getTag() instanceof RankViewHolder)) {
      holder = new RankViewHolder();
      convertView = View.inflate(context, R.layout.adapter_rank_layout, null);
      holder.level = (UserLevelTextView) convertView.findViewById(R.id.rank_adapter_item_level);
      holder.headIcon = (CustomImageLayout) convertView
          .findViewById(R.id.rank_adapter_item_head_icon);
      holder.name = (TextView) convertView.findViewById(R.id.rank_adapter_item_name);
      holder.score = (TextView) convertView.findViewById(R.id.rank_adapter_item_score);
      holder.infoIcon = (UserInfoImageView) convertView.findViewById(R.id.rank_adapter_item_info_icon);

      convertView.setTag(holder);
    } else {
      holder = (RankViewHolder) convertView.getTag();
    }
    RankItemTO item = getItem(position);
    if (item != null) {
      if (StringUtils.isNotEmpty(item.user_icon_url)) {
        ImageLoader2.displayImage(item.user_icon_url,
                                  holder.headIcon.getImageView(),
                                  R.drawable.login_user_default_icon);
      } else {
        ImageHelper.setImageFromResource(context,
                                         holder.headIcon.getImageView(),
                                         R.drawable.login_user_default_icon);
      }
      String rank = item.rank;
      // "1" becomes the champion string while "4" stays "4". An empty rank leaves the level text
      // unchanged, so a recycled row can keep its earlier rank.
      if (StringUtils.isNotEmpty(rank)) {
        if (rank.equals("1")) {
          rank = context.getResources().getString(R.string.faxian_ranking_champion); // 冠军
        } else if (rank.equals("2")) {
          rank = context.getResources().getString(R.string.faxian_ranking_yajun);    // 亚军
        } else if (rank.equals("3")) {
          rank = context.getResources().getString(R.string.faxian_ranking_jijun);   // 季军
        }
        holder.level.getLevelText().setText(rank);
      }

      // 添加用户等级图标
      UserLevelCache.getInstance().showUserBadge(context, holder.infoIcon, item.user_level_id, item.user_gender);

      String score = null;
      // The raw value is suffixed: credit "120" gives "120分", and num "5" gives "5次".
      if (showCredit) {
        score = item.user_credit + "分";
      } else {
        score = item.num + "次";
      }
      holder.name.setText(item.user_nickname);
      holder.score.setText(score);
    }

    return convertView;
  }
}

/*
 * Binds comments to rows showing avatar, name, user badge, text, relative time and a like check
 * box. A comment counts as liked when its comment_zan flag is set, or when the comment dao holds a
 * row for this comment and the logged-in user. Either way the box shows the liked drawable and is
 * disabled. Clicks on the box go to a listener set from outside, which can read the comment from
 * the box's tag.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyroto.jubao.R;
import com.cyroto.jubao.data.database.CommentDao;
import com.cyroto.jubao.data.to.CommentItemTO;
import com.cyroto.jubao.helper.DateFormatter;
import com.cyroto.jubao.helper.LoginManager;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.helper.UserLevelCache;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.jubao.ui.widget.UserInfoImageView;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.loader.ImageLoader2;

/**
 * 评论适配器
 */
public final class CommentAdapter extends BaseListAdapter<CommentItemTO> {
  /**
   * Attached to each like box only when its row is inflated, so setZanClickListener must be called
   * before the list creates rows.
   */
  private View.OnClickListener zanClickListener;

  public CommentAdapter(Context context) {
    super(context);
  }

  @Override
  protected final View createEmptyView() {
    View view = View.inflate(context, R.layout.widget_pull_to_refresh_empt_layout, null);
    // The comment empty row hides the prompt text and shows its own background image.
    view.findViewById(R.id.pull_to_refresh_empt).setVisibility(View.GONE);
    view.findViewById(R.id.pull_to_refresh_bg)
        .setBackgroundResource(R.drawable.net_comment_data_null);
    return view;
  }

  @Override
  protected final View getItemView(int position, View convertView) {
    CommentViewHolder holder = null;
    if (convertView == null || !(convertView.getTag() instanceof CommentViewHolder)) {
      holder = new CommentViewHolder();
      convertView = View.inflate(context, R.layout.adapter_welfare_comment_layout, null);
      holder.icon = (CustomImageLayout) convertView.findViewById(R.id.fuli_comment_adapter_icon);
      holder.name = (TextView) convertView.findViewById(R.id.fuli_comment_adapter_name);
      holder.infoIcon = (UserInfoImageView) convertView.findViewById(R.id.fuli_comment_adapter_info_icon);
      holder.content = (TextView) convertView.findViewById(R.id.fuli_comment_adapter_content);
      holder.time = (TextView) convertView.findViewById(R.id.fuli_comment_adapter_time);
      holder.zanBox = (CheckBox) convertView.findViewById(R.id.fuli_comment_adapter_zan);
      holder.zanBox.setOnClickListener(zanClickListener);
      convertView.setTag(holder);
    } else {
      holder = (CommentViewHolder) convertView.getTag();
    }
    CommentItemTO item = getItem(position);
    if (item != null) {
      // Rebound on every call, so the listener sees the comment currently shown in a recycled row.
      holder.zanBox.setTag(item);
      if (StringUtils.isNotEmpty(item.comment_uicon)) {
        ImageLoader2.displayImage(item.comment_uicon, holder.icon.getImageView(),
                                  R.drawable.login_user_default_icon);
      } else {
        ImageHelper.setImageFromResource(context, holder.icon.getImageView(),
                                         R.drawable.login_user_default_icon);
      }
      holder.name.setText(item.comment_uname);
      holder.content.setText(item.comment_content);
      if (StringUtils.isNotEmpty(item.comment_time)) {
        holder.time.setText(DateFormatter.formatRelativeTime(item.comment_time));
      } else {
        holder.time.setText("");
      }
      // parseInt throws for a non-numeric count; a count of 0 or below shows no number.
      if (StringUtils.isNotEmpty(item.comment_zan_count)
          && Integer.parseInt(item.comment_zan_count) > 0) {
        holder.zanBox.setText(item.comment_zan_count);
      } else {
        holder.zanBox.setText("");
      }
      // The box is reset to enabled and unliked first, so a recycled row keeps no like state from
      // its previous comment.
      holder.zanBox.setChecked(item.comment_zan);
      holder.zanBox.setEnabled(true);
      setZanState(holder.zanBox, false);
      if (item.comment_zan) {
        // A liked item shows the stored count plus one, for example "5" is shown as "6"; an empty
        // count counts as 0.
        holder.zanBox.setText(likedCount(item));
        setZanState(holder.zanBox, true);
        holder.zanBox.setEnabled(false);
      }
      CommentDao commentDao = CommentDao.getInstance(context);
      String userId = LoginManager.getInstance().currentUser.uid;
      String commentId = item.comment_id;
      CommentItemTO comment = null;
      // The lookup is skipped when the user id is empty, leaving the box as comment_zan set it.
      if (!StringUtils.isEmpty(userId)) {
        comment = commentDao.queryComments("1",
                                           "CommentId=? AND UserId=?",
                                           new String[] { commentId, userId });
      }
      // A stored match changes only the drawable and the enabled state; the shown count stays as
      // set above.
      boolean likedLocally = comment != null && StringUtils.isNotEmpty(comment.comment_id);
      if (likedLocally) {
        setZanState(holder.zanBox, true);
        holder.zanBox.setEnabled(false);
      }

      UserLevelCache.getInstance().showUserBadge(context, holder.infoIcon, item.user_level_id, item.comment_user_gender);

    }
    return convertView;
  }

  public final void setZanClickListener(View.OnClickListener listener) {
    this.zanClickListener = listener;
  }

  /**
   * The count shown once the user has liked a comment: its stored count plus one, an empty count
   * counting as 0. Any other count that is not a number makes parseInt throw.
   */
  public static String likedCount(CommentItemTO item) {
    return String.valueOf((StringUtils.isNotEmpty(item.comment_zan_count)
        ? Integer.parseInt(item.comment_zan_count) : 0) + 1);
  }

  /**
   * 设置赞点击状态
   *
   * @param zanState
   *          true 点击状态，false 未点击状态
   */
  public final void setZanState(CheckBox checkBox, boolean zanState) {
    // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
    // minimum size first; the icon sits to the right of the text.
    Drawable drawable = context.getResources().getDrawable(R.drawable.fuli_zan_un_check);
    if (zanState) {
      drawable = context.getResources().getDrawable(R.drawable.fuli_zan_check);
    }
    drawable.setBounds(0,
                       0,
                       drawable.getMinimumWidth(),
                       drawable.getMinimumHeight());
    checkBox.setCompoundDrawables(null, null, drawable, null);
  }
}

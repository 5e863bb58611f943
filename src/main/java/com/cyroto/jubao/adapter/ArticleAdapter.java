/*
 * Binds article items to list rows in one of two layouts, fixed for the adapter's life by the
 * constructor. Each row is inflated once, and its child views are cached in an ArticleViewHolder
 * stored as the row's tag. Later calls reuse that holder and only rebind data. Binding loads the
 * thumbnail or a placeholder, fills title, author and date, and shows the comment count only when
 * it is non-zero. In the default layout it also colours the title by read state.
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
import com.cyroto.jubao.data.to.ArticleItemTO;
import com.cyroto.jubao.helper.DateFormatter;
import com.cyroto.jubao.helper.ScreenUtil;
import com.cyroto.jubao.helper.StringUtils;
import com.cyroto.jubao.ui.widget.CustomImageLayout;
import com.cyroto.playsbox.image.ImageHelper;
import com.cyroto.playsbox.network.loader.ImageLoader2;

/**
 * Article列表适配器
 */
public final class ArticleAdapter extends BaseListAdapter<ArticleItemTO> {
  /** 是否使用自定义样式布局 **/
  private boolean                                 customLayout;
  /** 图片重复拉伸填充 */
  private boolean                                 centerCrop;

  /** 子项布局参数 **/
  private android.widget.FrameLayout.LayoutParams itemLayoutParams;

  /**
   * Uses the default layout with centre-cropped thumbnails; the other constructor leaves
   * centerCrop false.
   */
  public ArticleAdapter(Context context) {
    super(context);
    centerCrop = true;
  }

  /**
   * With customLayout false this gives the default layout without centre-cropping, since
   * centerCrop is not set here.
   */
  public ArticleAdapter(Context context, boolean customLayout) {
    super(context);
    this.customLayout = customLayout;
  }

  @Override
  protected final View getItemView(int position, View convertView) {
    ArticleViewHolder holder = null;
    // A convert view without an ArticleViewHolder tag, such as a status row inflated by the base
    // class, is not reused and a fresh row is inflated instead.
    if (convertView == null || !(convertView.getTag() instanceof ArticleViewHolder)) {
      holder = new ArticleViewHolder();
      if (customLayout) {
        convertView = View.inflate(context, R.layout.adapter_article_custom_layout, null);
      } else {
        convertView = View.inflate(context, R.layout.adapter_article_default_layout, null);
        // Only the default layout has this view; in the custom layout visibleIcon stays null and
        // is touched only in the non-custom branches below.
        holder.visibleIcon = (CustomImageLayout) convertView
            .findViewById(R.id.article_adapter_item_visibile_icon);
      }
      holder.icon = (CustomImageLayout) convertView.findViewById(R.id.article_adapter_item_icon);
      holder.titleLayout = (LinearLayout) convertView
          .findViewById(R.id.article_adapter_item_title_layout);
      holder.title = (TextView) convertView.findViewById(R.id.article_adapter_item_title);
      holder.prompt = (TextView) convertView.findViewById(R.id.article_adapter_item_prompt);
      holder.from = (TextView) convertView.findViewById(R.id.article_adapter_item_from);
      holder.commentCount = (TextView) convertView.findViewById(R.id.article_adapter_item_redis);
      holder.commentIcon = (ImageView) convertView.findViewById(R.id.article_adapter_item_redis_icon);
      holder.date = (TextView) convertView.findViewById(R.id.article_adapter_item_date);
      if (customLayout) {
        // Each inflated row gets its own params object, with width scaled from 430 to the screen
        // and the title placed bottom and horizontally centred; the field only keeps the latest
        // one.
        itemLayoutParams = new android.widget.FrameLayout.LayoutParams(ScreenUtil
            .scaleWidth(context, 430), FrameLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        holder.titleLayout.setLayoutParams(itemLayoutParams);
      } else {
        if (centerCrop) {
          holder.icon.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
      }
      convertView.setTag(holder);
    } else {
      holder = (ArticleViewHolder) convertView.getTag();
    }
    ArticleItemTO item = getItem(position);
    if (item != null) {
      int defaultIconResId = R.drawable.article_404_bg;
      if (customLayout) {
        defaultIconResId = R.drawable.article_custom_404_bg;
      }
      int visibility = View.VISIBLE;
      // There are three cases. A thumbnail URL loads it with the layout's placeholder as fallback.
      // No URL in the custom layout shows the placeholder. No URL in the default layout hides the
      // icon, which is applied further down.
      if (StringUtils.isNotEmpty(item.article_thumb_path)) {

        ImageLoader2.displayImage(item.article_thumb_path, holder.icon.getImageView(),
                                  defaultIconResId);
      } else if (customLayout) {
        ImageHelper.setImageFromResource(context, holder.icon.getImageView(), defaultIconResId);
      } else {
        visibility = View.GONE;
      }
      // An empty value clears its field, so a recycled row keeps no text from its previous item.
      if (StringUtils.isNotEmpty(item.article_title)) {
        holder.title.setText(item.article_title);
      } else {
        holder.title.setText("");
      }
      if (StringUtils.isNotEmpty(item.article_desc)) {
        holder.prompt.setText(item.article_desc);
      } else {
        holder.prompt.setText("");
      }
      if (StringUtils.isNotEmpty(item.article_author)) {
        holder.from.setText(item.article_author);
      } else {
        holder.from.setText("");
      }
      // The count and its icon show only for a non-empty count other than "0": "12" shows both,
      // while "0" or empty hides both.
      if (StringUtils.isNotEmpty(item.article_comment_count)
          && !item.article_comment_count.equals("0")) {
        holder.commentCount.setText(item.article_comment_count);
        holder.commentCount.setVisibility(View.VISIBLE);
        holder.commentIcon.setVisibility(View.VISIBLE);
      } else {
        holder.commentCount.setVisibility(View.GONE);
        holder.commentIcon.setVisibility(View.GONE);
      }
      if (StringUtils.isNotEmpty(item.article_pub_time)) {
        holder.date.setText(DateFormatter.formatRelativeTime(item.article_pub_time));
      } else {
        holder.date.setText("");
      }
      // White is kept for the custom layout; the default layout replaces it by read state below.
      int textColor = context.getResources().getColor(R.color.white);
      if (customLayout) {
        holder.prompt.setVisibility(View.VISIBLE);
      } else {
        holder.prompt.setVisibility(View.GONE);
        holder.icon.setVisibility(visibility);
        // 设置read_flag为1时，标题显示为灰色
        if (StringUtils.isNotEmpty(item.read_flag) && item.read_flag.equals("1")) {
          textColor = context.getResources().getColor(R.color.font_color_gry);
        } else {
          textColor = context.getResources().getColor(R.color.font_light_color_gry);
        }
        // With no thumbnail this view becomes INVISIBLE and keeps its space; with a thumbnail it
        // is GONE.
        if (StringUtils.isEmpty(item.article_thumb_path)) {
          holder.visibleIcon.setVisibility(View.INVISIBLE);
        } else {
          holder.visibleIcon.setVisibility(View.GONE);
        }
      }
      holder.title.setTextColor(textColor);
    }

    return convertView;
  }
}

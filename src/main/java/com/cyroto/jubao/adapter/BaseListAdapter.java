/*
 * Base for the list adapters: it holds the item list and a LoadState, and turns an empty list in
 * ERROR or NONE state into a single status row. Subclasses supply getItemView for item rows. The
 * data setters reset the state to NORMAL and notify the list, while updateEmptyState and
 * updateErrorState switch to a status row only when no items are held.
 */
package com.cyroto.jubao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.jubao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView的默认适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
  protected Context     context;
  protected List<T>     items     = new ArrayList<T>();
  private final int     viewTypeCount = 1; // 默认
  /**
   * NORMAL shows items; NONE or ERROR with an empty list makes getCount return 1 for the status
   * row.
   */
  protected LoadState state     = LoadState.NORMAL;

  public BaseListAdapter(Context context) {
    super();
    items.clear(); // 初始化清空数据
    this.context = context;
  }

  /**
   * 添加数据
   */
  public final void addItem(T item) {
    if (item != null) {
      state = LoadState.NORMAL;
      // New items go to the front, at position 0.
      items.add(0, item);
      this.notifyDataSetChanged();
    }
  }

  /**
   * 设置数据（原始数据失效）
   */
  public final void setItems(List<T> items) {
    // An empty list is ignored, so the current items and state stay as they were.
    if (items.size() != 0) {
      state = LoadState.NORMAL;
      this.items.clear();
      // A copy is held, so the caller's list is never cleared here and may be passed again.
      this.items = new ArrayList<T>(items);
      this.notifyDataSetChanged();
    }
  }

  /**
   * 添加数据集合到现有数据
   */
  public final void appendItems(List<T> items) {
    state = LoadState.NORMAL;
    this.items.addAll(items);
    this.notifyDataSetChanged();
  }

  /**
   * Empties the list and shows its empty state.
   */
  public final void clearItems() {
    items.clear();
    updateEmptyState();
  }

  /**
   * 更新为空数据状态UI
   */
  public final void updateEmptyState() {
    // Notifies only when switching to the empty row; with items present the state becomes NORMAL
    // without a redraw.
    if (items == null || (items != null && items.size() == 0)) {
      state = LoadState.NONE;
      this.notifyDataSetChanged();
    } else {
      state = LoadState.NORMAL;
    }
  }

  /**
   * 更新为错误状态UI
   */
  public final void updateErrorState() {
    if (items == null || (items != null && items.size() == 0)) {
      state = LoadState.ERROR;
      this.notifyDataSetChanged();
    } else {
      state = LoadState.NORMAL;
    }
  }

  /**
   * 获取数据
   */
  public final List<T> getItems() {
    return items;
  }

  /**
   * 判断是否为空数据状态
   */
  public final boolean isEmptyState() {
    return (state == LoadState.NONE);
  }

  /**
   * 判断是否为发生错误状态
   */
  public final boolean isErrorState() {
    return (state == LoadState.ERROR);
  }

  @Override
  public int getCount() {
    // For example, no items and state ERROR give a count of 1, with the error row at position 0.
    if (items.size() == 0 && (isEmptyState() || isErrorState())) {
      return 1;
    }
    return items.size();
  }

  @Override
  public T getItem(int position) {
    // Returns null for an empty list, so getItemView must accept a null item.
    return items.size() > 0 ? items.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Only the last position can become a status row; the setters above keep the state NORMAL
    // whenever items exist, so real rows are drawn then.
    if (position == getCount() - 1) {
      switch (state) {
        case ERROR:
          return createErrorView();
        case NONE:
          return createEmptyView();
        default:
          break;
      }
    }
    return getItemView(position, convertView);
  }

  /**
   * Inflated fresh on each call with no ViewHolder tag; subclasses override it to change the image
   * or text.
   */
  protected View createEmptyView() {
    return View.inflate(context, R.layout.widget_pull_to_refresh_empt_layout, null);
  }

  protected final View createErrorView() {
    return View.inflate(context, R.layout.widget_pull_to_refresh_error_layout, null);
  }

  /**
   * 获取列表项的view，该方法待子类实现，以取代{@link #getView(int, View, ViewGroup)}
   */
  protected abstract View getItemView(int position, View convertView);
}

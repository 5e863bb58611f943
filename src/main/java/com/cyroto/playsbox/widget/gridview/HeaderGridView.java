package com.cyroto.playsbox.widget.gridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header views, each filling a whole row: the header takes the row's first cell
 * and empty cells follow it. Headers are added before setAdapter; position p of the wrapped adapter
 * is grid position p + getHeaderViewCount() * getNumColumns().
 */
public class HeaderGridView extends GridView {

	/**
	 * Header rows in the order added; each takes columns cells at the start of the wrapped
	 * positions.
	 */
	private final ArrayList<HeaderRow> headers = new ArrayList<HeaderRow>();
	/**
	 * The requested column count (at least 1), set from the super constructor on.
	 */
	private int columns;
	private HeaderAdapter headerAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view, boolean isSelectable) {
		// With no header at setAdapter the adapter is not wrapped, so headers added afterwards
		// stay hidden until setAdapter runs again.
		HeaderRow row = new HeaderRow(getContext(), isSelectable);
		row.addView(view);
		headers.add(row);
	}

	public int getHeaderViewCount() {
		return headers.size();
	}

	@Override
	public void setNumColumns(int numColumns) {
		// Clamped because positions are divided by columns; GridView's AUTO_FIT (-1) therefore
		// counts as one column here.
		columns = Math.max(numColumns, 1);
		super.setNumColumns(numColumns);
		if (headerAdapter != null) {
			// The number of header cells depends on columns, so every item position shifts.
			headerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Without headers, or with a null adapter, the adapter is passed through unwrapped.
		headerAdapter = headers.isEmpty() || adapter == null ? null : new HeaderAdapter(adapter);
		super.setAdapter(headerAdapter != null ? headerAdapter : adapter);
	}

	/**
	 * Holds a header and measures itself as wide as the grid, though it sits in one cell.
	 */
	private final class HeaderRow extends FrameLayout {

		final boolean selectable;

		HeaderRow(Context context, boolean selectable) {
			super(context);
			this.selectable = selectable;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Uses the grid's last measured width, so the header spans all columns instead of its
			// one cell.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			// Keeps the parent's mode and replaces only the size.
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
					heightMeasureSpec);
		}
	}

	/**
	 * An invisible cell after a header, as tall as it, since a grid row takes its height from its
	 * last cell.
	 */
	private static final class EmptyCell extends View {

		final View header;

		EmptyCell(Context context, View header) {
			super(context);
			this.header = header;
			// Invisible but laid out, so it still takes its cell's space.
			setVisibility(INVISIBLE);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Takes the header's measured height, which is 0 until the header has been measured.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
		}
	}

	/**
	 * Puts the header rows before the wrapped adapter's items, and passes on its changes.
	 */
	private final class HeaderAdapter extends BaseAdapter {

		final ListAdapter adapter;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			// Forwards the wrapped adapter's changes so the grid refreshes through this wrapper.
			adapter.registerDataSetObserver(new DataSetObserver() {

				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerCells() {
			// E.g. 2 headers in a 3-column grid take positions 0 to 5, and wrapped item 0 is
			// position 6.
			return headers.size() * columns;
		}

		@Override
		public int getCount() {
			return headerCells() + adapter.getCount();
		}

		@Override
		public boolean areAllItemsEnabled() {
			// False because the empty cells after each header are always disabled.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			if (position < headerCells()) {
				// Only a header's own cell, the first in its row, can be enabled; e.g. with 3
				// columns position 3 is header 1.
				return position % columns == 0 && headers.get(position / columns).selectable;
			}
			return adapter.isEnabled(position - headerCells());
		}

		@Override
		public Object getItem(int position) {
			return position < headerCells() ? null : adapter.getItem(position - headerCells());
		}

		@Override
		public long getItemId(int position) {
			// Header cells have no item and the id -1.
			return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getViewTypeCount() {
			// The header type ITEM_VIEW_TYPE_HEADER_OR_FOOTER is outside this count, so header
			// views are not recycled.
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return position < headerCells() ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
					: adapter.getItemViewType(position - headerCells());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < headerCells()) {
				HeaderRow row = headers.get(position / columns);
				// A new EmptyCell on every call; convertView is never reused for header rows.
				return position % columns == 0 ? row : new EmptyCell(parent.getContext(), row);
			}
			return adapter.getView(position - headerCells(), convertView, parent);
		}
	}
}

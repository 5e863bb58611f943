package com.cyroto.playsbox.widget.library;

import android.content.Context;
import android.util.AttributeSet;

import com.cyroto.playsbox.widget.gridview.HeaderGridView;

/**
 * Pull-to-refresh wrapper of a HeaderGridView; it adds no header of its own.
 */
public class PullToRefreshGridView extends PullToRefreshBase<HeaderGridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		// The grid gets only the context, so XML attributes reach the wrapper and not the grid.
		super(context, attrs, new HeaderGridView(context));
	}
}

/*
 * Shows a banner strip that wraps a BannerGallery2, sized 480 by 160 design units, with both sides
 * scaled by screen width. Listeners and the adapter are passed straight through to the inner
 * gallery. Automatic advance works by posting message 1 to scrollHandler with a 4000 ms delay.
 * Attaching to a window starts that cycle when there is more than one item and no tick is pending.
 * Detaching removes any pending tick. scrollToNext wraps to the first item after the last one.
 */
package com.cyroto.jubao.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.cyroto.jubao.helper.ScreenUtil;

public class BannerGallery extends RelativeLayout {

    // 每 4 秒发送消息 1，切换到下一张
    @SuppressLint("HandlerLeak")
    final Handler scrollHandler = new AutoScrollHandler(this);

    /**
     * Package-private flag that is never read or written in this class, so here it keeps its
     * default of false.
     */
    boolean scrollPaused;

    private BannerGallery2 gallery;
    private LayoutParams galleryParams;
    private Context context;

    public BannerGallery(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BannerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Both the inner gallery height and the outer width and height go through scaleWidth, so
        // the banner keeps its proportions across screens.
        galleryParams = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.scaleWidth(context, 160));

        gallery = new BannerGallery2(context);
        gallery.setFadingEdgeLength(0);
        gallery.setGravity(Gravity.CENTER);
        gallery.setSpacing(-1);
        gallery.setLayoutParams(galleryParams);
        gallery.setOnTouchListener(new GalleryTouchListener(this));
        addView(gallery);

        this.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(context, 480),
                ScreenUtil.scaleWidth(context, 160)));
    }

    public final void scrollToNext() {
        // At the last item it jumps back to position 0 with animation; for example, with 3 items
        // at position 2, 2 + 1 >= 3 wraps. An empty gallery (count 0) also takes this branch.
        // Otherwise a D-pad right key press is fed to the gallery so it advances as a key press
        // would.
        if (gallery.getSelectedItemPosition() + 1 >= gallery.getCount()) {
            gallery.setSelection(0, true);
        } else {
            gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gallery.setOnItemClickListener(listener);
    }

    public final void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        gallery.setOnItemSelectedListener(listener);
    }

    public final void setAdapter(BaseAdapter adapter) {
        // Only the first adapter is accepted; later calls are silently ignored once an adapter is
        // set.
        if (gallery.getAdapter() == null) {
            gallery.setAdapter(adapter);
        }
    }

    public final void startAutoScroll() {
        // Each call posts one more delayed message 1 and cancels nothing already queued, so two
        // calls queue two ticks.
        scrollHandler.sendEmptyMessageDelayed(1, 4000L);
    }

    /**
     * The auto-advance stops while the banner is off the window and starts again when it is back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A count above 1 is required because a single banner has nothing to advance to. The
        // hasMessages check keeps a reattach from queuing a second tick beside one still pending.
        if (gallery.getCount() > 1 && !scrollHandler.hasMessages(1)) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing pending ticks keeps the handler from firing for a banner that is no longer on
        // screen.
        scrollHandler.removeMessages(1);
    }
}

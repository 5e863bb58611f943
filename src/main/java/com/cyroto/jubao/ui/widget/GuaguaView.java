/*
 * Implements a scratch-off card. On the first draw it creates a surface bitmap the size of the
 * view and paints a scaled mask resource onto it. Touch strokes are then drawn onto that surface
 * with a CLEAR transfer mode, which turns the stroked pixels transparent. Each touch also marks
 * one cell of a 10 by 10 grid. Once more than 50 cells are marked, the finish listener is called
 * on every later touch event. Touches that arrive before the first draw are consumed and ignored,
 * since the canvas, paint and path do not exist yet.
 */
package com.cyroto.jubao.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyroto.jubao.R;

public class GuaguaView extends View {

    // 位图
    private Bitmap surfaceBitmap = null;
    /**
     * Mutable, scaled copy of the mask resource; it is painted onto the surface once when the
     * surface is created.
     */
    private Bitmap maskBitmap = null;
    // 涂层
    private Canvas scratchCanvas;
    private Paint scratchPaint;
    private Path scratchPath;
    /**
     * Set on the first onDraw; onTouchEvent drops events until then because scratchPath and
     * scratchCanvas are still null.
     */
    private boolean initialized = false;

    // 最后的鼠标位置
    private float lastX, lastY;
    private int viewWidth = 0;
    private int viewHeight = 0;
    // 划分区域
    private int[] touchedCells = new int[100];
    /**
     * Not assigned in this class, so it keeps its default of 0 and the ACTION_MOVE check accepts
     * every move.
     */
    private float touchSlop;
    private ScratchFinishListener finishListener;
    private OnTouchCallBack touchListener;
    /**
     * Cleared by disableTouchCallback, and no method here sets it back.
     */
    private boolean touchCallbackEnabled = true;
    private Context context;

    public GuaguaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public final void disableTouchCallback() {
        touchCallbackEnabled = false;
    }

    public final void setOnScratchFinishListener(ScratchFinishListener listener) {
        this.finishListener = listener;
    }

    public final void setOnScratchTouchListener(OnTouchCallBack listener) {
        this.touchListener = listener;
    }

    /**
     * Each bitmap is recycled only when present and not yet recycled, then its field is nulled;
     * System.gc is only a hint to collect.
     */
    public final void recycleBitmaps() {
        if (surfaceBitmap != null && !surfaceBitmap.isRecycled()) {
            surfaceBitmap.recycle();
            surfaceBitmap = null;
        }

        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }

        System.gc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null scratchCanvas marks the first draw. The size comes from getWidth and getHeight at
        // that moment, so the view must already have a non-zero size, since Bitmap.createBitmap
        // rejects zero dimensions.
        if (scratchCanvas == null) {
            initialized = true;
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
            // ARGB_4444 keeps an alpha channel, which CLEAR needs to make pixels transparent, at
            // half the memory of ARGB_8888.
            surfaceBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_4444);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.guaguale_mask_canvas);
            Bitmap temp = Bitmap.createScaledBitmap(bitmap, this.getWidth(), this.getHeight(), false);
            // copy with true gives a mutable bitmap. The decoded and scaled intermediates are
            // recycled right after, since only the copy is kept.
            maskBitmap = temp.copy(Bitmap.Config.ARGB_4444, true);
            bitmap.recycle();
            temp.recycle();
            // 涂层
            scratchPaint = new Paint();
            scratchPaint.setStyle(Paint.Style.STROKE);
            // With CLEAR the stroke erases surface pixels instead of painting colour.
            scratchPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            scratchPaint.setAntiAlias(true);
            scratchPaint.setDither(true);
            scratchPaint.setStrokeJoin(Paint.Join.ROUND);
            scratchPaint.setStrokeCap(Paint.Cap.ROUND);
            // A 50 pixel stroke with round joins and caps gives a smooth, wide scratch line.
            scratchPaint.setStrokeWidth(50);
            scratchPath = new Path();
            scratchCanvas = new Canvas(surfaceBitmap);
            scratchCanvas.drawBitmap(maskBitmap, 0, 0, null);
        }

        // The surface is shown before this frame's path is applied to it, so a stroke appears on
        // the next frame, which invalidate in onTouchEvent requests.
        canvas.drawBitmap(surfaceBitmap, 0, 0, null);
        scratchCanvas.drawPath(scratchPath, scratchPaint);

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!initialized) {
            return true;
        }

        // Called on every touch event, including each move, not just once per gesture.
        if (touchCallbackEnabled && touchListener != null) {
            touchListener.onTouchCallBack();
        }
        // 划分区域
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Maps the touch point to a cell, e.g. x 150 on a 300 wide view gives column 5; touches
        // past an edge take the edge's column or row.
        int xIndex = Math.max(0, Math.min(9, (int) (10 * ((float) x / (float) viewWidth))));
        int yIndex = Math.max(0, Math.min(9, (int) (10 * ((float) y / (float) viewHeight))));
        // Cells are numbered row by row; on a 300 by 300 view, x 150 and y 290 give column 5, row
        // 9 and cell 95.
        int cellIndex = xIndex + (yIndex * 10);
        if (cellIndex >= 100) {
            cellIndex = 99;
        } else if (cellIndex < 0) {
            cellIndex = 0;
        }
        // Touching the same cell again leaves it at 1, so each cell counts once.
        touchedCells[cellIndex] = 1;

        // 刮开一半以上
        int count = 0;
        for (int cell : touchedCells) {
            count = count + cell;
        }

        // More than 50 of the 100 cells means over half the card. The listener fires again on
        // every event after that point.
        if (count > 50) {
            if (finishListener != null) {
                finishListener.canFinishScratchCallBack();
            }
        }

        // 触屏
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                // Each new press starts a fresh path at the touch point.
                scratchPath.reset();
                scratchPath.moveTo(downX, downY);

                lastX = downX;
                lastY = downY;

                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                float dx = Math.abs(currentX - lastX);
                float dy = Math.abs(currentY - lastY);
                if (dx >= touchSlop || dy >= touchSlop) {
                    // The previous point serves as the control point and the midpoint as the end,
                    // which smooths the curve; last (10,10) and current (20,30) end the segment at
                    // (15,20).
                    scratchPath.quadTo(lastX, lastY, (currentX + lastX) / 2, (currentY + lastY) / 2);
                    lastX = currentX;
                    lastY = currentY;
                }

                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float endx = event.getX();
                float endy = event.getY();

                // On lift the path is finished with a line to the release point, committed to the
                // surface, and reset so the next onDraw does not redraw that finished stroke.
                scratchPath.lineTo(endx, endy);
                //绘制路径
                scratchCanvas.drawPath(scratchPath, scratchPaint);
                //清空路径
                scratchPath.reset();
                //更新
                invalidate();
                return true;
        }
        // Other actions, such as cancel, are consumed without drawing, and the current path is
        // kept.
        return true;
    }
}

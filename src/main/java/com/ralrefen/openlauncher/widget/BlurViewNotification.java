package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ralrefen.openlauncher.Application;

/**
 * Draws the part of the shared blurred wallpaper that lies under it, so a panel looks like frosted
 * glass. The bitmap covers the whole screen at any scale.
 */
public class BlurViewNotification extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final int[] location = new int[2];
    private Bitmap blurBitmap;
    /** True in the notification center, false on the lock screen. */
    private boolean notificationCenter;

    public BlurViewNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the given bitmap; the notification center adds a translucent black layer over it, the
     * lock screen shows it undimmed. A null or recycled bitmap draws nothing.
     */
    public void setBlurBitmap(boolean notificationCenter, Bitmap bitmap) {
        this.notificationCenter = notificationCenter;
        this.blurBitmap = bitmap;
        invalidate();
    }

    /** Redraws when the bitmap changed or the view moved. */
    public void updateBlur(boolean notificationCenter, Bitmap bitmap) {
        // dst holds the on-screen position from the last draw, so this redraws only when the
        // bitmap is different or the view has moved.
        getLocationOnScreen(location);
        if (bitmap != blurBitmap || location[0] != dst.left || location[1] != dst.top)
            setBlurBitmap(notificationCenter, bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurBitmap == null || blurBitmap.isRecycled()) return;
        getLocationOnScreen(location);
        // The bitmap stands for the whole screen, so screen coordinates are scaled into it.
        // Example: a 270x480 bitmap on a 1080x1920 screen gives a scale of 0.25; a 1080x320 view
        // at (0, 1600) samples (0, 400)-(270, 480).
        float scaleX = (float) blurBitmap.getWidth() / Application.getInstance().getScreenWidth();
        float scaleY = (float) blurBitmap.getHeight() / Application.getInstance().getScreenHeight();
        src.set((int) (location[0] * scaleX), (int) (location[1] * scaleY),
                (int) ((location[0] + getWidth()) * scaleX), (int) ((location[1] + getHeight()) * scaleY));
        // Recorded only so updateBlur can compare positions; the drawing below uses view-local
        // bounds.
        dst.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        canvas.drawBitmap(blurBitmap, src, new Rect(0, 0, getWidth(), getHeight()), paint);
        if (notificationCenter) canvas.drawColor(0x33000000);
    }
}

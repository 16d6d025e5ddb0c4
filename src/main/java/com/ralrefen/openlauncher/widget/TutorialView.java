/*
 * Computes the icon's bounds in this view's coordinates in show, then draws everything in onDraw:
 * a dim over the whole view, the icon, and the message wrapped and centred under it. The view
 * takes every touch it receives, so nothing under it reacts while it is shown. The first touch
 * that ends dismisses it and records its tag, so the same hint is not shown again.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.launch.AppSettings;
import ui.OnTutorialDismissListener;

/**
 * A one-time hint over the screen: the screen dims, an icon points at a place and a message is
 * shown under it. A touch dismisses it for good (per tag).
 */
public class TutorialView extends View {
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable icon;
    private String msg, tag;
    private OnTutorialDismissListener listener;

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows the hint unless the one with this tag was dismissed before; locationXY is on screen. */
    public void show(Drawable icon, String msg, String tag, int[] sizeWH, int[] locationXY, OnTutorialDismissListener listener) {
        // Returns with no change to visibility or fields, so an earlier hint stays as it was.
        if (!AppSettings.getInstance().shouldShowTutorial(tag)) return;
        int[] own = new int[2];
        getLocationOnScreen(own);
        // Screen coordinates are turned into this view's own: with the view at (0, 72) on screen
        // and the target at (100, 300), the icon's top-left is (100, 228).
        int left = locationXY[0] - own[0], top = locationXY[1] - own[1];
        icon.setBounds(left, top, left + sizeWH[0], top + sizeWH[1]);
        this.icon = icon;
        this.msg = msg;
        this.tag = tag;
        this.listener = listener;
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN and MOVE are taken too, so the UP arrives here and no view underneath acts on the
        // gesture.
        if (getVisibility() != VISIBLE || event.getAction() != MotionEvent.ACTION_UP) return true;
        setVisibility(GONE);
        // The tag is recorded before the listener runs, so a new show call for the same tag from
        // onDismiss does nothing.
        AppSettings.getInstance().hideTutorial(tag);
        if (listener != null) listener.onDismiss();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (icon == null) return;
        // A translucent black over the whole view.
        canvas.drawColor(0xB3000000);
        icon.draw(canvas);
        // The icon's width is used as the side margin: with a 120 px icon and a 1080 px view the
        // text is 840 px wide, starts 120 px in, and begins 60 px under the icon.
        int margin = icon.getBounds().width();
        // Math.max keeps the width at least 1 when the icon is wider than half the view. The
        // layout is rebuilt on every draw.
        StaticLayout text = new StaticLayout(msg, textPaint, Math.max(1, getWidth() - 2 * margin),
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(margin, icon.getBounds().bottom + margin / 2f);
        text.draw(canvas);
        canvas.restore();
    }
}

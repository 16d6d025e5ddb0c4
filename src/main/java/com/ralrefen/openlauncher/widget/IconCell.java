/*
 * Each cell caches the app's icon and two paints; onDraw sizes the icon, the optional label and
 * the badge from the cell's current size. The badge count is read from the notification listener
 * on every draw, so a new count shows only after a redraw.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;

import app.launch.AppSettings;
import app.launch.LauncherHelper;

/**
 * A desktop, dock or app-library icon: the app's icon, its label (in the desktop label colour,
 * when labels are shown) and a red badge with the app's notification count. A tap launches it.
 */
public class IconCell extends View {
    public final App app;
    private final boolean showLabel;
    /** The label's colour where not the desktop's (the app library's). */
    Integer labelColor;
    private final Drawable icon;
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badge = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconCell(Context context, App app, boolean showLabel) {
        super(context);
        this.app = app;
        this.showLabel = showLabel;
        icon = app.getIcon();
        text.setTextAlign(Paint.Align.CENTER);
        text.setShadowLayer(3, 0, 1, Color.argb(160, 0, 0, 0));
        text.setTextSize(AppSettings.getInstance().getHomeTextScale());
        badge.setColor(Color.rgb(255, 59, 48));
        setOnClickListener(v -> LauncherHelper.startAppWithView(getContext(), app, v));
    }

    /** The app's notification count from the notification listener, 0 without one. */
    public int getBadgeCount() {
        NotificationServiceCustom listener = NotificationServiceCustom.myService;
        // A listener that is not running, or an app without an entry in its map, gives 0 and so no
        // badge.
        Integer count = listener == null ? null : listener.getHashMapNotification().get(app.getPackageName());
        return count == null ? 0 : count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // The icon square is 60% of the width, capped at 60% of the height with a label or 80%
        // without, centred above the label: a 100 x 120 cell with 30-px text at density 2 gets
        // size 60, left 20, top (120 - 60 - 38) / 2 = 11 and label baseline 109.
        int size = (int) Math.min(getWidth() * 0.6f, getHeight() * (showLabel ? 0.6f : 0.8f));
        int left = (getWidth() - size) / 2, top = (int) (getHeight() - size - (showLabel ? text.getTextSize() + 4 * density : 0)) / 2;
        if (icon != null) {
            icon.setBounds(left, top, left + size, top + size);
            icon.draw(canvas);
        }
        if (showLabel) {
            // Set on every draw because the same paint is turned white for the badge number
            // further down.
            text.setColor(labelColor != null ? labelColor : AppSettings.getInstance().getLabelColor());
            String label = TextUtils.ellipsize(app.getLabel(), new android.text.TextPaint(text), getWidth(), TextUtils.TruncateAt.END).toString();
            canvas.drawText(label, getWidth() / 2f, top + size + 4 * density + text.getTextSize(), text);
        }
        int count = getBadgeCount();
        if (count > 0) {
            // The badge radius is size / 5, centred near the icon's top-right corner: size 60
            // gives radius 12 at (74, 17).
            float radius = size / 5f, cx = left + size - radius / 2, cy = top + radius / 2;
            canvas.drawCircle(cx, cy, radius, badge);
            text.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(count), cx, cy + text.getTextSize() / 3, text);
        }
    }
}

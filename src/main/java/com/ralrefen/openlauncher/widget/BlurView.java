package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrefen.openlauncher.Application;

/** A frosted-glass strip: the part of the app's blurred wallpaper under it. */
public class BlurView extends BlurViewNotification {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lock-screen mode, so no dimming, showing the app-wide blurred wallpaper as it is at
        // construction time.
        setBlurBitmap(false, Application.getInstance().blurBitmap);
    }
}

package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The place a theme's background takes behind a notification row; hidden without one. */
public class ThemeBackground extends View {
    public ThemeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBg(ThemeConfig.Background background) {
        // GONE rather than INVISIBLE, so a row without a themed background reserves no space for
        // it.
        setVisibility(background == null ? GONE : VISIBLE);
    }
}

package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The app library: the categories and their apps (issue 4 fills it). */
public class AppLibrary extends FrameLayout {
    public AppLibrary(Context context) {
        super(context);
    }

    public void refresh(boolean reload) {
    }
}

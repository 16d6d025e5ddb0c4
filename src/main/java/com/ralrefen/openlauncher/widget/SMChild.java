package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The slide menu's column of cards inside its scroll view. */
public class SMChild extends LinearLayout {
    public SMChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor, so cards stack vertically whatever orientation the
        // layout attributes give.
        setOrientation(VERTICAL);
    }
}

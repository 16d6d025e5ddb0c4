/*
 * Adds nothing to ScrollView; having only the attribute constructor, it is created from layout
 * XML.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The slide menu's outer scroll view. */
public class ScrollViewExt extends ScrollView {
    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

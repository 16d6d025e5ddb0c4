package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** The desktop (or dock) pages of icon cells (issue 4 fills it). */
public class Desktop extends FrameLayout {
    public Desktop(Context context) {
        super(context);
    }

    public CellContainer getCurrentPage() {
        return null;
    }
}

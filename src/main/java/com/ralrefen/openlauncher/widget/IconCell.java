package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.view.View;

/** A desktop or dock icon with its badge (issue 4 fills it). */
public class IconCell extends View {
    public IconCell(Context context) {
        super(context);
    }
}

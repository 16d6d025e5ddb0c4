package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** One page of icon cells (issue 4 fills it). */
public class CellContainer extends FrameLayout {
    public CellContainer(Context context) {
        super(context);
    }

    public List<View> getAllCells() {
        return new ArrayList<>();
    }
}

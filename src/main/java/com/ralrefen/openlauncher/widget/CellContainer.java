/*
 * Lays out its children as equal cells of a fixed columns-by-rows grid that fills the container,
 * taken in child order, left to right and then down. onMeasure sizes every child to exactly one
 * cell, and onLayout places child i at column i % columns, row i / columns.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** One page of icon cells, laid out row by row in a grid of columns x rows. */
public class CellContainer extends ViewGroup {
    private final int columns, rows;

    public CellContainer(Context context, int columns, int rows) {
        super(context);
        this.columns = columns;
        this.rows = rows;
    }

    public List<View> getAllCells() {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) cells.add(getChildAt(i));
        return cells;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes are used as given, whatever the spec mode, and each cell is width / columns
        // by height / rows rounded down: 1080 px over 4 columns gives 270-px cells.
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / columns, cellHeight = (b - t) / rows;
        for (int i = 0; i < getChildCount(); i++) {
            // With 4 columns and 270-px cells, child 5 lands at x = 270 in the second row.
            int x = i % columns * cellWidth, y = i / columns * cellHeight;
            getChildAt(i).layout(x, y, x + cellWidth, y + cellHeight);
        }
    }
}

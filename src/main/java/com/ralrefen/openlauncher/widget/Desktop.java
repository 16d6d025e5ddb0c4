package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop (or, with one row, the dock): pages of icon cells, one shown at a time. A fling
 * left or right turns the page; past the last or before the first page, or pulled down or up, it
 * hands on to the listener.
 */
public class Desktop extends FrameLayout {
    public interface OnPageListener {
        void onPageChanged(int page, int count);

        void onPastLastPage();

        void onBeforeFirstPage();

        void onPullDown();

        void onPullUp();
    }

    private final int columns, rows;
    private final List<CellContainer> pages = new ArrayList<>();
    private int current;
    private OnPageListener listener;
    private final GestureDetector gestures;

    public Desktop(Context context, int columns, int rows) {
        super(context);
        this.columns = columns;
        this.rows = rows;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts as a pull only when its vertical speed is greater; equal speeds
                // turn the page. With no listener, pulls are not consumed.
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    if (listener == null) return false;
                    if (velocityY > 0) listener.onPullDown();
                    else listener.onPullUp();
                    return true;
                }
                // A negative velocityX means a swipe to the left, which goes to the next page. At
                // either end the listener is told instead of turning.
                if (velocityX < 0 && current == pages.size() - 1) {
                    if (listener != null) listener.onPastLastPage();
                } else if (velocityX > 0 && current == 0) {
                    if (listener != null) listener.onBeforeFirstPage();
                } else showPage(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setOnPageListener(OnPageListener listener) {
        this.listener = listener;
    }

    /** Fills the pages with one cell per app, in order. */
    public void setApps(List<App> apps, boolean showLabels) {
        pages.clear();
        // Runs at least once, so an empty app list still yields one empty page. Example: at 4x6
        // (24 cells), 30 apps fill pages of 24 and 6.
        for (int i = 0; i < apps.size() || pages.isEmpty(); i++) {
            if (i % (columns * rows) == 0) pages.add(new CellContainer(getContext(), columns, rows));
            if (i < apps.size()) pages.get(pages.size() - 1).addView(new IconCell(getContext(), apps.get(i), showLabels));
        }
        // Keeps the current page when it still exists; after the list shrinks, falls back to the
        // last page.
        showPage(Math.min(current, pages.size() - 1));
    }

    public void showPage(int page) {
        // Out-of-range pages are ignored, so the first and last pages stay in bounds.
        if (page < 0 || page >= pages.size()) return;
        current = page;
        removeAllViews();
        addView(pages.get(page));
        if (listener != null) listener.onPageChanged(page, pages.size());
    }

    public CellContainer getCurrentPage() {
        // Null only before the first setApps.
        return pages.isEmpty() ? null : pages.get(current);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector returns true only when a fling ends the gesture. The cell under the finger
        // then gets a cancel instead of a click, and all other touches pass on to the cells.
        return gestures.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the touch-down has already reached the detector in onInterceptTouchEvent
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) gestures.onTouchEvent(event);
        return true;
    }
}

// Stand-in for com.andrognito.patternlockview (not served): a 3x3 pattern view. A finger drawn
// over the dots joins them; lifting it completes the pattern. WRONG mode draws it in red.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a 3x3 grid of dots, adds each dot the finger passes near to the pattern, and reports
 * start, progress and completion to its listeners. The layout attributes are ignored, so the dot
 * count is always three, unlike the library, where it can be set.
 */
public class PatternLockView extends View {
    public static final int CORRECT = 0, WRONG = 2;
    private static final int DOTS = 3;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = CORRECT;
    private float touchX, touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getDotCount() {
        return DOTS;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        viewMode = CORRECT;
        invalidate();
        for (PatternLockViewListener l : listeners) l.onCleared();
    }

    private float centerX(int column) {
        return (column + 0.5f) * getWidth() / DOTS;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / DOTS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = CORRECT;
                for (PatternLockViewListener l : listeners) l.onStarted();
                // fall through: the first touch may already be on a dot
            case MotionEvent.ACTION_MOVE:
                float radius = Math.min(getWidth(), getHeight()) / (DOTS * 3f);
                for (int row = 0; row < DOTS; row++) {
                    for (int column = 0; column < DOTS; column++) {
                        Dot dot = Dot.of(row, column);
                        if (!pattern.contains(dot) && Math.hypot(touchX - centerX(column), touchY - centerY(row)) < radius) {
                            pattern.add(dot);
                            for (PatternLockViewListener l : listeners) l.onProgress(new ArrayList<>(pattern));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    for (PatternLockViewListener l : listeners) l.onComplete(new ArrayList<>(pattern));
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = viewMode == WRONG ? Color.RED : 0xFF007AFF;
        float radius = Math.min(getWidth(), getHeight()) / (DOTS * 10f);
        paint.setColor(color);
        paint.setStrokeWidth(radius);
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), paint);
        }
        for (int row = 0; row < DOTS; row++) {
            for (int column = 0; column < DOTS; column++) {
                paint.setColor(pattern.contains(Dot.of(row, column)) ? color : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
            }
        }
    }

    public static class Dot {
        private final int row, column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * A new dot is built on each call and the range is not checked, unlike the library, which
         * hands out cached dots and rejects rows or columns outside the grid.
         */
        public static Dot of(int row, int column) {
            return new Dot(row, column);
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * DOTS + column;
        }
    }
}

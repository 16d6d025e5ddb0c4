package app.launch;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

/** The space above and below each row of a notification list. */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int marginTop;
    private final int marginBottom;

    public ItemSpacingDecoration(int marginTop, int marginBottom) {
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
    }

    /** The launcher's own spacing, used without a theme. */
    public ItemSpacingDecoration(Context context) {
        // No top space, only bottom, so consecutive rows end up one such dimension apart.
        this(0, context.getResources().getDimensionPixelSize(R.dimen._6sdp));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row, first and last included, gets the same offsets; neighbouring rows are
        // marginBottom plus marginTop apart.
        outRect.set(0, marginTop, 0, marginBottom);
    }
}

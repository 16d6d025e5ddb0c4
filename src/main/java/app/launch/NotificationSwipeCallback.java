/*
 * Lets an ItemTouchHelper dismiss rows of NotificationAdapterNew with a left or right swipe;
 * dragging is turned off. The adapter's dismissItem removes the swiped row.
 */
package app.launch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.adapter.NotificationAdapterNew;
import com.ralrefen.openlauncher.model.SbnExtNew;

/** A sideways swipe dismisses a notification or group row; the header and titles stay. */
public class NotificationSwipeCallback extends ItemTouchHelper.SimpleCallback {
    private final NotificationAdapterNew adapter;

    public NotificationSwipeCallback(NotificationAdapterNew adapter) {
        // 0 drag directions, so rows never move; left and right are the swipe directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        // Only the NOTIFICATION and GROUP view types, compared by ordinal, may be swiped; every
        // other type returns 0 and stays put.
        if (type == SbnExtNew.ITEM_TYPE.NOTIFICATION.ordinal() || type == SbnExtNew.ITEM_TYPE.GROUP.ordinal())
            return super.getSwipeDirs(recyclerView, holder);
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
        adapter.dismissItem(holder);
    }
}

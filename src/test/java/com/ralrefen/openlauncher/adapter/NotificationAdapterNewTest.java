/*
 * Robolectric tests of how the notification adapter groups active notifications into rows, expands
 * and collapses a group, and clears rows. setUp makes four clearable notifications: a from app a,
 * 2 minutes old; b1 and b2 from app b, 20 and 30 minutes old; and c from app c, 40 minutes old. It
 * adds them to a NotificationServiceCustom shadow and publishes the service in the static
 * myService. showList places the adapter in a RecyclerView inside a plain activity, and the tall
 * qualifier lets every row be laid out, so each position has a holder to look up.
 */
package com.ralrefen.openlauncher.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.model.SbnExtNew.ITEM_TYPE;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.launch.AppSettings;
import app.launch.NotificationSwipeCallback;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NotificationAdapterNewTest {
    private static final long MINUTE = 60 * 1000;
    private NotificationServiceCustom service;
    private StatusBarNotification a, b1, b2, c;
    private NotificationAdapterNew adapter;
    private RecyclerView rv;

    /** A notification of pkg posted minutes ago; an ongoing one cannot be cleared. */
    public static StatusBarNotification sbn(String pkg, int id, long minutes, boolean ongoing) {
        // Title and text carry the id, so a bound row's title tells which notification it shows;
        // b2, for example, reads title 3.
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("title " + id)
                .setContentText("text " + id).setOngoing(ongoing).build();
        // The post time is now minus the given minutes, which is what places a notification in the
        // recent or the older part of the list.
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis() - minutes * MINUTE);
    }

    @Before
    public void setUp() {
        AppSettings.instance = null;
        a = sbn("a", 1, 2, false);
        b1 = sbn("b", 2, 20, false);
        b2 = sbn("b", 3, 30, false);
        c = sbn("c", 4, 40, false);
        service = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        for (StatusBarNotification s : new StatusBarNotification[]{a, b1, b2, c})
            shadowOf(service).addActiveNotification(s);
        NotificationServiceCustom.myService = service;
    }

    @After
    public void tearDown() {
        NotificationServiceCustom.myService = null;
        // Passing null restores the JVM's original default zone after the test that changes it.
        TimeZone.setDefault(null);
    }

    private List<ITEM_TYPE> types() {
        List<ITEM_TYPE> types = new ArrayList<>();
        for (SbnExtNew item : adapter.items) types.add(item.getType());
        return types;
    }

    /** Shows the list and checks each row shows its item's type. */
    private void showList() {
        // The adapter and the list are built once per test; later calls only settle the looper and
        // recheck the holders.
        if (rv == null) {
            adapter = new NotificationAdapterNew(RuntimeEnvironment.getApplication(), null, false);
            // Whatever the input order, the rows come out as a, the older marker, the b group and
            // c, as the grouping test also shows.
            adapter.items.addAll(NotificationAdapterNew.groupNotifications(new StatusBarNotification[]{c, b1, a, b2}));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            rv = new RecyclerView(activity);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(adapter);
            activity.setContentView(rv);
        }
        // Two seconds of main-looper time let pending layout and change animations finish before
        // the holders are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int p = 0; p < adapter.getItemCount(); p++)
            assertEquals(adapter.getItemViewType(p), rv.findViewHolderForAdapterPosition(p).getItemViewType());
    }

    private RecyclerView.ViewHolder row(int position) {
        return rv.findViewHolderForAdapterPosition(position);
    }

    private List<StatusBarNotification> active() {
        return Arrays.asList(service.getActiveNotifications());
    }

    @Test
    public void recentRowsThenTheMarkerThenOlderRowsMergedPerApp() {
        // Even though it is the newest, an ongoing notification is expected to appear in no row.
        StatusBarNotification ongoing = sbn("d", 5, 1, true);
        List<SbnExtNew> rows = NotificationAdapterNew.groupNotifications(new StatusBarNotification[]{b2, c, ongoing, a, b1});
        assertEquals(4, rows.size());
        // Only a counts as recent, so as far as this test pins it down, the cutoff lies between 2
        // and 20 minutes.
        assertEquals(Arrays.asList(a), rows.get(0).getList());
        assertEquals(ITEM_TYPE.TITLE_OLD, rows.get(1).getType());
        assertEquals(ITEM_TYPE.GROUP, rows.get(2).getType());
        // The two older b notifications merge into one GROUP, newer first; c, alone for its app,
        // stays a NOTIFICATION.
        assertEquals(Arrays.asList(b1, b2), rows.get(2).getList());
        assertEquals(ITEM_TYPE.NOTIFICATION, rows.get(3).getType());
        assertEquals(Arrays.asList(c), rows.get(3).getList());
        // Only recent notifications: no marker.
        assertEquals(1, NotificationAdapterNew.groupNotifications(new StatusBarNotification[]{a}).size());
    }

    @Test
    public void aGroupExpandsAndCollapses() {
        // In 24-hour mode a row posted at 00:43 shows the hour 00.
        TimeZone.setDefault(new SimpleTimeZone((int) (43 * MINUTE - a.getPostTime() % (1440 * MINUTE)), "local"));
        AppSettings.getInstance().setUse24hTimeFormat(true);
        showList();
        assertEquals("00:43", ((NotificationAdapterNew.ItemHolder) row(1)).tvTime.getText().toString());
        // the rows the list reports to its view, at adapter positions (row 0 is the header)
        List<String> reported = new ArrayList<>();
        // Each change the adapter reports is recorded as a string, in order.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                reported.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                reported.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                reported.add("removed " + start + "+" + count);
            }
        });
        ((NotificationAdapterNew.GroupHolder) row(3)).rlAll.performClick();
        showList();
        // Expanding the b group at position 3 turned it into a title row with b1 and b2 inserted
        // below it, which gives the first two reports.
        assertEquals(Arrays.asList(ITEM_TYPE.NOTIFICATION, ITEM_TYPE.TITLE_OLD, ITEM_TYPE.TITLE_GROUP,
                ITEM_TYPE.NOTIFICATION, ITEM_TYPE.NOTIFICATION, ITEM_TYPE.NOTIFICATION), types());
        // The newer of the two, b1, comes first.
        assertEquals(Arrays.asList(b1), adapter.items.get(3).getList());
        // a tapped row goes, and the row above still shows its own notification
        ((NotificationAdapterNew.ItemHolder) row(6)).rlAll.performClick();
        showList();
        // Row 6 held c; once it is gone, b2, id 3, must still be in row 5.
        assertEquals("title 3", ((NotificationAdapterNew.ItemHolder) row(5)).tvTitle.getText().toString());
        ((NotificationAdapterNew.TitleGroupViewHolder) row(3)).llShowLess.performClick();
        showList();
        // The collapse adds the last two reports: the title row folds back into a group, and b1
        // and b2 are removed below it.
        assertEquals(Arrays.asList("changed 3+1", "inserted 4+2", "removed 6+1", "changed 3+1", "removed 4+2"), reported);
        assertEquals(Arrays.asList(ITEM_TYPE.NOTIFICATION, ITEM_TYPE.TITLE_OLD, ITEM_TYPE.GROUP), types());
        assertEquals(Arrays.asList(b1, b2), adapter.items.get(2).getList());
    }

    @Test
    public void aSwipedRowAGroupAndAllOlderRowsAreCleared() {
        showList();
        NotificationSwipeCallback swipe = new NotificationSwipeCallback(adapter);
        // The header row has no swipe directions.
        assertEquals(0, swipe.getSwipeDirs(rv, row(0)));
        // Swiping a removes its row, the only recent one, so the marker comes first, and a is
        // cancelled in the service.
        swipe.onSwiped(row(1), ItemTouchHelper.LEFT);
        showList();
        assertEquals(Arrays.asList(ITEM_TYPE.TITLE_OLD, ITEM_TYPE.GROUP, ITEM_TYPE.NOTIFICATION), types());
        // The service shadow has lost a; the rest keep their order.
        assertEquals(Arrays.asList(b1, b2, c), active());

        ((NotificationAdapterNew.GroupHolder) row(2)).rlAll.performClick();
        showList();
        ((NotificationAdapterNew.TitleGroupViewHolder) row(2)).ivDelete.performClick();
        showList();
        // Row 2 held the b group; once expanded, its title row's delete cleared b1 and b2
        // together.
        assertEquals(Arrays.asList(ITEM_TYPE.TITLE_OLD, ITEM_TYPE.NOTIFICATION), types());
        assertEquals(Arrays.asList(c), active());

        ((NotificationAdapterNew.TitleViewHolder) row(1)).ivDelete.performClick();
        showList();
        // Row 1 held the marker; its delete cleared c, and the marker went with it, emptying the
        // list.
        assertTrue(adapter.items.isEmpty());
        assertTrue(active().isEmpty());
    }
}

/*
 * Drives the notification listener and the overlay service together under Robolectric.
 * Notifications are added to the listener's shadow and announced through its callbacks, then must
 * show up both in the per-app counts and in the overlay's notification center. The tests also
 * check how that center opens and closes, and how it is redrawn from its settings screen. Both
 * services are built fresh for each test, and their static instance fields are cleared afterwards
 * so the next test starts without them. Assertions poll through await instead of checking once.
 */
package com.ralrefen.openlauncher.service;

import static com.ralrefen.openlauncher.adapter.NotificationAdapterNewTest.sbn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsNotificationCenter;
import com.ralrefen.openlauncher.widget.NotificationCenter;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private NotificationServiceCustom listener;
    private OverlayService overlay;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        // The listener is created but not connected; each test calls onListenerConnected itself
        // once its active notifications are in place.
        listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        // The first start builds the notification center that the tests read from
        // overlay.notificationCenter.
        overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
    }

    @After
    public void tearDown() {
        // Clears the static references so the next test does not see this test's services.
        NotificationServiceCustom.myService = null;
        OverlayService.overlayService = null;
    }

    /** Runs the main looper until the condition holds; background work may come first. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds of 100 ms of looper time plus a 20 ms real sleep, about 2 s of wall
        // time, before the final assertion reports the condition's last value.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void theListenerCountsShownNotificationsPerApp() throws Exception {
        // Four notifications across three packages: "a" once, "b" twice, and "c" once with the
        // last argument true.
        for (StatusBarNotification s : new StatusBarNotification[]{sbn("a", 1, 1, false), sbn("b", 2, 1, false),
                sbn("b", 3, 1, false), sbn("c", 4, 1, true)})
            shadowOf(listener).addActiveNotification(s);
        listener.onListenerConnected();
        HashMap<String, Integer> expected = new HashMap<>();
        expected.put("a", 1);
        expected.put("b", 2);
        // After connecting, the expected counts are a=1 and b=2, with no entry for "c".
        await(() -> expected.equals(listener.getHashMapNotification()));

        // A second post from "a" with another id raises its count from 1 to 2. It is added to the
        // shadow's active set before the callback, so the active list and the post agree.
        StatusBarNotification a2 = sbn("a", 5, 0, false);
        shadowOf(listener).addActiveNotification(a2);
        listener.onNotificationPosted(a2);
        expected.put("a", 2);
        await(() -> expected.equals(listener.getHashMapNotification()));
    }

    @Test
    public void theCenterShowsAPostedNotificationAndDropsARemovedOne() throws Exception {
        listener.onListenerConnected();
        NotificationCenter center = overlay.notificationCenter;
        // Expanding with nothing posted must leave the center visible with an empty adapter.
        center.animateExpanded(true);
        await(() -> center.getVisibility() == View.VISIBLE && center.adapter.items.isEmpty());

        StatusBarNotification a = sbn("a", 1, 0, false);
        shadowOf(listener).addActiveNotification(a);
        listener.onNotificationPosted(a);
        // Each adapter item holds a list of notifications, and the first entry must be the very
        // object posted, compared by identity.
        await(() -> center.adapter.items.size() == 1 && center.adapter.items.get(0).getList().get(0) == a);

        // It is cancelled from the active set before the removal callback, so the reread list no
        // longer holds it.
        listener.cancelNotification(a.getKey());
        listener.onNotificationRemoved(a);
        await(() -> center.adapter.items.isEmpty());
    }

    @Test
    public void theCenterOpensAndClosesOnlyWhenEnabled() throws Exception {
        NotificationCenter center = overlay.notificationCenter;
        // taken off its window, the center can be put back
        center.removeFromWindow();
        assertTrue(center.getParent() == null);
        center.reattachToWindow();
        assertTrue(center.getParent() != null);
        // Once reattached it waits collapsed, translated up by its own full height.
        await(() -> center.getHeight() > 0 && center.getTranslationY() == -center.getHeight());
        // A pull down on Home's desktop opens it.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Three events 10 ms apart: down at y=5, a move to y=105 and up at y=205, a 200 px pull
        // down.
        for (int i = 0; i < 3; i++)
            home.desktop.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 5, 5 + i * 100, 0));
        await(() -> center.getTranslationY() == 0);
        assertEquals(View.VISIBLE, center.getVisibility());
        // Without notification access the banner asks for it.
        assertEquals(View.VISIBLE, center.findViewById(R.id.llPermission).getVisibility());

        // Collapsing ends invisible and back at a translation of minus its height.
        center.animateExpanded(false);
        await(() -> center.getVisibility() == View.INVISIBLE && center.getTranslationY() == -center.getHeight());

        // With the center disabled, expanding does nothing even after a second of looper time.
        AppSettings.getInstance().setEnableNotificationCenter(false);
        center.animateExpanded(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, center.getVisibility());
    }

    @Test
    public void theSettingsStoreAColourAndRedrawTheCenter() throws Exception {
        SettingsNotificationCenter settings = Robolectric.buildActivity(SettingsNotificationCenter.class).setup().get();
        // A click on the title row opens a colour picker dialog; idling lets it show before it is
        // fetched.
        settings.findViewById(R.id.rlTitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = dialog.findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // The chosen colour is stored in AppSettings when the positive button is pressed.
        picker.selectByHsvColor(0xFF336699);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF336699, AppSettings.getInstance().getNotificationTitleColor());

        // Saving also starts the overlay service with ACTION_DRAW_CENTER. Robolectric only records
        // that start, so it is delivered by hand, and a new NotificationCenter must replace the
        // old one.
        Intent redraw = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ACTION_DRAW_CENTER", redraw.getAction());
        NotificationCenter old = overlay.notificationCenter;
        overlay.onStartCommand(redraw, 0, 2);
        assertNotSame(old, overlay.notificationCenter);

        // Turning the notification manager on without access opens the access settings.
        settings.findViewById(R.id.activity_settings_notification_center_manager_cb).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }
}

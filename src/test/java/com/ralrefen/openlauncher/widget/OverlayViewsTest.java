/*
 * Checks the views that the overlay service puts in their own windows: the home bar and its side
 * buttons, the dialog asking for the accessibility service, the side-edge strip that opens the
 * control center, and the floating help and notification views. Views ask for changes by starting
 * the overlay service, which Robolectric only records. deliverServiceStart therefore passes each
 * recorded start to onStartCommand by hand. windows lists what the window manager currently holds,
 * which is how a view being shown or gone is checked. Each test gets fresh AppSettings and a
 * started service.
 */
package com.ralrefen.openlauncher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsControlCenter;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class OverlayViewsTest {
    private Application app;
    private OverlayService overlay;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        // Cleared before and after each test, so the home bar finds no accessibility service
        // unless a test sets one.
        AccessibilityServiceExt.instance = null;
        app = RuntimeEnvironment.getApplication();
        overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
    }

    @After
    public void tearDown() {
        OverlayService.overlayService = null;
        AccessibilityServiceExt.instance = null;
    }

    private List<View> windows(Class<?> type) {
        List<View> found = new ArrayList<>();
        // Reads every view added to the window manager through Robolectric's shadow and keeps
        // those of the given type, subclasses included.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews())
            if (type.isInstance(view)) found.add(view);
        return found;
    }

    /** Hands the service start that a view asked for to the overlay service, as Android would. */
    private void deliverServiceStart() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Fails unless the next recorded start targets OverlayService, then runs it as a later
        // start.
        assertEquals(OverlayService.class.getName(), intent.getComponent().getClassName());
        overlay.onStartCommand(intent, 0, 2);
    }

    private static void drag(View view, float dy) {
        drag(view, 0, dy);
    }

    private static void drag(View view, float dx, float dy) {
        // Down at (5, 5), a move by (dx, dy) 10 ms later, and the up at the same spot 10 ms after
        // that. A negative dy drags up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
    }

    @Test
    public void homeBarDragUpGoesHomeAndSideButtonsUseTheAccessibilityService() throws Exception {
        HomeBarNew bar = overlay.homeBar;
        assertEquals(1, windows(HomeBarNew.class).size());
        // taken off its window, the bar can be shown again
        bar.detachFromWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, windows(HomeBarNew.class).size());
        bar.attachToWindow();
        assertEquals(1, windows(HomeBarNew.class).size());

        // A 10 px drag up on the middle button starts nothing.
        drag(bar.rl1, -10);
        Thread.sleep(200);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A 400 px drag up sends the home intent. It can arrive after background work, so it is
        // polled for about 2 s.
        drag(bar.rl1, -400);
        Intent home = null;
        for (int i = 0; i < 100 && home == null; i++) {
            Thread.sleep(20);
            home = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The home intent resolves to this app's Home activity.
        assertEquals(Home.class.getName(), app.getPackageManager().resolveActivity(home, 0).activityInfo.name);

        // With the accessibility service set, drags up on the left and right buttons perform the
        // recents and back global actions, in that order, and no service start is requested.
        AccessibilityServiceExt service = Robolectric.buildService(AccessibilityServiceExt.class).create().get();
        AccessibilityServiceExt.instance = service;
        drag(bar.rl0, -400);
        drag(bar.rl2, -400);
        assertEquals(AccessibilityService.GLOBAL_ACTION_RECENTS, (int) shadowOf(service).getGlobalActionsPerformed().get(0));
        assertEquals(AccessibilityService.GLOBAL_ACTION_BACK, (int) shadowOf(service).getGlobalActionsPerformed().get(1));
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void homeBarButtonsHideAfterTheChosenTimeAndATouchShowsThem() {
        HomeBarNew bar = overlay.homeBar;
        shadowOf(Looper.getMainLooper()).idle();
        // The buttons start hidden at alpha 0. With a 5 s show time a touch brings them up; they
        // are still up at 4 s and gone by 6 s.
        assertEquals(0f, bar.llAll.getAlpha(), 0);
        AppSettings.getInstance().setHomeBarTimeShow(5);
        drag(bar.rl1, 0);
        assertEquals(1f, bar.llAll.getAlpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1f, bar.llAll.getAlpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, bar.llAll.getAlpha(), 0);
        // A show time of -1 keeps them up, still at alpha 1 after five minutes.
        AppSettings.getInstance().setHomeBarTimeShow(-1);
        drag(bar.rl1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(1f, bar.llAll.getAlpha(), 0);
    }

    @Test
    public void withoutTheAccessibilityServiceTheDialogAsksForItAndAnswers() {
        HomeBarNew bar = overlay.homeBar;
        // Without the service, a drag on a side button asks for the dialog through a service
        // start. Once delivered, the dialog window appears with its disable option visible.
        drag(bar.rl2, -400);
        deliverServiceStart();
        FloatingViewDialog dialog = (FloatingViewDialog) windows(FloatingViewDialog.class).get(0);
        assertEquals(app.getString(R.string.request_accessibility_title), dialog.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, dialog.tvDisable.getVisibility());

        // No closes the dialog.
        dialog.tvNo.performClick();
        assertTrue(windows(FloatingViewDialog.class).isEmpty());

        drag(bar.rl0, -400);
        deliverServiceStart();
        ((FloatingViewDialog) windows(FloatingViewDialog.class).get(0)).tvYes.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(windows(FloatingViewDialog.class).isEmpty());
        assertEquals(1, windows(FloatingViewHelp.class).size());

        drag(bar.rl0, -400);
        deliverServiceStart();
        ((FloatingViewDialog) windows(FloatingViewDialog.class).get(0)).tvDisable.performClick();
        assertFalse(AppSettings.getInstance().isEnableHomeBar());
        assertTrue(windows(HomeBarNew.class).isEmpty());
        // with the preference off, a new start draws no home bar
        overlay.onStartCommand(new Intent(), 0, 3);
        assertNull(overlay.homeBar);
    }

    @Test
    public void theEdgeStripFollowsTheSwitchesAndASwipeInFromItOpensTheControlCenter() {
        SettingsControlCenter settings = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        // After the first click on the control center switch and its delivered start, there is no
        // edge strip.
        settings.findViewById(R.id.activity_settings_control_center_swEnable).performClick();
        deliverServiceStart();
        assertNull(overlay.edge);
        // With the control center off, switching the side edge on shows no help about its strip.
        settings.findViewById(R.id.rlEnableCCExt).performClick();
        deliverServiceStart();
        // These two clicks leave the side-edge option as it was, with no strip and no help shown
        // either time.
        settings.findViewById(R.id.rlEnableCCExt).performClick();
        deliverServiceStart();
        assertTrue(windows(FloatingViewHelpExt.class).isEmpty());
        assertNull(overlay.edge);
        // With the control center back on the strip returns. The side-edge option then removes and
        // restores it, and turning that option on now shows its help view once.
        settings.findViewById(R.id.activity_settings_control_center_swEnable).performClick();
        deliverServiceStart();
        assertNotNull(overlay.edge);
        settings.findViewById(R.id.rlEnableCCExt).performClick();
        deliverServiceStart();
        assertNull(overlay.edge);
        settings.findViewById(R.id.rlEnableCCExt).performClick();
        deliverServiceStart();
        assertEquals(1, windows(FloatingViewHelpExt.class).size());
        assertNotNull(overlay.edge);

        // Off the home screen it acts; over Home only with its home-screen option on.
        AppSettings.getInstance().setCcExtHome(false);
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        drag(overlay.edge, -200, 0);
        assertTrue(windows(ControlCenter.class).isEmpty());
        home.pause();
        drag(overlay.edge, -200, 0);
        assertEquals(1, windows(ControlCenter.class).size());
    }

    @Test
    public void eachFloatingViewIsShownByItsActionAndATapRemovesIt() {
        // The actions and view types pair up by index. Each start shows one window of its type,
        // and a tap on it asks, through another service start, for its removal.
        String[] actions = {"ACION_DRAW_HELP", "ACION_DRAW_HELP_CC", "ACION_DRAW_HELP_EXT", "ACION_DRAW_NOTIFICATION"};
        Class<?>[] types = {FloatingViewHelp.class, FloatingViewHelpCC.class, FloatingViewHelpExt.class, FloatingViewNotification.class};
        for (int i = 0; i < actions.length; i++) {
            OverlayService.startServiceExt(app, actions[i]);
            deliverServiceStart();
            assertEquals(1, windows(types[i]).size());
            windows(types[i]).get(0).performClick();
            deliverServiceStart();
            assertTrue(windows(types[i]).isEmpty());
        }
        // a tap on the notification's item launches its stored intent and closes the control center
        FloatingViewNotification.pendingIntent = new Intent(app, Home.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras are passed as key-value pairs; the "title" value shows in tvTitle.
        OverlayService.startServiceExt(app, "ACION_DRAW_NOTIFICATION", 0, new String[][]{{"title", "T"}, {"msg", "M"}});
        deliverServiceStart();
        FloatingViewNotification notification = (FloatingViewNotification) windows(FloatingViewNotification.class).get(0);
        assertEquals("T", notification.tvTitle.getText().toString());
        // The control center is opened first so that the tap can be seen to close it.
        overlay.controlCenter.animateExpanded(true);
        notification.findViewById(R.id.floating_view_notification_item).performClick();
        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(FloatingViewNotification.pendingIntent);
        // The removal start from the tap is delivered, and a second of idling lets the control
        // center finish closing.
        deliverServiceStart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(windows(FloatingViewNotification.class).isEmpty());
        assertTrue(windows(ControlCenter.class).isEmpty());
    }
}

/*
 * Exercises the control center panel: which tiles it lists from the database and in what order,
 * what a tap on each kind of tile does, how a pull up on Home opens it, and how it closes after
 * launching something. It also checks how its media section follows the session that the
 * notification listener tracks. Tests build the panel directly on the Application or reach it
 * through a started OverlayService. Opening is checked by attachment to a window, and closing by
 * idling past its animation. Tests that start the overlay service clear its static instance at
 * their end.
 */
package com.ralrefen.openlauncher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    @Before
    public void setUp() {
        AppSettings.instance = null;
    }

    @Test
    public void listsTheEnabledItemsInOrderAndExpandsAndCollapses() {
        Application app = Application.getInstance();
        ArrayList<ControlCenterItem> enabled = app.appDb.getEnabledControlCenterItems();
        // The screen recording item is inserted at the head of the enabled list and saved, so the
        // panel built next shows it first.
        enabled.add(0, new ControlCenterItem(19, 0, 1, "screen_recording"));
        app.appDb.updateControlCenterItems(enabled);

        ControlCenter cc = new ControlCenter(app);
        cc.animateExpanded(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cc.isAttachedToWindow());
        ViewGroup grid = cc.findViewById(R.id.view_control_center_grid);
        // The stored enabled items plus the inserted one make 13 tiles, each a TextView whose
        // label is the item name with underscores turned into spaces.
        assertEquals(13, grid.getChildCount());
        assertEquals("screen recording", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("airplane", ((TextView) grid.getChildAt(1)).getText().toString());

        // the recording tile starts the recorder service
        grid.getChildAt(0).performClick();
        // Tapping the recording tile starts RecorderService and marks the tile selected.
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(grid.getChildAt(0).isSelected());

        cc.animateExpanded(false);
        // One second of looper time lets the collapse finish and the panel leave its window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(cc.isAttachedToWindow());

        // switched off in the settings, it does not open
        AppSettings.getInstance().setEnableControlCenter(false);
        cc.animateExpanded(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cc.isAttachedToWindow());
    }

    @Test
    public void cameraTileClosesTheCenterAndOpensTheCamera() {
        Application app = Application.getInstance();
        OverlayService overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
        // Overlay drawing is allowed before the gesture, so the pull up can show the panel.
        ShadowSettings.setCanDrawOverlays(true);
        // A pull up on Home's desktop opens it.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Down at y=305, a move to y=205 and up at y=105, a 200 px pull up.
        for (int i = 0; i < 3; i++)
            home.desktop.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 5, 305 - i * 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.controlCenter.isAttachedToWindow());
        ViewGroup grid = overlay.controlCenter.findViewById(R.id.view_control_center_grid);
        // Child 11 is the camera tile. Tapping it starts the still-image camera, and the panel is
        // off its window within a second.
        grid.getChildAt(11).performClick();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(overlay.controlCenter.isAttachedToWindow());
        // Cleared here because this class has no @After.
        OverlayService.overlayService = null;
    }

    @Test
    public void tilesShowTheBannerStartAnAppOrSwitchThemselves() {
        Application app = Application.getInstance();
        ArrayList<ControlCenterItem> enabled = app.appDb.getEnabledControlCenterItems();
        // Appending the dark mode item makes it the last tile, at index 12.
        enabled.add(new ControlCenterItem(18, 0, 1, "dark_mode"));
        app.appDb.updateControlCenterItems(enabled);
        ControlCenter cc = new ControlCenter(app);
        cc.animateExpanded(true);
        ViewGroup grid = cc.findViewById(R.id.view_control_center_grid);
        // Wi-Fi, which the app cannot switch: the banner, whose tap opens its settings screen
        grid.getChildAt(2).performClick();
        Intent banner = shadowOf(app).getNextStartedService();
        // The banner is requested as an overlay service start with the draw-notification action
        // and the tile's name as its title. The intent its tap opens is kept in the static
        // FloatingViewNotification.pendingIntent.
        assertEquals("ACION_DRAW_NOTIFICATION", banner.getAction());
        assertEquals("wifi", banner.getStringExtra("title"));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, FloatingViewNotification.pendingIntent.getAction());
        // volume: its hint for the first three taps only
        for (int i = 0; i < 4; i++) grid.getChildAt(7).performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        // dark mode: the launcher's own setting, back and forth
        boolean dark = AppSettings.getInstance().isDarkMode();
        // The tile flips AppSettings' dark mode and its own selected state together, and a second
        // tap restores the starting value.
        grid.getChildAt(12).performClick();
        assertEquals(!dark, AppSettings.getInstance().isDarkMode());
        assertEquals(!dark, grid.getChildAt(12).isSelected());
        grid.getChildAt(12).performClick();
        assertEquals(dark, AppSettings.getInstance().isDarkMode());
        // calculator: the calculator app, with the panel closed
        grid.getChildAt(10).performClick();
        // The calculator is reached through an intent whose selector carries the calculator
        // category.
        assertTrue(shadowOf(app).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_CALCULATOR));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(cc.isAttachedToWindow());
    }

    @Test
    public void mediaSectionFollowsTheListenersSession() {
        Application app = Application.getInstance();
        OverlayService overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
        NotificationServiceCustom listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        // The listener is connected before the session appears, so that it can pick the session
        // up.
        listener.onListenerConnected();
        overlay.controlCenter.animateExpanded(true);
        MediaController controller = new MediaSession(app, "test").getController();
        shadowOf(controller).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build());
        // The session has a title and a playing state, so the play button is expected to read
        // "Pause".
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        ShadowMediaSessionManager sessions = shadowOf(app.getSystemService(MediaSessionManager.class));
        sessions.addController(controller);
        // Three seconds of looper time let the listener notice the new controller and update the
        // panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View media = overlay.controlCenter.findViewById(R.id.view_control_center_media);
        assertEquals(View.VISIBLE, media.getVisibility());
        assertEquals("Song", ((TextView) overlay.controlCenter.findViewById(R.id.view_control_center_media_title)).getText().toString());
        assertEquals("Pause", ((TextView) overlay.controlCenter.findViewById(R.id.view_control_center_media_play)).getText().toString());

        // Closing the listener's controller hides the media section at once, with no idling.
        listener.closeMpController();
        assertEquals(View.GONE, media.getVisibility());
        // Once the session list is also empty, the listener no longer holds a controller.
        sessions.clearControllers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(listener.getMediaController());
        NotificationServiceCustom.myService = null;
        OverlayService.overlayService = null;
    }
}

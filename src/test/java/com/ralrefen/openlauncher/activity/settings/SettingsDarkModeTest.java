/*
 * Robolectric tests of the dark-mode settings screen under a forced light (notnight)
 * configuration. The test object subscribes itself to the default EventBus and records the title
 * of each LabelItem it receives, so a test can count change notices. Picking dark must store mode
 * 1, rebuild this screen and the settings screen below it, tick only the dark box, post a single
 * notice across two taps, and repaint Home's app library. Automatic mode stores 2 and greys out
 * both boxes without a notice.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ralrefen.openlauncher.activity.Home;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.launch.AppSettings;
import app.launch.LabelItem;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "notnight")
public class SettingsDarkModeTest {
    /**
     * JUnit builds a new test object for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppSettings.instance = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, objects from earlier tests would stay subscribed and keep collecting
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LabelItem event) {
        events.add(event.getTitle());
    }

    @Test
    public void pickingDarkStoresItAndTellsSubscribersOnce() {
        AppSettings.getInstance().setDarkMode(0);
        // Home is built only so that its app library background can be checked after the change.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        SettingsDarkMode screen = Robolectric.buildActivity(SettingsDarkMode.class).setup().get();
        ActivityController<SettingsActivity> belowScreen = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity below = belowScreen.get();
        screen.llDark.performClick();
        // the screen and the one below, once it shows again, are built anew in the new mode
        belowScreen.pause().resume();
        // Runs the queued main-looper work before the destroyed state of both screens is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isDestroyed() && below.isDestroyed());
        assertEquals(1, AppSettings.getInstance().getDarkMode());
        assertTrue(screen.cbDark.isChecked());
        assertFalse(screen.cbLight.isChecked());
        // A second tap while the mode is already dark must not add a second entry.
        screen.llDark.performClick();
        assertEquals(List.of("action_change_darkmode"), events);
        assertEquals(Color.argb(230, 28, 28, 30), ((ColorDrawable) home.appLibrary.getBackground()).getColor());
    }

    @Test
    public void automaticModeDisablesTheBoxesUntilTurnedOff() {
        AppSettings.getInstance().setDarkMode(0);
        SettingsDarkMode screen = Robolectric.buildActivity(SettingsDarkMode.class).setup().get();
        screen.swAuto.performClick();
        assertEquals(2, AppSettings.getInstance().getDarkMode());
        assertFalse(screen.cbDark.isEnabled() || screen.cbLight.isEnabled());
        assertTrue(events.isEmpty());
        screen.swAuto.performClick();
        assertEquals(0, AppSettings.getInstance().getDarkMode());
        assertTrue(screen.cbDark.isEnabled() && screen.cbLight.isEnabled());
    }
}

/*
 * Robolectric tests of the home-bar settings screen and its show-time picker. The first test
 * checks how stored values are shown and that rows write the preferences. It then drives
 * OverlayService by hand with the intents the screen starts, to check that the bar is drawn anew
 * after a style change and removed when the switch turns it off. The second test picks 10 seconds
 * and checks the stored value and which mark is shown.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.widget.HomeBarNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsHomeBarTest {
    @Before
    public void setUp() {
        AppSettings.instance = null;
    }

    @Test
    public void rowsWriteThePreferencesAndOneStyleIsTicked() {
        // A show time of -1 is expected to read Never.
        AppSettings.getInstance().setHomeBarTimeShow(-1);
        SettingsHomeBar screen = Robolectric.buildActivity(SettingsHomeBar.class).setup().get();
        assertEquals("Never", screen.tvTimeShow.getText().toString());
        assertTrue(screen.cbStyle0.isChecked());
        screen.rlVibrate.performClick();
        assertFalse(AppSettings.getInstance().isHomeBarVibrate());
        OverlayService overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
        // Kept so it can be compared by identity once the style has changed.
        HomeBarNew shown = overlay.homeBar;
        assertNotNull(shown);
        screen.rlStyle2.performClick();
        assertEquals(2, AppSettings.getInstance().getStyleHomeBar());
        assertFalse(screen.cbStyle0.isChecked());
        assertTrue(screen.cbStyle2.isChecked());
        // a new style has the overlay service draw the bar anew; turning the bar off has it removed
        overlay.onStartCommand(shadowOf(screen.getApplication()).getNextStartedService(), 0, 2);
        // Robolectric records the services the screen starts without running them, so the recorded
        // intent was handed to the service by hand, with a new start id.
        assertNotSame(shown, overlay.homeBar);
        assertNotNull(overlay.homeBar);
        screen.swEnable.performClick();
        Intent started = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());
        overlay.onStartCommand(started, 0, 3);
        assertNull(overlay.homeBar);
        // Clears the static service so later tests don't see this one.
        OverlayService.overlayService = null;
    }

    @Test
    public void pickedShowTimeIsStoredAndTicked() {
        SettingsHomeBarSelectTime screen = Robolectric.buildActivity(SettingsHomeBarSelectTime.class).setup().get();
        // With the settings reset, the 0 s mark is the one shown.
        assertEquals(View.VISIBLE, screen.iv0s.getVisibility());
        ((View) screen.iv10s.getParent()).performClick();
        // The tap went to the row holding the 10 s mark, not to the mark itself.
        assertEquals(10, AppSettings.getInstance().getHomeBarTimeShow());
        assertEquals(View.VISIBLE, screen.iv10s.getVisibility());
        assertEquals(View.INVISIBLE, screen.iv0s.getVisibility());
    }
}

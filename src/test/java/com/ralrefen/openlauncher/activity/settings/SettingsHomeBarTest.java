package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayService;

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
        AppSettings.getInstance().setHomeBarTimeShow(-1);
        SettingsHomeBar screen = Robolectric.buildActivity(SettingsHomeBar.class).setup().get();
        assertEquals("Never", screen.tvTimeShow.getText().toString());
        assertTrue(screen.cbStyle0.isChecked());
        screen.rlVibrate.performClick();
        assertFalse(AppSettings.getInstance().isHomeBarVibrate());
        screen.rlStyle2.performClick();
        assertEquals(2, AppSettings.getInstance().getStyleHomeBar());
        assertFalse(screen.cbStyle0.isChecked());
        assertTrue(screen.cbStyle2.isChecked());
        // turning the bar off has the overlay service remove it
        OverlayService overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
        assertNotNull(overlay.homeBar);
        screen.swEnable.performClick();
        Intent started = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());
        overlay.onStartCommand(started, 0, 2);
        assertNull(overlay.homeBar);
        OverlayService.overlayService = null;
    }

    @Test
    public void pickedShowTimeIsStoredAndTicked() {
        SettingsHomeBarSelectTime screen = Robolectric.buildActivity(SettingsHomeBarSelectTime.class).setup().get();
        assertEquals(View.VISIBLE, screen.iv0s.getVisibility());
        ((View) screen.iv10s.getParent()).performClick();
        assertEquals(10, AppSettings.getInstance().getHomeBarTimeShow());
        assertEquals(View.VISIBLE, screen.iv10s.getVisibility());
        assertEquals(View.INVISIBLE, screen.iv0s.getVisibility());
    }
}

package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

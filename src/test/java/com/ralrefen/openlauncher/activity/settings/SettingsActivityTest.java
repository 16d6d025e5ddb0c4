/*
 * Robolectric tests that drive the settings screen and the more-app screen. The first builds
 * SettingsActivity, checks that it adds one row per more_apps entry of the app config, then taps
 * the home-bar row and the first app row to check which activity each one starts and with what
 * extra. The second opens MoreAppActivity with the first ig_games entry as an extra, checks the
 * title it shows, and checks that the store row starts a market details URI for the game's
 * package.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huyanh.base.dao.BaseConfig;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.MoreAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launch.AppSettings;
import app.resources2.AdKeys;
import app.resources2.LauncherContext;
import util.SystemInsets;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void setUp() {
        // Clears the static settings instance so each test starts without the one an earlier test
        // left behind.
        AppSettings.instance = null;
        // A popup ad was just shown, so the settings popup waits and the screens open at once.
        SystemInsets.getInstance().putLong(AdKeys.LAST_POPUP_TIME, System.currentTimeMillis());
    }

    @Test
    public void listsTheConfigRowsAndOpensScreensAndEntries() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup apps = screen.findViewById(R.id.settings_more_apps);
        // Only the count is compared: one child view for each more_apps entry.
        assertEquals(LauncherContext.getInstance().getAppConfig().getMore_apps().size(), apps.getChildCount());
        screen.findViewById(R.id.settings_home_bar).performClick();
        // getNextStartedActivity takes the oldest recorded intent off the shadow's queue, so the
        // later call sees the row tap's intent rather than this one.
        assertEquals(SettingsHomeBar.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        apps.getChildAt(0).findViewById(R.id.rlAll).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreAppActivity.class.getName(), started.getComponent().getClassName());
        // The first more_apps entry in the bundled config is expected to be titled Weather Widgets
        // and to arrive as a Serializable under the key more_app.
        assertEquals("Weather Widgets", ((BaseConfig.more_apps) started.getSerializableExtra("more_app")).getTitle());
    }

    @Test
    public void moreAppShowsTheGameAndOpensItsStorePage() {
        BaseConfig.ig_games game = LauncherContext.getInstance().getAppConfig().getIg_games().get(0);
        Intent intent = new Intent().putExtra("ig_game", game);
        MoreAppActivity screen = Robolectric.buildActivity(MoreAppActivity.class, intent).setup().get();
        assertEquals(game.getTitle(), ((TextView) screen.findViewById(R.id.more_app_tvTitle)).getText().toString());
        screen.findViewById(R.id.more_app_tvStore).performClick();
        assertEquals("market://details?id=" + game.getPackagename(),
                shadowOf(screen).getNextStartedActivity().getDataString());
    }
}

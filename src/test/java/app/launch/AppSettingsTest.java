/*
 * Tests the settings singleton: defaults, values that survive a new instance, dark mode 2
 * following the system night qualifier, range checks in setters, and sizes derived from the
 * screen. Nulling AppSettings.instance makes getInstance build a new object that reads the stored
 * values again, which is how persistence is checked.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {
    private AppSettings settings;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        settings = AppSettings.getInstance();
    }

    @Test
    public void defaultsThenWrittenValuesAreRead() {
        assertEquals(4, settings.getDesktopColumns());
        assertTrue(settings.isLockScreenEnable());
        assertEquals("", settings.getContentPasscode());
        // By default the icon pack is the app's own package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getIconPack());
        settings.setDesktopColumns(6);
        settings.setLockScreenEnable(false);
        settings.setContentPasscode("1234");
        // Dropping the instance forces the values to be read from storage, which proves the
        // setters persisted them.
        AppSettings.instance = null;
        AppSettings fresh = AppSettings.getInstance();
        assertEquals(6, fresh.getDesktopColumns());
        assertFalse(fresh.isLockScreenEnable());
        assertEquals("1234", fresh.getContentPasscode());
    }

    @Test
    @Config(qualifiers = "notnight")
    public void darkModeTwoFollowsSystemDay() {
        // The default mode is 2, which follows the system configuration. With a day qualifier that
        // means not dark and a black notification title.
        assertEquals(2, settings.getDarkMode());
        assertFalse(settings.isDarkMode());
        assertEquals(Color.BLACK, settings.getNotificationTitleColor());
        // Turning dark mode on overrides the day system and switches the title to white.
        settings.setDarkModeEnabled(true);
        assertTrue(settings.isDarkMode());
        assertEquals(Color.WHITE, settings.getNotificationTitleColor());
    }

    @Test
    @Config(qualifiers = "night")
    public void darkModeTwoFollowsSystemNight() {
        assertTrue(settings.isDarkMode());
        // Mode 0 gives light even when the system is at night.
        settings.setDarkMode(0);
        assertFalse(settings.isDarkMode());
    }

    @Test
    public void outOfRangeValuesAreReset() {
        // 7 is outside the accepted styles and is stored as -1. An effect index equal to the array
        // length is one past the end and becomes 0.
        settings.setLockScreenSecurityStyle(7);
        assertEquals(-1, settings.getLockScreenSecurityStyle());
        settings.setEffectDesktop(EffectStyles.effects.length);
        assertEquals(0, settings.getEffectDesktop());
    }

    @Test
    @Config(qualifiers = "w1080dp-h2400dp")
    public void derivedSizesFollowScreenAndSettings() {
        assertEquals(6, settings.getDesktopRows());
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // The default percent is 120. With a 1080 px width: 1080/5 = 216, /2 = 108, *120 = 12960,
        // /100 = 129. At 100 percent the result is 108. The integer steps run in this order.
        assertEquals(width / 5 / 2 * 120 / 100, settings.computeIconCellSize());
        settings.setPercentIconSize(100);
        assertEquals(width / 5 / 2, settings.computeIconCellSize());
    }
}

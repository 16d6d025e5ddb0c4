/*
 * Robolectric tests of the lock-screen settings screen and of the PIN and pattern set-up screens.
 * They check that the stored style picks the ticked box, that rows write preferences or open the
 * PIN screen, and that a touch dismisses the tutorial hint for good. A PIN or pattern must be
 * stored only once it has been entered the same way twice, along with its style number: 0 for PIN,
 * 1 for pattern.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.andrognito.patternlockview.PatternLockView.Dot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsLockScreenTest {
    @Before
    public void setUp() {
        AppSettings.instance = null;
    }

    @Test
    public void screenShowsStoredStyleWritesSwitchesAndOpensSetUp() {
        // Style 1 is the pattern style, as the pattern test also shows.
        AppSettings.getInstance().setLockScreenSecurityStyle(1);
        SettingsLockScreen screen = Robolectric.buildActivity(SettingsLockScreen.class).setup().get();
        assertTrue(screen.cbPattern.isChecked());
        assertFalse(screen.cbPIN.isChecked());
        screen.rlEnable.performClick();
        assertFalse(AppSettings.getInstance().isLockScreenEnable());
        screen.rlPIN.performClick();
        assertEquals(SettingsPINActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorialHintShowsOnceAndATouchDismissesItForGood() {
        Intent intent = new Intent().putExtra("tutorial", true);
        SettingsLockScreen screen = Robolectric.buildActivity(SettingsLockScreen.class, intent).setup().get();
        // The hint is checked only after a second of queued main-looper work has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.tutorialView.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (10, 10) is enough to hide the hint and record settings_ls as
        // seen.
        screen.tutorialView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, screen.tutorialView.getVisibility());
        assertFalse(AppSettings.getInstance().shouldShowTutorial("settings_ls"));
        // A new screen with the same extra keeps the hint hidden, because the dismissal was
        // stored.
        screen = Robolectric.buildActivity(SettingsLockScreen.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, screen.tutorialView.getVisibility());
    }

    /**
     * Presses keys on the keyboard's third child: digits 1 to 9 sit at indexes 0 to 8 and 0 sits
     * at index 10, so '4' presses index 3.
     */
    private static void type(SettingsPINActivity screen, String keys) {
        for (char key : keys.toCharArray()) {
            ((ViewGroup) screen.keyboard.getChildAt(2)).getChildAt(key == '0' ? 10 : key - '1').performClick();
        }
    }

    @Test
    public void pinTypedTwiceIsStoredAndAMismatchStartsOver() {
        SettingsPINActivity screen = Robolectric.buildActivity(SettingsPINActivity.class).setup().get();
        screen.tvDigits.performClick();
        // The digits toggle leaves four-digit PINs, so these eight keys are two entries, 1234 then
        // 5678; they differ, so nothing is stored.
        type(screen, "12345678");
        assertEquals("", AppSettings.getInstance().getContentPasscode());
        // 4321 entered twice matches, so it is stored and the screen finishes.
        type(screen, "43214321");
        assertEquals("4321", AppSettings.getInstance().getContentPasscode());
        assertEquals(0, AppSettings.getInstance().getLockScreenSecurityStyle());
        assertTrue(AppSettings.getInstance().isLcPin4Digit());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void patternDrawnTwiceIsStoredAsItsString() {
        SettingsPatternActivity screen = Robolectric.buildActivity(SettingsPatternActivity.class).setup().get();
        List<Dot> z = List.of(Dot.of(0, 0), Dot.of(0, 1), Dot.of(0, 2), Dot.of(1, 1), Dot.of(2, 0));
        screen.onComplete(z);
        assertEquals("", AppSettings.getInstance().getContentPasscode());
        screen.onComplete(z);
        // Each dot becomes row * 3 + column: (0,0) is 0, (0,1) is 1, (0,2) is 2, (1,1) is 4 and
        // (2,0) is 6.
        assertEquals("01246", AppSettings.getInstance().getContentPasscode());
        assertEquals(1, AppSettings.getInstance().getLockScreenSecurityStyle());
    }
}

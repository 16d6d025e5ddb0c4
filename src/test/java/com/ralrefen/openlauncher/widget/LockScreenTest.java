/*
 * Checks the lock screen that the overlay service shows when the screen turns off. It covers
 * unlocking by swipe, PIN, pattern and fingerprint, the notifications the lock screen lists, and a
 * long press on the camera with and without a passcode. Each test calls lock, which sets the
 * security preferences before the service is built and then broadcasts screen off. Tests then read
 * the LockScreen view through the ls field and treat "locked" as the view still having a parent.
 */
package com.ralrefen.openlauncher.widget;

import static com.ralrefen.openlauncher.adapter.NotificationAdapterNewTest.sbn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.launch.AppSettings;
import app.launch.FingerprintCallback;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private OverlayService overlay;
    private LockScreen ls;

    @Before
    public void setUp() {
        AppSettings.instance = null;
    }

    @After
    public void tearDown() {
        NotificationServiceCustom.myService = null;
        OverlayService.overlayService = null;
    }

    /** Starts the overlay service and turns the screen off, which shows the lock screen. */
    private void lock(int style, String passcode) {
        AppSettings settings = AppSettings.getInstance();
        // A negative style means no security; the tests use 0 for PIN and 1 for pattern.
        settings.setLockScreenSecurityEnable(style >= 0);
        settings.setLockScreenSecurityStyle(style);
        settings.setContentPasscode(passcode);
        // Four-digit PIN mode, matching the four-digit codes typed below.
        settings.setLcPin4Digit(true);
        overlay = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1).get();
        // The preferences are already set when the service starts; the screen off broadcast then
        // shows the lock screen, and one second of idling lets it attach.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        ls = overlay.lockScreen;
        assertTrue(locked());
    }

    private boolean locked() {
        // Unlocking removes the view from its window, which leaves it without a parent.
        return ls.getParent() != null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void typePin(String pin) {
        // The keyboard's third child holds the digit keys. Each digit is typed by clicking the key
        // whose label matches it.
        ViewGroup keys = (ViewGroup) ls.keyboard.getChildAt(2);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = (TextView) keys.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
            }
        }
        idle();
    }

    /** Draws through the dots of a 300 px pattern view, e.g. {0, 1, 2} for the top row. */
    private void drawPattern(int... dots) {
        // Laying the view out at 300 x 300 gives a 3 x 3 grid of 100 px cells, so dot d is centred
        // at x = 50 + (d % 3) * 100, y = 50 + (d / 3) * 100. For example, dot 4 lands at (150,
        // 150).
        View p = ls.patternLockView;
        p.layout(0, 0, 300, 300);
        for (int i = 0; i < dots.length; i++)
            touch(p, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50 + dots[i] % 3 * 100, 50 + dots[i] / 3 * 100);
        // The up event ends the drawn pattern.
        touch(p, MotionEvent.ACTION_UP, 0, 0);
        idle();
    }

    @Test
    public void swipeUpUnlocks() {
        lock(-1, "");
        // A drag on the bottom area from y=460 to y=20, 440 px upward.
        touch(ls.viewBottom, MotionEvent.ACTION_DOWN, 10, 460);
        touch(ls.viewBottom, MotionEvent.ACTION_MOVE, 10, 200);
        touch(ls.viewBottom, MotionEvent.ACTION_MOVE, 10, 20);
        touch(ls.viewBottom, MotionEvent.ACTION_UP, 10, 20);
        idle();
        assertFalse(locked());
        // the hint under the lock screen is no longer needed
        assertFalse(AppSettings.getInstance().isFirstHelpSwipe());
    }

    @Test
    public void onlyTheRightPinUnlocks() {
        lock(0, "1234");
        // A wrong code keeps it locked, and the keyboard's first child shows the incorrect-PIN
        // text.
        typePin("1111");
        assertTrue(locked());
        assertEquals(ls.getContext().getString(R.string.security_pin_incorrect), ((TextView) ls.keyboard.getChildAt(0)).getText().toString());
        typePin("1234");
        assertFalse(locked());
    }

    @Test
    public void onlyTheRightPatternUnlocks() {
        // The stored pattern is the dot sequence 0, 1, 2, 4: the top row, then the centre.
        lock(1, "0124");
        // Only three of the four dots are drawn, and this is rejected.
        drawPattern(0, 1, 2);
        assertTrue(locked());
        assertEquals(ls.getContext().getString(R.string.security_pattern_incorrect), ls.tvMsg.getText().toString());
        drawPattern(0, 1, 2, 4);
        assertFalse(locked());
    }

    @Test
    public void aFingerprintErrorShowsItsTextAndOnlyAMatchUnlocks() {
        lock(0, "1234");
        // A FingerprintCallback wired to the lock screen's listener lets the test call the
        // authentication callbacks directly.
        FingerprintCallback callback = new FingerprintCallback(ls.getContext(), ls.fingerprintListener);
        // After an error and a failed attempt the screen stays locked and tvMsg shows the failure
        // text; only the success call unlocks.
        callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts");
        callback.onAuthenticationFailed();
        assertTrue(locked());
        assertEquals(ls.getContext().getString(R.string.security_finger_failed), ls.tvMsg.getText().toString());
        callback.onAuthenticationSucceeded(null);
        assertFalse(locked());
    }

    @Test
    public void aPostedNotificationShowsAndARemovedOneLeaves() throws Exception {
        NotificationServiceCustom listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        listener.onListenerConnected();
        lock(-1, "");
        StatusBarNotification s = sbn("a", 1, 0, false);
        shadowOf(listener).addActiveNotification(s);
        listener.onNotificationPosted(s);
        await(() -> shows(s));
        listener.cancelNotification(s.getKey());
        listener.onNotificationRemoved(s);
        await(() -> !shows(s));
    }

    /**
     * A notification counts as shown when some adapter item's list contains that very object.
     */
    private boolean shows(StatusBarNotification s) {
        for (SbnExtNew item : ls.notificationAdapter.items)
            if (item.getList().contains(s)) return true;
        return false;
    }

    @Test
    public void aLongPressOnTheCameraOpensItAtOnceWithoutPasscode() {
        lock(-1, "");
        // A down event with no up, held through one second of idling, counts as a long press.
        touch(ls.ivCamera, MotionEvent.ACTION_DOWN, 5, 5);
        idle();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertFalse(locked());
    }

    @Test
    public void withAPasscodeTheCameraWaitsForTheUnlock() {
        lock(0, "1234");
        // With a PIN set, the same long press starts nothing. The camera opens only after the
        // right PIN unlocks.
        touch(ls.ivCamera, MotionEvent.ACTION_DOWN, 5, 5);
        idle();
        assertTrue(locked());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        typePin("1234");
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

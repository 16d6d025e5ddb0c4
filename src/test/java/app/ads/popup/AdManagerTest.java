/*
 * Tests the popup ad manager: the purchase flag, the timing gates read from a JSON config, the
 * custom popup activity, and the interstitial path used when the custom popup cannot show. Each
 * test starts from a fresh SystemInsets singleton whose start time is 0, so the 60 s start delay
 * has long passed. The config shows the custom popup 100 percent of the time and lists one app.
 * SystemInsets has no setters for purchased or startTime, so fields are written by reflection. The
 * listener counts ready calls and records every payload passed to onPopupClosed, and the tests
 * compare these against expected lists.
 */
package app.ads.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.huyanh.base.ads.PopupCustom;
import com.huyanh.base.dao.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.resources2.AdKeys;
import app.resources2.LauncherContext;
import util.SystemInsets;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Payloads in the order onPopupClosed received them; null entries are kept, so a test can see
     * a close that had no payload left to hand back.
     */
    private final List<Object> closed = new ArrayList<>();
    /**
     * Number of onPopupReady calls; it stays 0 when loading is skipped.
     */
    private int ready;
    private final AdListener listener = new AdListener() {
        public void onPopupReady() {
            ready++;
        }

        public void onPopupClosed(Object payload) {
            closed.add(payload);
        }

        // Load failures are not recorded; no test asserts on them.
        public void onPopupLoadFailed() {
        }
    };
    private SystemInsets state;
    private Activity activity;
    private AdManager manager;

    /**
     * Sets a field of any visibility, including final ones such as startTime. The target is null
     * for static fields such as SystemInsets.instance, and getDeclaredField only finds fields
     * declared on the given type itself.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** 60 s after start and 180 s between popups; the custom popup's percentage and apps vary. */
    private void config(int percent, String apps) throws Exception {
        set(LauncherContext.class, LauncherContext.getInstance(), "appConfig", new BaseConfig("{\"config_ads\":"
                + "{\"time_start_show_popup_setting_launcher\":60,\"offset_time_show_popup_setting_launcher\":180},"
                + "\"thumnail_config\":{\"random_show_popup_hdv\":" + percent + "},\"more_apps\":[" + apps + "]}"));
    }

    @Before
    public void setUp() throws Exception {
        set(SystemInsets.class, null, "instance", null);
        // Because instance was just nulled, this builds a new object, so purchased is false again
        // for each test.
        state = SystemInsets.getInstance();
        set(SystemInsets.class, state, "startTime", 0L);
        // setup() drives the activity to resumed, so it can start the popup activity for a result.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new AdManager();
        manager.setListener(listener);
        config(100, "{\"title\":\"A\"}");
    }

    @Test
    public void purchasedLoadsAndShowsNothing() throws Exception {
        set(SystemInsets.class, state, "purchased", true);
        // With purchased set, loading must not report ready; the assertions that follow check that
        // neither show path runs and that no activity starts.
        manager.loadPopup(activity, false, listener);
        assertEquals(0, ready);
        assertFalse(manager.showPopup(activity, "settings"));
        assertFalse(manager.showSplashPopup());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tooSoonAfterStartOrAfterTheLastPopupShowsNothing() throws Exception {
        set(SystemInsets.class, state, "startTime", System.currentTimeMillis());
        assertFalse(manager.showPopup(activity, "settings"));
        set(SystemInsets.class, state, "startTime", 0L);
        // 179 s since the last popup is under the 180 s offset, so the popup is refused; at 181 s
        // the offset has passed and the next call shows it.
        state.putLong(AdKeys.LAST_POPUP_TIME, System.currentTimeMillis() - 179_000);
        assertFalse(manager.showPopup(activity, "settings"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        state.putLong(AdKeys.LAST_POPUP_TIME, System.currentTimeMillis() - 181_000);
        assertTrue(manager.showPopup(activity, "settings"));
    }

    @Test
    public void customPopupHandsThePayloadBackOnce() {
        // Taken before showing, so the check below proves that showPopup stamped LAST_POPUP_TIME
        // at show time.
        long before = System.currentTimeMillis();
        assertTrue(manager.showPopup(activity, "settings"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PopupCustom.class.getName(), started.intent.getComponent().getClassName());
        // The custom popup is started for a result, and the test pins this request code.
        assertEquals(1221, started.requestCode);
        assertTrue(state.getLong(AdKeys.LAST_POPUP_TIME, 0) >= before);
        // Two closes in a row: the first hands back "settings" and the second hands back null, so
        // the payload is cleared once it has been delivered.
        manager.dispatchPopupClosed();
        manager.dispatchPopupClosed();
        assertEquals(Arrays.asList("settings", null), closed);
    }

    @Test
    public void standInInterstitialShowsWhenLoadedAndClosesWithThePayload() throws Exception {
        config(100, ""); // no apps: the custom popup cannot show
        assertFalse(manager.showPopup(activity, "settings"));
        // A non-splash load makes the interstitial ready and fires onPopupReady once.
        manager.loadPopup(activity, false, listener);
        assertEquals(1, ready);
        // In this environment the interstitial closes during showPopup: the payload arrives at
        // once and the close triggers a new load, which is the second ready.
        assertTrue(manager.showPopup(activity, "settings"));
        assertEquals(Arrays.asList("settings"), closed);
        assertEquals(2, ready); // reloaded after closing
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Loading with the splash flag prepares the ad that showSplashPopup uses.
        manager.loadPopup(activity, true, listener);
        assertTrue(manager.showSplashPopup());
        assertFalse(manager.showSplashPopup()); // the splash ad is not reloaded
        // The splash ad closes with a null payload after the earlier "settings".
        assertEquals(Arrays.asList("settings", null), closed);
    }
}

/*
 * Drives the package broadcast receiver with real broadcasts to the application. It installs a
 * launcher activity in the shadow package manager, then sends added, replaced and fully removed
 * intents and checks the AppManager's app list and the database's recently added list. Each
 * broadcast is followed by idling the main looper so that the receiver has run before the
 * assertions.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.ralrefen.openlauncher.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateReceiverTest {
    private final Application app = Application.getInstance();
    private final ShadowPackageManager pm = shadowOf(app.getPackageManager());

    @Before
    public void setUp() {
        // Fresh singletons, so the manager loads the app list for this test only.
        AppSettings.instance = null;
        AppManager.instance = null;
    }

    /**
     * An activity with a MAIN/LAUNCHER filter is what a launcher query finds for com.example.mail.
     */
    private void install(String cls) {
        ComponentName component = new ComponentName("com.example.mail", cls);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }

    private void broadcast(String action, boolean replacing) {
        // The package name travels in the data URI, and EXTRA_REPLACING separates an update (true)
        // from a new install (false).
        Intent intent = new Intent(action, Uri.parse("package:com.example.mail"));
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        app.sendBroadcast(intent);
        // Delivery happens on the main looper, so it must be idled before checking.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void packageAddedReplacedAndRemoved() throws Exception {
        AppManager manager = AppManager.getInstance(app);
        install("com.example.mail.Inbox");
        broadcast(Intent.ACTION_PACKAGE_ADDED, false);
        assertEquals("com.example.mail.Inbox", manager.findApp("com.example.mail").getClassName());
        // A new install with replacing false enters the recently added list.
        assertEquals(1, app.appDb.getRecentApps().size());

        // opening the app drops it from the recently added; an update does not list it again
        app.appDb.removeApp("com.example.mail");
        assertEquals(0, app.appDb.getRecentApps().size());
        // Swapping the launcher activity and then sending a replacing broadcast checks that the
        // app now maps to the new class and is not re-added to the recent list.
        pm.removeActivity(new ComponentName("com.example.mail", "com.example.mail.Inbox"));
        install("com.example.mail.Start");
        broadcast(Intent.ACTION_PACKAGE_ADDED, true);
        assertEquals("com.example.mail.Start", manager.findApp("com.example.mail").getClassName());
        assertEquals(0, app.appDb.getRecentApps().size());

        // A full removal drops the app from the manager.
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, false);
        assertNull(manager.findApp("com.example.mail"));
    }

    @Test
    public void intentWithoutDataIsIgnored() {
        int before = AppManager.getInstance(app).getApps().size();
        // Calling onReceive directly with no data URI leaves the app count unchanged.
        new AppUpdateReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED));
        assertEquals(before, AppManager.getInstance(app).getApps().size());
    }
}

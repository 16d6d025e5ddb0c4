/*
 * Integration tests for the home screen and the screens it opens, run with one launcher app,
 * com.example.mail, registered in the shadow package manager and overlay permission granted unless
 * a test withdraws it. The home activity is found by resolving a HOME intent restricted to this
 * package. Helpers find cells on the current desktop and dock pages, count columns from laid-out
 * widths, and poll for activities started from other threads. Tests cover app launch and
 * recording, notification badges, the app lock PIN and pattern gate, restart after a settings
 * change, the icon pack and weather lists, the number picker dialog, and the file and intent URI
 * helpers.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.adapter.NotificationAdapterNewTest;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.widget.CellContainer;
import com.ralrefen.openlauncher.widget.IconCell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;

import java.util.List;

import app.launch.AppLockManager;
import app.launch.AppManager;
import app.launch.AppSettings;
import app.launch.LauncherHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = Application.getInstance();

    @Before
    public void setUp() {
        AppSettings.instance = null;
        AppManager.instance = null;
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Inbox");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
        // With overlays allowed, Home does not send the user to the permission screen; one test
        // turns this off.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private ActivityController<? extends Activity> startHome() throws Exception {
        // setPackage limits resolution to this app, so only its home activity can match.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        ResolveInfo home = app.getPackageManager().resolveActivity(intent, 0);
        // The resolved class is loaded by name and driven to resumed.
        return Robolectric.buildActivity(Class.forName(home.activityInfo.name).asSubclass(Activity.class), intent).setup();
    }

    /**
     * Looks through the desktop's current page, then the dock's, and returns null if no cell holds
     * the package. Every cell is cast to IconCell.
     */
    private IconCell cell(String packageName) {
        for (View view : Home.instance.desktop.getCurrentPage().getAllCells())
            if (((IconCell) view).app.getPackageName().equals(packageName)) return (IconCell) view;
        for (View view : Home.instance.dockNew.getCurrentPage().getAllCells())
            if (((IconCell) view).app.getPackageName().equals(packageName)) return (IconCell) view;
        return null;
    }

    /** The page's width over its first cell's, once laid out. */
    private int columns() {
        // Idling lets layout run, so the widths are real: a 1080 px page with 270 px cells gives
        // 4.
        shadowOf(Looper.getMainLooper()).idle();
        CellContainer page = Home.instance.desktop.getCurrentPage();
        return page.getWidth() / page.getAllCells().get(0).getWidth();
    }

    private Intent nextStarted() throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        // Polls up to 100 times at 20 ms, about 2 s, because some activities are started from
        // other threads. If nothing is started it returns null.
        for (int i = 0; i < 100 && shadow.peekNextStartedActivity() == null; i++) Thread.sleep(20);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void startShowsCellsForInstalledAppsAndLaunchesOnTap() throws Exception {
        // Overlays are refused for this test only.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<? extends Activity> home = startHome();
        int cells = Home.instance.desktop.getCurrentPage().getAllCells().size() + Home.instance.dockNew.getCurrentPage().getAllCells().size();
        // Each installed app has one cell across the desktop and the dock.
        assertEquals(AppManager.getInstance(app).getApps().size(), cells);
        // the overlays start once the user allows them on the screen Home opened
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertNull(shadowOf(app).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming makes Home check the permission again; now that it is granted,
        // OverlayService starts.
        home.pause().resume();
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        cell("com.example.mail").performClick();
        assertEquals("com.example.mail.Inbox", nextStarted().getComponent().getClassName());
        // the launch thread records the app just after it starts the activity
        for (int i = 0; i < 100 && Application.getInstance().appDb.getRecentPackageNames().isEmpty(); i++) Thread.sleep(20);
        assertEquals(List.of("com.example.mail"), Application.getInstance().appDb.getRecentPackageNames());
    }

    @Test
    public void aCellShowsItsAppsNotificationCount() throws Exception {
        startHome();
        // One active notification for the mail app; onListenerConnected makes the service publish
        // it.
        NotificationServiceCustom listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        shadowOf(listener).addActiveNotification(NotificationAdapterNewTest.sbn("com.example.mail", 1, 0, false));
        listener.onListenerConnected();
        IconCell cell = cell("com.example.mail");
        // The badge is updated asynchronously, so the test polls before asserting.
        for (int i = 0; i < 100 && cell.getBadgeCount() == 0; i++) Thread.sleep(20);
        assertEquals(1, cell.getBadgeCount());
        // Clears the static service reference so that later tests do not see this listener.
        NotificationServiceCustom.myService = null;
    }

    @Test
    public void lockedAppGoesThroughThePasscode() throws Exception {
        // Style 0 takes the PIN keyboard path tested here; style 1 takes the pattern path in the
        // next test.
        AppSettings.getInstance().setStyleAppLock(0);
        AppSettings.getInstance().setPassAppLock("2580");
        // The locked list stores package/class entries, so this one locks the mail inbox.
        AppSettings.getInstance().putStringForKey(AppLockManager.KEY, "com.example.mail/com.example.mail.Inbox");
        startHome();
        cell("com.example.mail").performClick();
        Intent gate = nextStarted();
        assertEquals(AppLockPassActivity.class.getName(), gate.getComponent().getClassName());

        AppSettings.getInstance().setAppLockPin4Digit(true);
        AppLockPassActivity pass = Robolectric.buildActivity(AppLockPassActivity.class, gate).setup().get();
        // The third child of the keyboard holds the digit keys that type() presses.
        ViewGroup keys = (ViewGroup) ((ViewGroup) pass.findViewById(R.id.app_lock_pass_keyboard)).getChildAt(2);
        type(keys, "1111");
        // A wrong PIN shows the incorrect-PIN title and starts nothing.
        assertEquals(app.getString(R.string.security_pin_incorrect), ((TextView) pass.findViewById(R.id.app_lock_pass_tvTitle)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        type(keys, "2580");
        // The right PIN starts the locked activity and finishes the gate.
        assertEquals("com.example.mail.Inbox", shadowOf(pass).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pass.isFinishing());
    }

    private static void type(ViewGroup keys, String pin) {
        // '1' to '9' map to children 0 to 8 and '0' to child 10, so "2580" presses 1, 4, 7 and 10.
        for (char key : pin.toCharArray()) keys.getChildAt(key == '0' ? 10 : key - '1').performClick();
    }

    @Test
    public void patternStyleAsksForThePattern() {
        AppSettings.getInstance().setStyleAppLock(1);
        AppSettings.getInstance().setPassAppLock("014");
        Intent gate = new Intent(app, AppLockPassActivity.class).putExtra("packageName", "com.example.mail").putExtra("className", "com.example.mail.Inbox");
        AppLockPassActivity pass = Robolectric.buildActivity(AppLockPassActivity.class, gate).setup().get();
        // Two dots do not match the stored pattern, so the gate stays open; the three dots that
        // follow do match, and the gate finishes.
        pass.onComplete(Arrays.asList(PatternLockView.Dot.of(0, 0), PatternLockView.Dot.of(0, 1)));
        assertFalse(pass.isFinishing());
        pass.onComplete(Arrays.asList(PatternLockView.Dot.of(0, 0), PatternLockView.Dot.of(0, 1), PatternLockView.Dot.of(1, 1)));
        assertTrue(pass.isFinishing());
    }

    @Test
    public void queuedRestartAppliesTheNewColumnCount() throws Exception {
        ActivityController<? extends Activity> home = startHome();
        // Four columns by default.
        assertEquals(4, columns());
        AppSettings.getInstance().setDesktopColumns(6);
        // Queuing a restart makes the next resume rebuild Home with 6 columns and clear the flag.
        AppSettings.getInstance().setQueueRestart(true);
        home.pause().resume();
        assertEquals(6, columns());
        assertFalse(AppSettings.getInstance().isQueueRestart());
    }

    @Test
    public void themeChoosesAnIconPackAndWeatherListsTheSavedLocations() {
        ComponentName pack = new ComponentName("com.example.icons", "com.example.icons.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(pack);
        // An activity answering this themes action counts as an icon pack.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ListView packs = (ListView) ((ViewGroup) theme.findViewById(android.R.id.content)).getChildAt(0);
        // Two entries: the added pack and one other, which is the app's own default pack.
        assertEquals(2, packs.getCount());
        // Choosing the pack stores its package and queues a restart, so the icons change on the
        // next resume.
        packs.performItemClick(null, 1, 1);
        assertEquals("com.example.icons", AppSettings.getInstance().getIconPack());
        assertTrue(AppSettings.getInstance().isQueueRestart());

        app.appDb.saveLocationWeather(new LocationWeather("2", "Oslo", "59.9", "10.7", "Norway"));
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ListView locations = (ListView) ((ViewGroup) weather.findViewById(android.R.id.content)).getChildAt(0);
        // A saved location is listed as its name and country on two lines.
        assertEquals("Oslo\nNorway", locations.getItemAtPosition(0));
    }

    @Test
    public void numberPickerReportsAChangedValueAndHomeIntentResolvesToHome() throws Exception {
        Activity home = startHome().get();
        int[] picked = {0};
        // Range 2 to 8 starting at 4; the callback receives the picked value.
        LauncherHelper.showNumberPickerDialog(home, "Columns", 2, 8, 4, value -> picked[0] = value);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.tool_dialog_number_picker_numberPicker)).setValue(6);
        // OK passes the picker's value to the callback and dismisses the dialog.
        dialog.findViewById(R.id.tool_dialog_number_picker_tvOk).performClick();
        assertEquals(6, picked[0]);
        assertFalse(dialog.isShowing());
        // The helper's home intent resolves to this app's Home.
        assertEquals(Home.class.getName(), app.getPackageManager().resolveActivity(LauncherHelper.createHomeIntent(app), 0).activityInfo.name);
    }

    @Test
    public void fileHelpersAndIntentUris() {
        // No wallpaper has been saved yet, so both lookups return null.
        assertNull(LauncherHelper.loadWallpaper(app));
        assertNull(LauncherHelper.getWallpaperFile(app));
        LauncherHelper.saveWallpaper(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertNotNull(LauncherHelper.loadWallpaper(app));
        // An icon saved under the name "a_b" can be loaded back by the same name.
        LauncherHelper.saveIcon(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "a_b");
        assertNotNull(LauncherHelper.loadIconDrawable(app, "a_b"));

        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName("com.example.mail", "com.example.mail.Inbox");
        // Turning an intent into a URI and parsing it back keeps the component.
        assertEquals(launch.getComponent(), LauncherHelper.parseIntentUri(LauncherHelper.intentToUri(launch)).getComponent());
        // A malformed URI gives an intent without a component instead of throwing, and a null
        // intent becomes an empty string.
        assertNull(LauncherHelper.parseIntentUri("#Intent;component=;end-broken").getComponent());
        assertEquals("", LauncherHelper.intentToUri(null));
    }
}

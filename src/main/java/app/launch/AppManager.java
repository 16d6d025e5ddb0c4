package app.launch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed launchable apps, with the launcher's own entries (its settings, the theme and the
 * weather screens), kept current by the package broadcasts AppUpdateReceiver hands on.
 */
public class AppManager {
    /** The one list of the running app (tests set it to null for a fresh one). */
    public static AppManager instance;
    private final Context context;
    private final ArrayList<App> apps = new ArrayList<>();

    private AppManager(Context context) {
        this.context = context;
        // A null package leaves the query unrestricted, so this lists every launchable activity;
        // the launcher's own screens are appended after.
        apps.addAll(launchableApps(null));
        String pkg = context.getPackageName();
        apps.add(new App(context.getString(R.string.app_theme), pkg, ThemeActivity.class.getName()));
        apps.add(new App(context.getString(R.string.app_weather), pkg, WeatherActivity.class.getName()));
    }

    public static synchronized AppManager getInstance(Context context) {
        // The application context is kept, so the shared list does not hold on to whichever
        // activity asked first.
        if (instance == null) instance = new AppManager(context.getApplicationContext());
        return instance;
    }

    public synchronized ArrayList<App> getApps() {
        // A copy: callers may sort or cut it (Home.refreshApps sorts it) without touching the
        // shared list or holding the lock.
        return new ArrayList<>(apps);
    }

    private List<App> launchableApps(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<App> found = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            App app = new App(info);
            if (info.activityInfo.applicationInfo != null) app.setCategoryId(info.activityInfo.applicationInfo.category);
            // An App equal to one already found is skipped, so an activity that resolves twice is
            // listed once.
            if (!found.contains(app)) found.add(app);
        }
        return found;
    }

    public synchronized App findApp(String packageName) {
        for (App app : apps) if (app.getPackageName().equals(packageName)) return app;
        return null;
    }

    /** Replaces the entry for the same activity. */
    public void updateApp(App app) {
        synchronized (this) {
            int index = apps.indexOf(app);
            // An app not in the list is ignored, and Home is not told.
            if (index < 0) return;
            apps.set(index, app);
        }
        // Home is told outside the lock; its refresh runs later on the UI thread and calls
        // getApps, which takes the lock again.
        notifyHome();
    }

    /** A package broadcast of the receiver's filter: added, changed or fully removed. */
    public void handleIntent(Intent intent) {
        handlePackageChange(intent);
    }

    /** Drops the package's entries, then adds its launchable activities unless it was removed. */
    public void handlePackageChange(Intent intent) {
        String packageName = intent.getData().getSchemeSpecificPart();
        // Only a full removal counts as removed; added and changed both query the package again.
        boolean removed = Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction());
        synchronized (this) {
            // Removing first means a changed or re-added package is not listed twice.
            apps.removeIf(app -> app.getPackageName().equals(packageName));
            if (!removed) apps.addAll(launchableApps(packageName));
        }
        // a new package (not an update) is listed under "recently added" until it is first opened
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))
            Application.getInstance().appDb.addRecentRecord(packageName, "1");
        notifyHome();
    }

    private void notifyHome() {
        final Home home = Home.instance;
        // Home may not exist yet or may be gone; the refresh touches views, so it runs on Home's
        // UI thread.
        if (home != null) home.runOnUiThread(home::refreshApps);
    }
}

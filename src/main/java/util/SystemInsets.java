package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.resources2.LauncherContext;

/**
 * App-wide state: the system bar insets, the app's start time, the purchase flag, the ad switches
 * and keyed longs kept in preferences.
 */
public class SystemInsets {
    private static SystemInsets instance;

    /** 1 selects the first IronSource key, anything else the second. */
    public int ironSourceKeyMode = 1;
    private boolean ironSourceEnabled = false;
    private boolean purchased = false;
    /**
     * Taken when the instance is built, so it marks the first getInstance call rather than the
     * process start.
     */
    private final long startTime = System.currentTimeMillis();

    public static SystemInsets getInstance() {
        // Built on first use; tests clear this field by reflection to get a fresh instance.
        if (instance == null) instance = new SystemInsets();
        return instance;
    }

    /** Status bar height in px. */
    public int getInsetTop() {
        return systemDimension("status_bar_height");
    }

    /** Navigation bar height in px. */
    public int getInsetBottom() {
        return systemDimension("navigation_bar_height");
    }

    private int systemDimension(String name) {
        Resources res = LauncherContext.getInstance().getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // An id of 0 means the platform has no dimension of that name, and 0 px is returned.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public boolean isIronSourceEnabled() {
        return ironSourceEnabled;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public long getStartTime() {
        return startTime;
    }

    private SharedPreferences prefs() {
        // Every call opens the same private "app_state" file, so all keyed longs share one
        // namespace.
        return LauncherContext.getInstance().getSharedPreferences("app_state", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        // apply() updates the in-memory values at once and writes the file later, so an immediate
        // getLong already sees the value.
        prefs().edit().putLong(key, value).apply();
    }
}

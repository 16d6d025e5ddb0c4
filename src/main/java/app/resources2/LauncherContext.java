package app.resources2;

import android.util.DisplayMetrics;

import com.huyanh.base.dao.BaseConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import util.Logger;
import util.SystemInsets;

/** The app's base Application: the one static handle on the running app and the screen size. */
public class LauncherContext extends android.app.Application {
    protected static LauncherContext instance;
    /**
     * Starts as an empty config, so getAppConfig is never null when the asset is missing or
     * unreadable.
     */
    private BaseConfig appConfig = new BaseConfig();

    public static LauncherContext getInstance() {
        return instance;
    }

    /** AdManager's hook for an ad window opening or closing; the launcher changes nothing then. */
    public void onAdVisibilityChanged() {
    }

    @Override
    public void onCreate() {
        // Set first, so getInstance works for everything the rest of startup triggers.
        instance = this;
        SystemInsets.getInstance(); // the app's start time is taken now
        super.onCreate();
        try (InputStream in = getAssets().open("app_config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // Decoded only once whole, so a multi-byte character split across two chunks stays
            // intact.
            appConfig = new BaseConfig(out.toString("UTF-8"));
        } catch (Exception e) {
            Logger.error("app config", e);
        }
    }

    /** The app config (ads timings, popup percentage, more apps, tools), read at start. */
    public BaseConfig getAppConfig() {
        return appConfig;
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width is always the shorter side and height the longer, whatever the orientation; e.g.
        // 2400x1080 in landscape still gives width 1080.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}

package app.resources2;

import android.util.DisplayMetrics;

/** The app's base Application: the one static handle on the running app and the screen size. */
public class LauncherContext extends android.app.Application {
    protected static LauncherContext instance;

    public static LauncherContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}

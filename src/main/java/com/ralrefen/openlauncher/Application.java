/*
 * Starts the launcher's shared state: it opens the launcher database and registers the package
 * receiver. It also follows battery, wallpaper and signal changes into public fields that other
 * code reads. Each wallpaper change is blurred on a background thread into both wallpaperBlur and
 * blurBitmap, which then point to the same bitmap.
 */
package com.ralrefen.openlauncher;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.io.IOException;

import app.db.LauncherDbHelper;
import app.launch.AppUpdateReceiver;
import app.resources2.LauncherContext;
import jp.wasabeef.glide.transformations.internal.FastBlur;
import util.BackgroundExecutor;
import util.Logger;

/**
 * The launcher's Application. It keeps the state the overlays show current: battery, signal
 * level and the blurred wallpaper.
 */
public class Application extends LauncherContext {
    /**
     * Stays 100 until the first battery broadcast. That broadcast is sticky, so the receiver gets
     * the latest one right after registering.
     */
    public int batteryLevel = 100;
    public boolean batteryCharging = false;
    /** 0 (no signal) to 4. */
    public int signalLevel = 0;
    /** The blurred wallpaper, a quarter of the screen in each direction. */
    public Bitmap wallpaperBlur;
    public Bitmap blurBitmap;
    public LauncherDbHelper appDb;

    public static Application getInstance() {
        // Returns null until LauncherContext.onCreate has set instance. The cast holds because
        // this class is the app's Application.
        return (Application) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appDb = new LauncherDbHelper(this);
        try {
            // The upgrade runs before the database is opened. If it fails with an IOException, the
            // error is logged and the database is opened anyway.
            appDb.upgradeDatabase();
        } catch (IOException e) {
            Logger.error("upgradeDatabase", e);
        }
        appDb.openDb();
        // Registered here: since Android 8 a manifest receiver no longer hears these.
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packages.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // Package broadcasts carry a "package:" URI, so a filter without this scheme would not
        // match them.
        packages.addDataScheme("package");
        registerReceiver(new AppUpdateReceiver(), packages);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Converts the level to a percentage: level 45 of scale 50 gives 45 * 100 / 50 =
                // 90, and integer division drops any fraction. A missing level or a zero scale
                // keeps the previous value.
                if (level >= 0 && scale > 0) batteryLevel = level * 100 / scale;
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A full battery also counts as charging.
                batteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL;
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateWallpaperBlur();
            }
        }, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephony != null) {
            telephony.listen(new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    // getLevel reports 0 to 4, which matches the range documented on signalLevel.
                    signalLevel = signalStrength.getLevel();
                }
            }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
        // Makes the first blur at start; later ones come from the wallpaper broadcast.
        updateWallpaperBlur();
    }

    /** The launcher's icons are drawn in its own (rounded) style unless an icon pack is chosen. */
    public boolean isIOSStyle() {
        return true;
    }

    /** Blurs the current wallpaper in the background and shares the result. */
    public void updateWallpaperBlur() {
        BackgroundExecutor.execute(() -> {
            try {
                Drawable wallpaper = WallpaperManager.getInstance(this).getDrawable();
                if (wallpaper == null) return;
                // Draws the wallpaper at a quarter of the screen size. For example, a 1080 x 2340
                // screen gives 270 x 585, since the width is the shorter side. Math.max keeps each
                // side at least 1 pixel.
                Bitmap small = Bitmap.createBitmap(Math.max(1, getScreenWidth() / 4),
                        Math.max(1, getScreenHeight() / 4), Bitmap.Config.ARGB_8888);
                wallpaper.setBounds(0, 0, small.getWidth(), small.getHeight());
                wallpaper.draw(new Canvas(small));
                Bitmap blurred = FastBlur.blur(small, 25, true);
                // The fields are replaced only after a successful blur. With no wallpaper drawable
                // or an error, they keep their earlier bitmap.
                wallpaperBlur = blurred;
                blurBitmap = blurred;
            } catch (Throwable e) {
                // Also an Error: some hosts cannot load the wallpaper service at all.
                Logger.error("updateWallpaperBlur", e);
            }
        });
    }
}

package com.ralrefen.openlauncher.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.ralrefen.openlauncher.widget.NotificationCenter;

import app.launch.AppSettings;
import app.launch.DefaultLauncherHelper;
import util.AppStoreUtil;
import util.Logger;

/**
 * Draws the launcher's overlay windows over other apps: the notification center, hidden above
 * the screen until it is pulled down. Started by the launcher; each start draws what is missing,
 * and an action asks for more ("ACTION_DRAW_CENTER" draws the center anew, with the current
 * settings). Posted and removed notifications reach the overlays through it.
 */
public class OverlayService extends Service {
    public static OverlayService overlayService;
    public NotificationCenter notificationCenter;
    /** The home bar overlay (issue 8 draws it); hidden while the center is open. */
    public View homeBar;

    private final BroadcastReceiver timeTick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateStatus();
        }
    };

    public static void startServiceExt(Context context, String action) {
        startServiceExt(context, action, 0, null);
    }

    /** Starts the service with an action, a mode and extras given as {name, value} pairs. */
    public static void startServiceExt(Context context, String action, int mode, String[][] extras) {
        Intent intent = new Intent(context, OverlayService.class).setAction(action).putExtra("mode", mode);
        if (extras != null) {
            for (String[] extra : extras) intent.putExtra(extra[0], extra[1]);
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
            Logger.error("startServiceExt " + action, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        overlayService = this;
        registerReceiver(timeTick, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (notificationCenter == null || "ACTION_DRAW_CENTER".equals(action)) drawCenter();
        return START_STICKY;
    }

    private void drawCenter() {
        if (notificationCenter != null) notificationCenter.removeFromWindow();
        notificationCenter = new NotificationCenter(this);
        notificationCenter.reattachToWindow();
        updateStatus();
    }

    /** Clock, date, network, bluetooth and airplane mode for the center's header and status bar. */
    private void updateStatus() {
        if (notificationCenter == null) return;
        String time = AppStoreUtil.formatTime(System.currentTimeMillis(), AppSettings.getInstance().isUse24hTimeFormat() ? "kk:mm" : "hh:mm");
        String date = DefaultLauncherHelper.getDayOfWeek() + ", " + DefaultLauncherHelper.getMonth() + " " + DefaultLauncherHelper.getDayOfMonth();
        // 0 Wi-Fi, 1 mobile data, 2 neither.
        int networkType = 2;
        int wifiLevel = 0;
        boolean bluetooth = false;
        try {
            ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = 0;
                wifiLevel = WifiManager.calculateSignalLevel(getSystemService(WifiManager.class).getConnectionInfo().getRssi(), 4);
            } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                networkType = 1;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            bluetooth = adapter != null && adapter.isEnabled();
        } catch (Exception e) {
            Logger.error("updateStatus", e);
        }
        boolean airplane = Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        notificationCenter.postStatusUpdate(time, date, networkType, wifiLevel, "", bluetooth, airplane);
    }

    public void addNotification(StatusBarNotification sbn) {
        if (notificationCenter != null) notificationCenter.onNotificationPosted(sbn);
    }

    public void removeNotification(StatusBarNotification sbn) {
        if (notificationCenter != null) notificationCenter.onNotificationRemoved(sbn);
    }

    /** Removes the lock screen overlay (issue 7 draws it). */
    public void removeLS() {
    }

    /** Unlocks the lock screen overlay (issue 7 draws it). */
    public void unLockScreen() {
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(timeTick);
        if (notificationCenter != null) notificationCenter.removeFromWindow();
        overlayService = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.ralrefen.openlauncher.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.widget.ControlCenter;
import com.ralrefen.openlauncher.widget.FloatingViewDialog;
import com.ralrefen.openlauncher.widget.FloatingViewHelp;
import com.ralrefen.openlauncher.widget.FloatingViewHelpCC;
import com.ralrefen.openlauncher.widget.FloatingViewHelpExt;
import com.ralrefen.openlauncher.widget.FloatingViewNotification;
import com.ralrefen.openlauncher.widget.HomeBarNew;
import com.ralrefen.openlauncher.widget.LockScreen;
import com.ralrefen.openlauncher.widget.NotificationCenter;

import java.util.ArrayList;

import app.launch.AppSettings;
import app.launch.DefaultLauncherHelper;
import listener.DialogTextListener;
import util.AppStoreUtil;
import util.Logger;

/**
 * Draws the launcher's overlay windows over other apps: the notification center, hidden above
 * the screen until it is pulled down. Started by the launcher; each start draws what is missing,
 * and an action asks for more ("ACTION_DRAW_CENTER" draws the center anew, with the current
 * settings). Posted and removed notifications reach the overlays through it.
 */
public class OverlayService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not running.
     */
    public static OverlayService overlayService;
    public NotificationCenter notificationCenter;
    /** The home bar overlay; hidden while the center is open. */
    public HomeBarNew homeBar;

    /**
     * ACTION_TIME_TICK comes once a minute, which keeps the clock current without polling.
     */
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
        // mode is always put, 0 by default. Each extra must hold at least a name and a value.
        Intent intent = new Intent(context, OverlayService.class).setAction(action).putExtra("mode", mode);
        if (extras != null) {
            for (String[] extra : extras) intent.putExtra(extra[0], extra[1]);
        }
        // startService can throw, for example when the app may not start services from the
        // background. The failure is only logged.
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
        registerScreenReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a START_STICKY restart the intent can be null. Then only the missing views are
        // drawn.
        String action = intent == null ? null : intent.getAction();
        // The center is built on the first start, and rebuilt only when ACTION_DRAW_CENTER asks
        // for it.
        if (notificationCenter == null || "ACTION_DRAW_CENTER".equals(action)) drawCenter();
        drawExt(action, intent);
        return START_STICKY;
    }

    private void drawCenter() {
        // The old center leaves the window first, so two centers are never stacked.
        if (notificationCenter != null) notificationCenter.removeFromWindow();
        notificationCenter = new NotificationCenter(this);
        notificationCenter.reattachToWindow();
        // Fills the new header at once instead of waiting up to a minute for the next tick.
        updateStatus();
    }

    /** Clock, date, network, bluetooth and airplane mode for the center's header and status bar. */
    private void updateStatus() {
        // A tick can arrive before the center exists.
        if (notificationCenter == null) return;
        // This picks a 24-hour or a 12-hour pattern. For example, 13:05 shows as "13:05" or as
        // "01:05".
        String time = AppStoreUtil.formatTime(System.currentTimeMillis(), AppSettings.getInstance().isUse24hTimeFormat() ? "kk:mm" : "hh:mm");
        String date = DefaultLauncherHelper.getDayOfWeek() + ", " + DefaultLauncherHelper.getMonth() + " " + DefaultLauncherHelper.getDayOfMonth();
        // 0 Wi-Fi, 1 mobile data, 2 neither.
        int networkType = 2;
        int wifiLevel = 0;
        boolean bluetooth = false;
        // Any failure keeps the defaults: no network, level 0 and bluetooth off. Airplane mode
        // below is still read.
        try {
            ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                networkType = 0;
                // calculateSignalLevel with 4 levels gives 0 to 3, where a strong signal gives 3.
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
        // The lock screen's status bar gets the same values as the center's header.
        if (lockScreen != null) lockScreen.updateStatusBar(time, date, networkType, wifiLevel, "", bluetooth, airplane);
    }

    public void addNotification(StatusBarNotification sbn) {
        // Either overlay may be absent; each one gets every notification it can.
        if (notificationCenter != null) notificationCenter.onNotificationPosted(sbn);
        if (lockScreen != null) lockScreen.onNotificationPosted(sbn);
    }

    public void removeNotification(StatusBarNotification sbn) {
        if (notificationCenter != null) notificationCenter.onNotificationRemoved(sbn);
        if (lockScreen != null) lockScreen.onNotificationRemoved(sbn);
    }

    // ---- The lock screen: shown when the screen turns off, taken away on unlock ----
    public LockScreen lockScreen;
    /** The camera was asked for from the locked screen; it opens after the unlock. */
    public boolean isWaittingCamera = false;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen off brings up the lock screen only when it is enabled. SCREEN_ON only
            // refreshes a lock screen that is already attached.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (AppSettings.getInstance().isLockScreenEnable()) showLockScreen();
            } else if (lockScreen != null && lockScreen.getParent() != null) {
                lockScreen.onScreenShown(false);
                lockScreen.requestBottomInfo();
            }
        }
    };

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    private void showLockScreen() {
        // Built once and reused while it stays attached or is only hidden. Unlocking calls
        // unLockScreen.
        if (lockScreen == null) lockScreen = new LockScreen(this, this::unLockScreen);
        // A null parent means the view is not in the window. Adding an attached view a second time
        // would throw.
        if (lockScreen.getParent() == null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            // SHORT_EDGES lets the lock screen cover the display cutout area too.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            try {
                getSystemService(WindowManager.class).addView(lockScreen, params);
            } catch (Exception e) {
                Logger.error("showLockScreen", e);
            }
        }
        // The layout is reset on every screen-off, even when the view was already attached.
        lockScreen.resetLayout();
        lockScreen.onScreenShown(true);
        updateStatus();
    }

    private void hideLockScreen() {
        // Fingerprint listening is cancelled before the view goes, so it does not outlive the lock
        // screen.
        lockScreen.cancelFingerprint();
        try {
            // removeViewImmediate detaches synchronously, so getParent is null as soon as this
            // returns.
            getSystemService(WindowManager.class).removeViewImmediate(lockScreen);
        } catch (Exception e) {
            Logger.error("hideLockScreen", e);
        }
    }

    /** Takes the lock screen away (it shows again when the screen next turns off), then opens a waiting camera. */
    public void unLockScreen() {
        if (lockScreen != null && lockScreen.getParent() != null) hideLockScreen();
        // The flag is cleared before opening, so a later unlock does not open the camera again.
        if (isWaittingCamera) {
            isWaittingCamera = false;
            openCamera();
        }
    }

    /** Drops the lock screen, so that the next one is built with the current settings. */
    public void removeLS() {
        if (lockScreen != null && lockScreen.getParent() != null) hideLockScreen();
        // Nulled so that the next showLockScreen builds a new lock screen.
        lockScreen = null;
    }

    public void openCamera() {
        try {
            // NEW_TASK is needed to start an activity from a service context.
            startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.lock_screen_do_not_support_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Both receivers were registered in onCreate and must be unregistered before the service
        // goes.
        unregisterReceiver(timeTick);
        unregisterReceiver(screenReceiver);
        removeLS();
        // The center leaves the window here. The extras follow in removeExt.
        if (notificationCenter != null) notificationCenter.removeFromWindow();
        removeExt();
        overlayService = null;
        super.onDestroy();
    }

    // The home bar, the control center and the floating views.
    public ControlCenter controlCenter;
    /** The side-edge strip a swipe opens the control center from; kept while both switches are on. */
    public View edge;
    private final ArrayList<View> extViews = new ArrayList<>();

    /**
     * Draws what is missing of the control center, attaches or removes the home bar and the edge
     * strip as their preferences say ("ACTION_DRAW_HOME_BAR" draws the bar anew, with the current
     * style), then runs a floating-view action: "ACION_DRAW_DIALOG" (mode, title, msg),
     * "ACION_DRAW_NOTIFICATION" (icon, title, msg; FloatingViewNotification.pendingIntent is
     * launched on a tap), "ACION_DRAW_HELP", "ACION_DRAW_HELP_CC", "ACION_DRAW_HELP_EXT"; one
     * floating view is shown at a time, and "ACION_REMOVE_ALL_EXT" removes it.
     */
    private void drawExt(String action, Intent intent) {
        // The control center is built once and never rebuilt here.
        if (controlCenter == null) controlCenter = new ControlCenter(this);
        // The bar is torn down when it is disabled or a redraw is asked for. The next block
        // rebuilds it while it is enabled.
        if (homeBar != null && (!AppSettings.getInstance().isEnableHomeBar() || "ACTION_DRAW_HOME_BAR".equals(action))) {
            homeBar.detachFromWindow();
            homeBar = null;
        }
        if (homeBar == null && AppSettings.getInstance().isEnableHomeBar()) {
            homeBar = new HomeBarNew(this);
            homeBar.attachToWindow();
        }
        // The edge strip is shown only while both the control center and its extension are
        // enabled.
        boolean edgeOn = AppSettings.getInstance().isEnableControlCenter() && AppSettings.getInstance().isEnableCcExt();
        if (edge == null && edgeOn) drawEdge();
        else if (edge != null && !edgeOn) removeEdge();
        // A null action, from a plain start or a sticky restart, only brings the views in line
        // with the settings.
        if (action == null) return;
        switch (action) {
            case "ACION_REMOVE_ALL_EXT":
                removeAllExt();
                break;
            case "ACION_DRAW_DIALOG":
                // The mode extra set by startServiceExt picks the dialog's mode.
                showExt(dialog(intent.getIntExtra("mode", 0), intent.getStringExtra("title"), intent.getStringExtra("msg")), true);
                break;
            case "ACION_DRAW_NOTIFICATION":
                FloatingViewNotification notification = new FloatingViewNotification(this);
                // Without an icon extra the launcher's own icon is shown.
                notification.setContent(intent.getIntExtra("icon", R.mipmap.ic_app_launcher), intent.getStringExtra("title"), intent.getStringExtra("msg"));
                showExt(notification, false);
                break;
            case "ACION_DRAW_HELP":
                showExt(new FloatingViewHelp(this), false);
                break;
            case "ACION_DRAW_HELP_CC":
                showExt(new FloatingViewHelpCC(this), true);
                break;
            case "ACION_DRAW_HELP_EXT":
                showExt(new FloatingViewHelpExt(this), false);
                break;
            default:
        }
    }

    /** The home bar's request for the accessibility service: yes opens its settings with the help. */
    private FloatingViewDialog dialog(int mode, String title, String msg) {
        FloatingViewDialog dialog = new FloatingViewDialog(this, mode);
        dialog.setContent(title, msg);
        dialog.setDialogTextListener(new DialogTextListener() {
            @Override
            public void onYes() {
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // showExt removes the dialog first, so the help takes its place.
                showExt(new FloatingViewHelp(OverlayService.this), false);
            }

            @Override
            public void onNo() {
                removeAllExt();
            }

            @Override
            public void onDisable() {
                removeAllExt();
                // Turning the bar off is saved, so later starts do not draw the bar again. The bar
                // also goes at once.
                AppSettings.getInstance().setEnableHomeBar(false);
                if (homeBar != null) homeBar.detachFromWindow();
                homeBar = null;
            }
        });
        return dialog;
    }

    /**
     * A full-screen view takes the screen; the others sit at the top and leave the keys to the
     * app below.
     */
    private void showExt(View view, boolean fullScreen) {
        // Only one floating view is shown at a time.
        removeAllExt();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | (fullScreen ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE), PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        try {
            getSystemService(WindowManager.class).addView(view, params);
            // A view is listed only when it was added, so removeAllExt never removes views that
            // were never attached.
            extViews.add(view);
        } catch (Exception e) {
            Logger.error("showExt", e);
        }
    }

    /**
     * A thin strip on the right edge: a swipe in from it opens the control center, except over
     * Home while the edge is not wanted on the home screen.
     */
    private void drawEdge() {
        edge = new View(this);
        // An ARGB colour: grey at alpha 0x66, about 40% opaque.
        edge.setBackgroundColor(0x66888888);
        edge.setOnTouchListener(new View.OnTouchListener() {
            private float downX;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A swipe counts when the finger lifts more than 30 dp left of where it went down.
                // For example, at density 3 that is 90 px, so moving from x 1070 to 970 opens the
                // center.
                if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getRawX();
                // Home counts as shown only while it is resumed.
                boolean overHome = Home.instance != null && Home.instance.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
                if (event.getAction() == MotionEvent.ACTION_UP && downX - event.getRawX() > AppStoreUtil.dpToPx(OverlayService.this, 30)
                        && (AppSettings.getInstance().isCcExtHome() || !overHome))
                    controlCenter.animateExpanded(true);
                // Every touch is consumed, so touches on the strip never reach the app below.
                return true;
            }
        });
        // The strip is 8 dp wide and 160 dp tall, centred on the right edge. It never takes focus.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(AppStoreUtil.dpToPx(this, 8), AppStoreUtil.dpToPx(this, 160),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        try {
            getSystemService(WindowManager.class).addView(edge, params);
        } catch (Exception e) {
            Logger.error("drawEdge", e);
        }
    }

    private void removeEdge() {
        try {
            // A strip that was never attached throws here. The error is ignored and the field is
            // cleared anyway.
            getSystemService(WindowManager.class).removeView(edge);
        } catch (Exception ignored) {
        }
        edge = null;
    }

    private void removeAllExt() {
        for (View view : extViews) {
            try {
                getSystemService(WindowManager.class).removeView(view);
            } catch (Exception ignored) {
            }
        }
        extViews.clear();
    }

    private void removeExt() {
        removeAllExt();
        if (homeBar != null) homeBar.detachFromWindow();
        if (edge != null) removeEdge();
        // The control center is collapsed, not removed or dropped.
        if (controlCenter != null) controlCenter.animateExpanded(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is driven only by start intents.
        return null;
    }
}

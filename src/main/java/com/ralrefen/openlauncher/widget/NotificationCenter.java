/*
 * Shows a full-screen overlay panel that slides down from the top with the device's active
 * notifications, a row of status icons, and press-and-hold flashlight and camera buttons.
 * reattachToWindow adds the panel to the WindowManager as an overlay window, and animateExpanded
 * moves it between translationY 0 (open) and -height (hidden). refreshNotifications runs
 * loadActiveNotifications on a background executor, which reads the listener service's active
 * notifications, groups them and posts updateNotificationList back to the UI thread. While the
 * panel is visible, onNotificationPosted patches a copy of the adapter list instead of reloading
 * it. Each public post* method hops to the UI thread before touching views, and a pre-draw
 * listener registered while attached refreshes blur views in the visible rows from the
 * application's shared blur bitmap.
 */
package com.ralrefen.openlauncher.widget;

import util.AppStoreUtil;
import util.BackgroundExecutor;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.Logger;

import app.launch.AppSettings;
import app.launch.DefaultLauncherHelper;
import app.launch.FlashlightHelper;
import app.launch.ItemSpacingDecoration;
import app.launch.LauncherHelper;
import app.launch.NotificationAccessHelper;
import app.launch.NotificationSwipeCallback;

import listener.NotificationActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.adapter.NotificationAdapterNew;
import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;


import java.util.ArrayList;

public class NotificationCenter extends RelativeLayout {
    /**
     * The view fields below are filled by ButterKnife.bind in initView from the inflated content
     * view, so none of them may be used before that call in the constructor.
     */
    @BindView(R.id.rcView)
    RecyclerView rcView;
    @BindView(R.id.tvReNew)
    TextViewExt tvReNew;
    @BindView(R.id.ivFlashlight)
    ImageView ivFlashlight;
    @BindView(R.id.ivCamera)
    ImageView ivCamera;
    @BindView(R.id.llPermission)
    LinearLayout llPermission;
    @BindView(R.id.permissionIvClose)
    ImageView permissionIvClose;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.ivBattery)
    ImageView ivBattery;
    @BindView(R.id.ivSignal)
    ImageView ivSignal;
    @BindView(R.id.ivAirPlane)
    ImageView ivAirPlane;
    @BindView(R.id.ivBluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.ivWifi)
    ImageView ivWifi;
    @BindView(R.id.tvMobileData)
    TextViewExt tvMobileData;
    @BindView(R.id.tvNetwork)
    TextViewExt tvNetwork;
    private LinearLayoutManager layoutManager;
    /**
     * Raw screen Y of the last ACTION_DOWN on the panel or its bottom handle; onDrag measures
     * every move offset from this value.
     */
    private float lStartY;
    /**
     * Created in initView before the first refresh; updateNotificationList,
     * setNotificationListDirect, onNotificationPosted and updateStatusIcons all read or replace
     * its items list.
     */
    public NotificationAdapterNew adapter = null;
    /**
     * Delayed retry queued by updateNotificationList when the list comes back empty;
     * refreshNotifications removes any pending copy before starting a new load.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            refreshNotifications();
        }
    };
    /**
     * Holds the press animator of whichever quick button received ACTION_DOWN last; the matching
     * ACTION_UP or ACTION_CANCEL reuses it to cancel and shrink, so the flashlight and camera
     * buttons share this one slot.
     */
    private ViewPropertyAnimator iconAnimator;
    /**
     * Cleared while the panel is being dragged and set again when a collapse starts;
     * preDrawListener skips blur refreshes while it is false.
     */
    public boolean allowBlurUpdate = true;
    private WindowManager windowManager;
    /**
     * Runs before every frame while attached (registered in onAttachedToWindow); returning true
     * lets the frame draw even when no blur update is made.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Blur views are refreshed only when updates are allowed, the panel is actually shown,
            // and the application has a blur bitmap to draw from.
            if (allowBlurUpdate && isShown() && Application.getInstance().blurBitmap != null) {
                for (BlurViewNotification blurView : getListBlur()) {
                    blurView.updateBlur(true, Application.getInstance().blurBitmap);
                }
            }
            return true;
        }
    };

    public NotificationCenter(Context context) {
        super(context);
        initView();
    }

    /**
     * Both branches lay content out behind the status and navigation bars and hide the status bar;
     * only the fullscreen setting also hides the navigation bar. IMMERSIVE keeps the bars hidden
     * until the user swipes them in, and any exception is swallowed.
     */
    private void applySystemUiVisibility() {
        try {
            if (AppSettings.getInstance().isDesktopFullscreen())
                setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
            else
                setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on the UI thread, posted from loadActiveNotifications. Hides the progress bar, replaces
     * the adapter contents wholesale, and on an empty list shows the renew text and queues task
     * after 60 * 3000 = 180000 ms, that is three minutes, to try again.
     */
    private void updateNotificationList(ArrayList<SbnExtNew> notifications) {
        pb.setVisibility(View.GONE);
        try {
            adapter.items.clear();
            adapter.items.addAll(notifications);
            adapter.notifyDataSetChanged();
            if (notifications.size() == 0) {
                tvReNew.setVisibility(View.VISIBLE);
                postDelayed(task, 60 * 3000);
            } else {
                tvReNew.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.exception("notify nc", e);
        }
    }

    /**
     * Runs on a background thread via refreshNotifications. When the service reference is null it
     * only logs, leaving the current list, progress bar and renew text untouched.
     */
    private void loadActiveNotifications() {
        if (NotificationServiceCustom.myService != null) {
            try {
                ArrayList<SbnExtNew> list = new ArrayList<>();
                StatusBarNotification[] arr = NotificationServiceCustom.myService.getActiveNotifications();
                // A null or empty array still posts an empty list, which makes
                // updateNotificationList show the renew text and schedule the retry.
                if (arr != null && arr.length > 0) {
                    list.addAll(NotificationAdapterNew.groupNotifications(arr));
                }
                // Adapter changes are posted to the UI thread because RecyclerView adapters must
                // only be changed from the main thread.
                post(() -> updateNotificationList(list));
            } catch (Throwable t) {
                Logger.error("init notification nc " + t.getMessage());
            }
        } else {
            Logger.debug("NotificationServiceCustom null");
        }
    }

    /**
     * Shows the progress bar in place of the renew text, then waits 1000 ms before reloading;
     * updateNotificationList hides the bar again once a result arrives.
     */
    private void onRenewClick(View view) {
        pb.setVisibility(View.VISIBLE);
        tvReNew.setVisibility(View.GONE);
        postDelayed(() -> retryRefresh(), 1000);
    }

    /**
     * A null bitmap is accepted here; updateBackground then falls back to the wallpaper.
     */
    public void postBackgroundUpdate(Bitmap bmp) {
        post(() -> updateBackground(bmp));
    }

    /**
     * Picks the background in order: the given bitmap, then the loaded wallpaper, then the blur_bg
     * drawable. A recycled bitmap is treated like null because drawing a recycled bitmap throws.
     */
    private void updateBackground(Bitmap bmp) {
        try {
            if (bmp == null || bmp.isRecycled()) {
                bmp = LauncherHelper.loadWallpaper(getContext());
            }
            if (bmp != null && !bmp.isRecycled()) {
                setBackground(new BitmapDrawable(getResources(), bmp));
            } else {
                setBackgroundResource(R.drawable.blur_bg);
            }
        } catch (Exception e) {
            Logger.exception("updateBg NC", e);
        }
    }

    public void postBatteryUpdate() {
        post(() -> updateBattery());
    }

    /**
     * Reads the battery level and charging flag stored on the Application instance and hands them
     * with the icon view to DefaultLauncherHelper; any exception is swallowed.
     */
    private void updateBattery() {
        try {
            DefaultLauncherHelper.updateBatteryIcon(Application.getInstance().batteryLevel, Application.getInstance().batteryCharging, ivBattery);
        } catch (Exception e) {
        }
    }

    public void postSignalUpdate() {
        post(() -> updateSignalIcon());
    }

    /**
     * Maps the Application's signal level to an icon: 4, 3, 2 and 1 get their own bars, and any
     * other value, such as 0, -1 or 5, falls to the empty icon. White icons are used on a dark
     * wallpaper, black ones otherwise.
     */
    private void updateSignalIcon() {
        try {
            if (AppSettings.getInstance().isDarkWallpaper()) {
                switch (Application.getInstance().signalLevel) {
                    case 4:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_4_white);
                        break;
                    case 3:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_3_white);
                        break;
                    case 2:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_2_white);
                        break;
                    case 1:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_1_white);
                        break;
                    default:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_0_white);
                }
            } else {
                switch (Application.getInstance().signalLevel) {
                    case 4:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_4_black);
                        break;
                    case 3:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_3_black);
                        break;
                    case 2:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_2_black);
                        break;
                    case 1:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_1_black);
                        break;
                    default:
                        ivSignal.setImageResource(R.drawable.ic_signal_cellular_0_black);
                }
            }
        } catch (Exception e) {
            Logger.exception("updateSignal", e);
        }
    }

    /**
     * Captures the arguments as finals so the posted lambda applies exactly these values on the UI
     * thread.
     */
    public void postStatusUpdate(final String timeText, final String dateText, final int networkType,
                                 final int wifiLevel, final String mobileDataText,
                                 final boolean bluetoothEnabled, final boolean airplaneMode) {
        post(() -> updateStatusIcons(timeText, dateText, networkType, wifiLevel, mobileDataText, bluetoothEnabled, airplaneMode));
    }

    /**
     * A single catch covers the whole method, so an exception in an earlier step leaves the later
     * Bluetooth and airplane icons as they were.
     */
    private void updateStatusIcons(String timeText, String dateText, int networkType, int wifiLevel, String mobileDataText, boolean bluetoothEnabled, boolean airplaneMode) {
        try {
            adapter.setHeaderTimeAndDate(timeText, dateText);

            // WiFi / Cellular
            if (networkType == 0) {
                ivWifi.setVisibility(VISIBLE);
                tvMobileData.setVisibility(GONE);
                if (AppSettings.getInstance().isDarkWallpaper()) {
                    // Only levels 0 to 3 have icons; a level outside that range leaves whatever
                    // icon was set before.
                    switch (wifiLevel) {
                        case 3: ivWifi.setImageResource(R.drawable.ic_signal_wifi_3_white); break;
                        case 2: ivWifi.setImageResource(R.drawable.ic_signal_wifi_2_white); break;
                        case 1: ivWifi.setImageResource(R.drawable.ic_signal_wifi_1_white); break;
                        case 0: ivWifi.setImageResource(R.drawable.ic_signal_wifi_0_white); break;
                    }
                } else {
                    switch (wifiLevel) {
                        case 3: ivWifi.setImageResource(R.drawable.ic_signal_wifi_3_black); break;
                        case 2: ivWifi.setImageResource(R.drawable.ic_signal_wifi_2_black); break;
                        case 1: ivWifi.setImageResource(R.drawable.ic_signal_wifi_1_black); break;
                        case 0: ivWifi.setImageResource(R.drawable.ic_signal_wifi_0_black); break;
                    }
                }
            } else if (networkType == 1) {
                ivWifi.setVisibility(GONE);
                // An empty mobile data text hides the label rather than showing a blank one.
                if (!mobileDataText.equals("")) {
                    tvMobileData.setVisibility(VISIBLE);
                    tvMobileData.setText(mobileDataText);
                } else {
                    tvMobileData.setVisibility(GONE);
                }
            } else {
                ivWifi.setVisibility(GONE);
                tvMobileData.setVisibility(GONE);
            }

            // Bluetooth
            if (bluetoothEnabled) {
                // The light icon goes on a dark wallpaper and the dark icon on a light one,
                // matching the signal and Wi-Fi icon choice.
                if (AppSettings.getInstance().isDarkWallpaper())
                    ivBluetooth.setImageResource(R.drawable.ic_bluetooth);
                else
                    ivBluetooth.setImageResource(R.drawable.ic_bluetooth_dark);
                ivBluetooth.setVisibility(View.VISIBLE);
            } else {
                ivBluetooth.setVisibility(View.GONE);
            }

            // Airplane Mode
            if (airplaneMode) {
                // Airplane mode replaces the signal icon: the two are shown alternately, never
                // together.
                if (AppSettings.getInstance().isDarkWallpaper())
                    ivAirPlane.setImageResource(R.drawable.status_bar_ic_airplane);
                else
                    ivAirPlane.setImageResource(R.drawable.status_bar_ic_airplane_dark);
                ivAirPlane.setVisibility(View.VISIBLE);
                ivSignal.setVisibility(View.GONE);
            } else {
                ivAirPlane.setVisibility(View.GONE);
                ivSignal.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.exception("tik tak NC", e);
        }
    }

    public void applyStatusPreferences() {
        AppSettings.getInstance().isDarkMode();
    }

    /**
     * Dragging can only pull the panel upward from its open position. Example: down at raw Y 800
     * and move to 650 gives offset -150 and translationY -150, while a move to 900 gives +100,
     * clamped to 0. Any release or cancel collapses the panel whatever the distance, and returning
     * true keeps the move events coming.
     */
    private boolean onDrag(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float yMove = event.getRawY();
                float offset = yMove - lStartY;
                if (offset > 0) offset = 0;
                setTranslationY(offset);
                // Blur updates pause during the drag and resume when animateExpanded(false) sets
                // the flag again.
                allowBlurUpdate = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animateExpanded(false);
                break;
            default:
        }
        return true;
    }

    /**
     * Called on each expand. The flashlight state arrives through a callback that is posted back
     * to the UI thread before the icon is set. The permission banner shows only when the setting
     * asks for it and either notification access is missing or the service reference is null. An
     * empty operator name shows the n_a string, and a null TelephonyManager leaves the network
     * label unchanged.
     */
    private void updatePermissionAndNetworkViews() {
        FlashlightHelper.getFlashlightState(getContext(), isFlashLightOn -> NotificationCenter.this.post(() -> {
            if (isFlashLightOn)
                ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_on));
            else
                ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_off));
        }));

        if (AppSettings.getInstance().isNotificationShowPermissionRequest()) {
            if (!NotificationAccessHelper.isNotificationAccessGranted(getContext()) || NotificationServiceCustom.myService == null)
                llPermission.setVisibility(View.VISIBLE);
            else
                llPermission.setVisibility(View.GONE);
        } else {
            llPermission.setVisibility(View.GONE);
        }

        final TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String operatorName = telephonyManager.getNetworkOperatorName();
            if (TextUtils.isEmpty(operatorName)) {
                tvNetwork.setVisibility(View.VISIBLE);
                tvNetwork.setText(R.string.n_a);
            } else {
                tvNetwork.setVisibility(View.VISIBLE);
                tvNetwork.setText(operatorName);
            }
        }
    }

    /**
     * The order matters: the layout is inflated and bound before any view is used, the adapter and
     * layout manager are set before refreshNotifications, and the window parameters are stored on
     * the view for later use by reattachToWindow.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        // Inflated with a null root and then added with MATCH_PARENT in both directions, so the
        // content fills this layout.
        View contentView = RelativeLayout.inflate(getContext(), R.layout.view_notification_center, null);
        addView(contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, contentView);
        // With a custom icon pack the theme's icons replace the layout defaults; the flashlight
        // always starts with its off icon here.
        if (IconPackManager.get().customIconPack()) {
            ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_off));
            ivCamera.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_camera));
        }
        adapter = new NotificationAdapterNew(getContext(), new NotificationActionListener() {
            @Override
            public void onNotificationClick(StatusBarNotification sbn) {
                try {
                    // The content intent is sent only when present; the panel then closes and the
                    // notification is cancelled. Any exception, including one from a null service
                    // reference, is logged and skips the remaining steps.
                    if (sbn.getNotification().contentIntent != null) {
                        sbn.getNotification().contentIntent.send();
                    }
                    animateExpanded(false);
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                } catch (Exception e) {
                    Logger.exception("send pending intent", e);
                }
            }

            @Override
            public void onNotificationOptions(StatusBarNotification sbn) {
                final Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, sbn.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", sbn.getPackageName());
                    intent.putExtra("app_uid", sbn.getUid());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
                animateExpanded(false);
            }
        }, true);
        layoutManager = new LinearLayoutManager(getContext());
        rcView.setLayoutManager(layoutManager);
        rcView.setHasFixedSize(false);

        rcView.setAdapter(adapter);
        // Add, remove, move and change animations all use the adapter's single duration constant,
        // so list updates animate at one speed.
        rcView.setItemAnimator(new DefaultItemAnimator());
        rcView.getItemAnimator().setAddDuration(NotificationAdapterNew.itemAnimationDurationMs);
        rcView.getItemAnimator().setRemoveDuration(NotificationAdapterNew.itemAnimationDurationMs);
        rcView.getItemAnimator().setMoveDuration(NotificationAdapterNew.itemAnimationDurationMs);
        rcView.getItemAnimator().setChangeDuration(NotificationAdapterNew.itemAnimationDurationMs);
        rcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                try {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBottom.getLayoutParams();
                    if (!recyclerView.canScrollVertically(1)) {
                        params.height = AppStoreUtil.dpToPx(getContext(), 60);
                    } else {
                        params.height = AppStoreUtil.dpToPx(getContext(), 40);
                    }
                    viewBottom.setLayoutParams(params);
                } catch (Exception e) {
                    Logger.exception("onScrollStateChanged", e);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Swipe gestures on rows go through NotificationSwipeCallback, which is built with the
        // same adapter the list shows.
        NotificationSwipeCallback swipeCallback = new NotificationSwipeCallback(adapter);
        ItemTouchHelper ith = new ItemTouchHelper(swipeCallback);
        ith.attachToRecyclerView(rcView);
        ItemSpacingDecoration itemDecoration;
        // Row spacing comes from the theme's top and bottom margins with a custom icon pack, and
        // from the context defaults otherwise.
        if (IconPackManager.get().customIconPack()) {
            itemDecoration = new ItemSpacingDecoration(IconPackManager.get().themeConfig.notification.getItem_margin_top()
                    , IconPackManager.get().themeConfig.notification.getItem_margin_bottom());
        } else {
            itemDecoration = new ItemSpacingDecoration(getContext());
        }
        rcView.addItemDecoration(itemDecoration);
        initPlaceholder();
        setupBottomTouch();
        // The first load starts here, after the adapter is attached, because
        // updateNotificationList writes into adapter.items.
        refreshNotifications();
        tvReNew.setOnClickListener(v -> onRenewClick(v));
        // Press-and-hold toggle: ACTION_DOWN grows the icon to 1.1x over 240 ms, and only if that
        // grow finishes does onAnimationEnd vibrate and toggle the flashlight. Releasing earlier
        // cancels the grow and shrinks the icon back over 120 ms.
        ivFlashlight.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iconAnimator = ivFlashlight.animate();
                        iconAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The hint toast is shown only when consumeFlashlightCameraOkHint
                                // returns true.
                                if (AppSettings.getInstance().consumeFlashlightCameraOkHint()) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
                                }
                                AppStoreUtil.vibrate(getContext(), 60);
                                // The listener is cleared before the shrink because a
                                // ViewPropertyAnimator keeps its listener for later animations;
                                // otherwise the end of the shrink would run this toggle a second
                                // time.
                                iconAnimator.setListener(null).scaleX(1f).scaleY(1f).setDuration(120).start();
                                // The current state is read through a callback and the on/off
                                // switch and icon change are posted to the UI thread together, so
                                // the icon follows the state that was read.
                                FlashlightHelper.getFlashlightState(getContext(), isFlashLightOn -> NotificationCenter.this.post(() -> {
                                    if (isFlashLightOn) {
                                        FlashlightHelper.turnOffFlashlight(getContext());
                                        ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_off));
                                    } else {
                                        FlashlightHelper.turnOnFlashlight(getContext());
                                        ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_on));
                                    }
                                }));
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The listener is swapped before cancel so that cancelling an unfinished
                        // grow fires the hint in onAnimationCancel instead of the toggle in
                        // onAnimationEnd.
                        iconAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(@NonNull Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                if (AppSettings.getInstance().consumeFlashlightCameraCancelHint()) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        iconAnimator.cancel();
                        // Clearing the listener again keeps the shrink's end from firing either
                        // callback.
                        iconAnimator.setListener(null).scaleX(1f).scaleY(1f).setDuration(120).start();
                        break;
                }
                return true;
            }
        });

        // Same press-and-hold pattern as the flashlight button: only a completed 240 ms grow opens
        // the camera, and an early release cancels it and may show a hint.
        ivCamera.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iconAnimator = ivCamera.animate();
                        iconAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                try {
                                    if (AppSettings.getInstance().consumeFlashlightCameraOkHint()) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                                    }
                                    AppStoreUtil.vibrate(getContext(), 60);
                                    iconAnimator.setListener(null).scaleX(1f).scaleY(1f).setDuration(120).start();
                                    // Before M the camera permission is granted at install time,
                                    // so only M and later check it at runtime.
                                    boolean permissionAllowed = false;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                                            permissionAllowed = true;
                                    } else {
                                        permissionAllowed = true;
                                    }

                                    if (!permissionAllowed) {
                                        // A permission request needs an Activity, so Home.instance
                                        // is used; when it is null the method returns and the
                                        // panel stays open. Otherwise the panel closes so the
                                        // permission dialog is visible.
                                        Activity activity = Home.instance;
                                        if (activity == null)
                                            return;
                                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1255);
                                        animateExpanded(false);
                                        return;
                                    }

                                    // Launches the still-image camera only when some activity
                                    // resolves the intent; otherwise a toast says the camera is
                                    // not supported, and the panel stays open.
                                    Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                        animateExpanded(false);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_do_not_support_camera), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Logger.exception("onAnimationEnd", e);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        iconAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(@NonNull Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                if (AppSettings.getInstance().consumeFlashlightCameraCancelHint()) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        iconAnimator.cancel();
                        iconAnimator.setListener(null).scaleX(1f).scaleY(1f).setDuration(120).start();
                        break;
                }
                return true;
            }
        });

        // Closing the banner collapses the panel and tells Home, when one exists, that the banner
        // was dismissed.
        permissionIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateExpanded(false);
                if (Home.instance != null)
                    Home.instance.onPermissionBannerClosed();
            }
        });

        // Tapping the banner collapses the panel and opens the notification access settings.
        llPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                animateExpanded(false);
                NotificationAccessHelper.openNotificationAccessSettings(getContext());
            }
        });

        // From O on, apps must use TYPE_APPLICATION_OVERLAY for overlay windows; older releases
        // use TYPE_SYSTEM_ALERT. Both window types need the draw-over-other-apps permission.
        // TRANSLUCENT gives the window an alpha channel.
        final WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }
        // From P on, SHORT_EDGES lets the panel draw into the display cutout area instead of being
        // letterboxed below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Stored on the view so reattachToWindow can pass the same parameters to addView.
        setLayoutParams(params);

        // When the system changes bar visibility, for example after a swipe reveals the immersive
        // bars, the flags are applied again on the next UI loop.
        setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                scheduleUiVisibilityUpdate();
            }
        });
        // Safe-area insets push the operator label and the status icon row inward by the inset
        // plus 4sdp, keeping them clear of cutouts on that side.
        if (AppSettings.getInstance().getSafeInsetLeft() > 0) {
            final RelativeLayout.LayoutParams tvNetworkParams = (LayoutParams) tvNetwork.getLayoutParams();
            tvNetworkParams.leftMargin = AppSettings.getInstance().getSafeInsetLeft() + getResources().getDimensionPixelSize(R.dimen._4sdp);
            tvNetwork.setLayoutParams(tvNetworkParams);
        }
        if (AppSettings.getInstance().getSafeInsetRight() > 0) {
            LinearLayout statusBar = contentView.findViewById(R.id.view_notification_center_status_bar);
            final RelativeLayout.LayoutParams statusBarParams = (LayoutParams) statusBar.getLayoutParams();
            statusBarParams.rightMargin = AppSettings.getInstance().getSafeInsetRight() + getResources().getDimensionPixelSize(R.dimen._4sdp);
            statusBar.setLayoutParams(statusBarParams);
        }
        applyStatusPreferences();
    }

    /**
     * Replaces the adapter contents without touching the progress bar, the renew text or the retry
     * task, unlike updateNotificationList; it is used for the in-place update from
     * onNotificationPosted.
     */
    private void setNotificationListDirect(ArrayList<SbnExtNew> newList) {
        try {
            adapter.items.clear();
            adapter.items.addAll(newList);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.exception("notify NC", e);
        }
    }

    /**
     * Hides the panel just above the top edge by its own height, then refreshes the background
     * with the wallpaper fallback, the battery and the signal; it is posted from reattachToWindow
     * so that it runs after addView.
     */
    private void resetPosition() {
        setTranslationY(-getHeight());
        postBackgroundUpdate(null);
        postBatteryUpdate();
        postSignalUpdate();
    }

    /**
     * Non-notification objects are ignored; a removal triggers a full background reload rather
     * than deleting the row locally. synchronized shares this object's lock with
     * refreshNotifications.
     */
    public synchronized void onNotificationRemoved(Object o) {
        if (!(o instanceof StatusBarNotification))
            return;

        try {
            refreshNotifications();
        } catch (Exception e) {
            Logger.exception("remove notification nc", e);
        }
    }

    /**
     * Opening requires the notification center setting and portrait orientation; in any other case
     * the call does nothing. Opening hides the overlay service's home bar once the slide finishes,
     * and closing makes it visible again and notifies Home; a missing overlay service is ignored.
     */
    public void animateExpanded(boolean isExpand) {
        if (isExpand) {
            // Check enabled notification center in details
            if (!AppSettings.getInstance().isEnableNotificationCenter())
                return;

            // Only shown in portrait orientation
            if (getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                return;

            updatePermissionAndNetworkViews();

            // The panel is made visible before the slide starts so the movement from -height to 0
            // can be seen.
            setVisibility(VISIBLE);
            animate()
                    .translationY(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                OverlayService.overlayService.homeBar.setVisibility(View.GONE);
                            } catch (Exception ignored) {
                            }
                        }
                    })
                    .start();
        } else {
            allowBlurUpdate = true;
            // An already hidden panel returns early, so onNotificationCenterClosed is not reported
            // a second time.
            if (getVisibility() == INVISIBLE)
                return;
            animate()
                    .translationY(-getHeight())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            setVisibility(INVISIBLE);
                            try {
                                OverlayService.overlayService.homeBar.setVisibility(View.VISIBLE);
                            } catch (Exception ignored) {
                            }
                            if (Home.instance != null)
                                Home.instance.onNotificationCenterClosed();
                        }
                    })
                    .start();
        }
    }

    /**
     * Dragging the bottom handle feeds the same onDrag logic as touching the panel itself, so the
     * handle can pull the panel up.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupBottomTouch() {
        viewBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDrag(event);
            }
        });
    }

    private void initPlaceholder() {
    }

    /**
     * Removes the view first, ignoring the error when it is not attached, so the following addView
     * does not fail on a view that already has a window. The view is re-added hidden with the
     * stored overlay parameters, and resetPosition is posted to move it off screen.
     */
    public void reattachToWindow() {
        if (windowManager == null) {
            windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        }
        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
        setVisibility(INVISIBLE);
        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception ignored) {
        }
        post(() -> resetPosition());
    }

    /**
     * Any failure, such as the view not being attached, is ignored.
     */
    public void removeFromWindow() {
        try {
            if (windowManager == null) {
                windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
            }
            windowManager.removeView(this);
            windowManager = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * The pre-draw listener is tied to the attached view tree, and postInvalidate requests a frame
     * so the first blur refresh runs soon after attaching.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed before super while the same ViewTreeObserver is still reachable
        // through getViewTreeObserver.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
        // Detaching also removes the view from the WindowManager and clears windowManager.
        // removeFromWindow and reattachToWindow fetch it again if it is null.
        removeFromWindow();
    }

    /**
     * Cancels any pending empty-list retry, then runs the load on BackgroundExecutor, which keeps
     * the service call off the UI thread; the results return through a post.
     */
    public synchronized void refreshNotifications() {
        removeCallbacks(task);
        BackgroundExecutor.execute(() -> loadActiveNotifications());
    }

    /**
     * Objects that are not StatusBarNotifications, and notifications with a nonzero block state,
     * are ignored. A visible panel gets an in-place update: the copied list loses the group whose
     * first notification has the same tag, id and package, and the new notification goes on top. A
     * hidden panel reloads everything instead.
     */
    public void onNotificationPosted(Object o) {
        if (!(o instanceof StatusBarNotification))
            return;

        StatusBarNotification sbn = (StatusBarNotification) o;

        if (DefaultLauncherHelper.getNotificationBlockState(getContext(), sbn) != 0)
            return;

        try {
            if (getVisibility() == VISIBLE) {
                // Works on a copy so the adapter's own list changes only inside the posted
                // setNotificationListDirect.
                final ArrayList<SbnExtNew> all = new ArrayList<>(adapter.items);
                for (int i = 0; i < all.size(); i++) {
                    final SbnExtNew sbnExt = all.get(i);
                    // Only the entries before the first TITLE_OLD item are compared; the scan
                    // stops there.
                    if (sbnExt.getType() == SbnExtNew.ITEM_TYPE.TITLE_OLD)
                        break;

                    // Empty groups are skipped because get(0) would throw on them.
                    if (sbnExt.getList().size() == 0)
                        continue;

                    final StatusBarNotification sbn0 = sbnExt.getList().get(0);

                    // Appending "" turns a null tag into "null", so two null tags compare equal
                    // without a NullPointerException; for example tags null and null both become
                    // "null".
                    if ((sbn0.getTag() + "").equals(sbn.getTag() + "")
                            && sbn0.getId() == sbn.getId()
                            && sbn0.getPackageName().equals(sbn.getPackageName())) {
                        // Removing from all while indexing forward skips the element that shifts
                        // into slot i. At most one match is expected per key.
                        all.remove(sbnExt);
                    }
                }
                // Index 0 puts the new notification at the top of the list.
                all.add(0, new SbnExtNew(sbn));
                post(() -> setNotificationListDirect(all));
            } else {
                refreshNotifications();
            }
        } catch (Exception e) {
            Logger.exception("add notification nc", e);
        }
    }

    /**
     * Walks only the rows the RecyclerView currently has as children, collects the blur views
     * LauncherHelper finds inside each one, and drops duplicates with contains. Runs on every
     * pre-draw while blur updates are allowed, and any exception returns what was collected so
     * far.
     */
    public ArrayList<BlurViewNotification> getListBlur() {
        ArrayList<BlurViewNotification> blurViews = new ArrayList<>();
        try {
            for (int i = 0; i < rcView.getChildCount(); i++) {
                View v = rcView.getChildAt(i);
                if (v instanceof ViewGroup) {
                    for (BlurViewNotification blur : LauncherHelper.findBlurViews((ViewGroup) v)) {
                        if (!blurViews.contains(blur)) {
                            blurViews.add(blur);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return blurViews;
    }

    /**
     * Touches that no child consumes drag the panel through onDrag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onDrag(event);
    }

    /**
     * Gaining or losing window focus can reset the system bars, so the flags are applied again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        scheduleUiVisibilityUpdate();
    }

    /**
     * Posting defers the flag change until the current callback has finished.
     */
    private void scheduleUiVisibilityUpdate() {
        post(() -> applySystemUiVisibility());
    }

    /**
     * Called 1000 ms after a renew tap; it runs the same path as any other refresh.
     */
    private void retryRefresh() {
        refreshNotifications();
    }
}

/*
 * Full-screen lock screen view that shows a status bar, a live notification list, and the
 * wallpaper with a blurred copy over it, and lets the user leave by swiping up or by a PIN,
 * pattern or fingerprint check. The owner builds it with an UnlockListener and calls onScreenShown
 * each time it appears. That call posts signal, battery and flashlight updates and starts
 * background loads of notifications and wallpaper, whose results are posted back to the view's
 * thread. Touches on the bottom strip either slide the whole view away or fade in the code panel,
 * depending on the security settings. Successful swipes, PINs, patterns and fingerprint matches
 * end in UnlockListener.unLock().
 */
package com.ralrefen.openlauncher.widget;

import util.AppStoreUtil;
import util.BackgroundExecutor;
import util.Logger;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.NotificationActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.adapter.NotificationAdapterNew;
import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.resources2.LauncherContext;

import app.launch.AppSettings;
import app.launch.DefaultLauncherHelper;
import app.launch.FingerprintCallback;
import app.launch.FingerprintListener;
import app.launch.FingerprintHelper;
import app.launch.FlashlightHelper;
import app.launch.FlashlightStateListener;
import app.launch.ItemSpacingDecoration;
import app.launch.LauncherHelper;
import app.launch.NotificationAccessHelper;
import app.launch.NotificationSwipeCallback;

import info.BottomInfoHelper;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import jp.wasabeef.glide.transformations.BlurTransformation;

import listener.UnlockListener;
import listener.PinListener;

/**
 * Security settings are read from AppSettings each time they are needed rather than cached, so a
 * change to style or passcode takes effect on the next touch, reset or dismiss.
 */
public class LockScreen extends RelativeLayout {
    @BindView(R.id.view_lock_screen_rcView)
    RecyclerView rcView;

    private LinearLayoutManager layoutManager;
    /**
     * Public field; its items list is replaced wholesale by updateAdapter and applyNotifications,
     * and it is read as a snapshot by onNotificationPosted.
     */
    public NotificationAdapterNew notificationAdapter = null;

    /**
     * Byte size of the last decoded lock-screen wallpaper file. An equal size on the next load
     * skips decoding, and zero makes the next lock wallpaper decode.
     */
    private long lastWallpaperSize = 0;
    /**
     * File name, without ".jpg", of the last applied launcher wallpaper; it serves as the change
     * marker for the fallback path and is cleared in requestWallpaperLoad when no blur bitmap
     * exists.
     */
    private String lastWallpaperName = "";
    /**
     * Blurred wallpaper shared by viewBgBlur and every BlurViewNotification in the list; while it
     * is null the pre-draw blur pass does nothing.
     */
    private Bitmap blurBitmap;

    @BindView(R.id.view_lock_screen_ivBattery)
    ImageView ivBattery;
    @BindView(R.id.view_lock_screen_ivSignal)
    ImageView ivSignal;
    @BindView(R.id.view_lock_screen_ivWifi)
    ImageView ivWifi;
    @BindView(R.id.view_lock_screen_ivAirPlane)
    ImageView ivAirPlane;
    @BindView(R.id.view_lock_screen_ivBluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.view_lock_screen_ivFlashlight)
    ImageView ivFlashlight;
    @BindView(R.id.view_lock_screen_ivCamera)
    ImageView ivCamera;
    @BindView(R.id.view_lock_screen_permission_ivClose)
    ImageView permissionIvClose;
    @BindView(R.id.view_lock_screen_ivTaiTho)
    ImageView ivTaiTho;
    @BindView(R.id.view_lock_screen_ivLock)
    ImageView ivLock;
    @BindView(R.id.view_lock_screen_tvNetwork)
    TextViewExt tvNetwork;
    @BindView(R.id.view_lock_screen_tvMobileData)
    TextViewExt tvMobileData;
    @BindView(R.id.view_lock_screen_tvBottom)
    TextViewExt tvBottom;
    @BindView(R.id.view_lock_screen_tvReNew)
    TextViewExt tvReNew;
    @BindView(R.id.view_lock_screen_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.view_lock_screen_rlMain)
    RelativeLayout rlMain;
    /**
     * Posted with a 180000 ms delay when a load comes back empty, so the list retries by itself;
     * refreshNotifications removes any pending copy before loading.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshNotifications();
        }
    };
    @BindView(R.id.view_lock_screen_viewBg)
    View viewBg;
    @BindView(R.id.view_lock_screen_viewBgBlur)
    View viewBgBlur;
    @BindView(R.id.view_lock_screen_viewBlack)
    View viewBlack;
    @BindView(R.id.view_lock_screen_lineBottom)
    View lineBottom;
    @BindView(R.id.view_lock_screen_viewBottom)
    View viewBottom;
    @BindView(R.id.view_lock_screen_clCode)
    ConstraintLayout clCode;
    @BindView(R.id.view_lock_screen_pb)
    ProgressBar pb;
    @BindView(R.id.view_lock_screen_permission)
    LinearLayout llPermission;
    /**
     * Receives unLock() from the swipe, PIN, pattern and fingerprint paths; it may be null, and
     * each call site checks for that.
     */
    private UnlockListener unlockListener;
    /**
     * Set true only after a fingerprint scan has been started, and cleared by cancelFingerprint
     * and by each failed setup step.
     */
    private boolean fingerprintActive = false;
    /**
     * True when touches slide the whole view because no PIN or pattern is in force; false when
     * they fade in the code panel. Recomputed on each ACTION_DOWN and in dismiss.
     */
    private boolean swipeMode = true;
    /**
     * Gates the per-frame blur refresh in preDrawListener; turned off when a swipe starts and back
     * on when the slide animation ends.
     */
    private boolean blurEnabled = true;

    @BindView(R.id.view_lock_screen_keyboard)
    KeyBoardPIN keyboard;
    @BindView(R.id.view_lock_screen_patternLockView)
    PatternLockView patternLockView;
    /**
     * AndroidKeyStore instance created by createKey and reused by initCipher, so createKey has to
     * run first.
     */
    private KeyStore keyStore;

    /**
     * Cancels the running fingerprint scan; null when none has been started or after
     * cancelFingerprint.
     */
    private CancellationSignal cancelSignal;

    /**
     * AES/CBC/PKCS7 cipher bound to the keystore key and wrapped in the CryptoObject handed to the
     * fingerprint scan.
     */
    private Cipher cipher;

    // shared by the flashlight and camera long press animations
    private ViewPropertyAnimator iconAnimator;

    /**
     * The listener is stored before initView runs; the callbacks built there read the field later,
     * when a PIN, pattern or swipe succeeds.
     */
    public LockScreen(Context context, UnlockListener unlockListener) {
        super(context);
        this.unlockListener = unlockListener;
        initView();
    }

    /**
     * Builds the cipher the scan is bound to: it loads the keystore, fetches the key stored under
     * the alias createKey uses, and initialises the cipher for encryption. Any failure is logged
     * and returns false, and then the caller starts no scan. This includes a null keyStore when
     * createKey has not run.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean initCipher() {
        try {
            cipher = Cipher.getInstance("AES/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // The AndroidKeyStore has to be loaded with load(null) before keys can be read from
            // it.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(
                    "vm launcher", null);
            // A key that cannot be used here makes init throw, and the catch turns that into
            // false.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (Exception ex) {
            Logger.logError("cipherInit: " + ex.getMessage());
            return false;
        }
    }


    /**
     * Generates an AES key under the alias initCipher reads, so each scan gets a freshly generated
     * key, and leaves keyStore set for initCipher. The key allows CBC with PKCS7 padding for
     * encrypt and decrypt, and it requires user authentication before use.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyStore.load(null);
            keyGenerator.init(new KeyGenParameterSpec.Builder("vm launcher", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
            return true;
        } catch (Exception ex) {
            Logger.logError("generateKey: " + ex.getMessage());
            return false;
        }
    }

    /**
     * Inflates the layout with no parent and then adds it at full size, so MATCH_PARENT params
     * replace whatever the layout root declared. ButterKnife.bind must run before any bound field
     * is touched below. Everything else here only wires listeners and static layout; dynamic
     * content arrives later through onScreenShown and the request methods.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        View view = RelativeLayout.inflate(getContext(), R.layout.view_lock_screen, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);
        ButterKnife.bind(this, view);
        tvReNew.setOnClickListener(this::onReNewClick);
        view.findViewById(R.id.tvCancel).setOnClickListener(this::onCancelClick);

        // With a custom icon pack, the two quick-action icons come from the theme; otherwise the
        // layout's own drawables stay.
        if (IconPackManager.get().customIconPack()) {
            ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification
                    .getIc1(R.drawable.notification_ic_flash_off));
            ivCamera.setImageDrawable(IconPackManager.get().themeConfig.notification
                    .getIc1(R.drawable.notification_ic_camera));
        }

        notificationAdapter = new NotificationAdapterNew(getContext(), new NotificationActionListener() {
            @Override
            public void onNotificationClick(StatusBarNotification sbn) {
                // Fires the notification's content intent when it has one, leaves the lock screen,
                // and then removes the notification through the listener service by its key. An
                // exception from any step is only logged and skips the steps after it.
                try {
                    if (sbn.getNotification().contentIntent != null)
                        sbn.getNotification().contentIntent.send();
                    dismiss();
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                } catch (Exception e) {
                    Logger.logError("send pending intent " + e.getMessage());
                }
            }

            @Override
            public void onNotificationOptions(StatusBarNotification sbn) {
                // Opens the per-app notification settings for the notification's package, then
                // leaves the lock screen whether or not a settings screen was found.
                Intent intent = new Intent();
                // From API 26 the settings screen reads the package under the public extra key;
                // earlier releases read the app_package and app_uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", sbn.getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", sbn.getPackageName());
                    intent.putExtra("app_uid", sbn.getUserId());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Guards startActivity, which throws when no activity matches the intent.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }

                dismiss();
            }
        }, false);
        layoutManager = new LinearLayoutManager(getContext());
        rcView.setLayoutManager(layoutManager);
        // Adapter changes can change the list's own size, so fixed-size optimisation stays off.
        rcView.setHasFixedSize(false);
        rcView.setAdapter(notificationAdapter);
        rcView.setItemAnimator(new DefaultItemAnimator());
        // All four item animations use the adapter's duration, so adds, removes, moves and changes
        // stay in step with each other.
        rcView.getItemAnimator().setAddDuration(NotificationAdapterNew.itemAnimationDurationMs);
        rcView.getItemAnimator().setRemoveDuration(NotificationAdapterNew.itemAnimationDurationMs);
        rcView.getItemAnimator().setMoveDuration(NotificationAdapterNew.itemAnimationDurationMs);
        rcView.getItemAnimator().setChangeDuration(NotificationAdapterNew.itemAnimationDurationMs);
        rcView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Grows the bottom strip to 60 dp once the list can no longer scroll down, and
                    // shrinks it to 40 dp otherwise. The check runs on every scroll state change,
                    // including the change to idle.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBottom.getLayoutParams();
                    if (!recyclerView.canScrollVertically(1)) { //1 ben duoi, bang -1 la ben tren, khong vuot dc tiep
                        params.height = AppStoreUtil.dpToPx(getContext(), 60);
                    } else {
                        params.height = AppStoreUtil.dpToPx(getContext(), 40);
                    }
                    viewBottom.setLayoutParams(params);
                } catch (Exception e) {
                    Logger.logException("onScrollStateChanged", e);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        // Swipe gestures on rows are handled by NotificationSwipeCallback against the same
        // adapter.
        NotificationSwipeCallback swipeToDeleteCallback = new NotificationSwipeCallback(notificationAdapter);
        new ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(rcView);
        // Themes supply their own top and bottom item margins; otherwise the spacing is derived
        // from the context.
        if (IconPackManager.get().customIconPack()) {
            rcView.addItemDecoration(new ItemSpacingDecoration(IconPackManager.get().themeConfig.notification.getItem_margin_top(),
                    IconPackManager.get().themeConfig.notification.getItem_margin_bottom()));
        } else {
            rcView.addItemDecoration(new ItemSpacingDecoration(getContext()));
        }

        // Posted so it runs after layout, when clCode has a measured height; run immediately,
        // getHeight() would be 0 and the panel would start with no downward offset.
        clCode.post(this::hideCodeLayout);

        keyboard.setKeyBoardPINListener(new PinListener() {
            @Override
            public void onDone(String pin) {
                // PIN and pattern are both checked against the single stored passcode, and
                // resetCodeScreen decides which input is visible. A match gives a 100 ms buzz,
                // clears the keys with false and unlocks. A miss gives a 400 ms buzz, clears with
                // true, puts the incorrect-PIN text on the keyboard and blanks tvMsg.
                if (pin.equals(AppSettings.getInstance().getContentPasscode())) {
                    AppStoreUtil.vibrate(getContext(), 100);
                    keyboard.clear(false);
                    Logger.log("onDone keyboard");
                    if (unlockListener != null) {
                        unlockListener.unLock();
                    }
                } else {
                    AppStoreUtil.vibrate(getContext(), 400);
                    keyboard.clear(true);
                    keyboard.setMsg(getContext().getString(R.string.security_pin_incorrect));
                    tvMsg.setText("");
                }
            }
        });

        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCleared() {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The drawn dots are turned into a string by PatternLockUtils, so the stored
                // passcode only matches when it was saved in that same form.
                String code = PatternLockUtils.patternToString(patternLockView, pattern);
                if (code.equals(AppSettings.getInstance().getContentPasscode())) {
                    AppStoreUtil.vibrate(getContext(), 100);
                    patternLockView.clearPattern();
                    Logger.log("onComplete pattern");
                    if (unlockListener != null) {
                        unlockListener.unLock();
                    }
                } else {
                    AppStoreUtil.vibrate(getContext(), 400);
                    // A wrong pattern stays on screen in the library's WRONG mode with the
                    // incorrect-pattern text; nothing here clears it.
                    patternLockView.setViewMode(PatternLockView.WRONG);
                    tvMsg.setText(getContext().getString(R.string.security_pattern_incorrect));
                }
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> pattern) {

            }
        });

        // Sets the code panel to match the current security style before the view is first shown.
        resetCodeScreen();

        // Reuses params from above and sizes ivTaiTho to half the screen width, for example 540 px
        // on a 1080 px screen; its height stays as the layout sets it.
        params = (LayoutParams) ivTaiTho.getLayoutParams();
        params.width = LauncherContext.getInstance().getScreenWidth() / 2;
        ivTaiTho.setLayoutParams(params);
        ivTaiTho.setImageResource(R.drawable.ip_taitho);

        // Only the bottom strip starts unlock gestures, and handleTouch decides whether each event
        // is consumed.
        viewBottom.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event);
            }
        });

        ivFlashlight.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Holding the icon through the 240 ms scale-up to 1.1 counts as a long press, and
                // the end listener then toggles the flashlight. Releasing earlier goes through the
                // ACTION_UP/ACTION_CANCEL branch. Every touch on the icon is consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stored in the field shared with the camera icon so the release branch
                        // reaches the same animator.
                        iconAnimator = ivFlashlight.animate();
                        iconAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The hint toast shows only when consumeFlashlightCameraOkHint()
                                // returns true, and that setting is shared with the camera icon.
                                if (AppSettings.getInstance().consumeFlashlightCameraOkHint()) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
                                }
                                AppStoreUtil.vibrate(getContext(), 60);
                                // Scales back over 120 ms with the listener cleared; keeping it
                                // would run this end handler again when the scale-back finishes
                                // and toggle the light a second time.
                                iconAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();

                                // The flashlight state arrives through a callback, and the icon
                                // change is posted back to the view's thread.
                                FlashlightHelper.getFlashlightState(getContext(), new FlashlightStateListener() {
                                    // Toggles against the reported state: a light that is on is
                                    // turned off and shows the off icon, and a light that is off
                                    // is turned on and shows the on icon.
                                    private void updateIcon(boolean isOn) {
                                        if (isOn) {
                                            FlashlightHelper.turnOffFlashlight(getContext());
                                            ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification
                                                    .getIc1(R.drawable.notification_ic_flash_off));
                                        } else {
                                            FlashlightHelper.turnOnFlashlight(getContext());
                                            ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification
                                                    .getIc1(R.drawable.notification_ic_flash_on));
                                        }
                                    }

                                    @Override
                                    public void onStateChecked(boolean isOn) {
                                        post(() -> updateIcon(isOn));
                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // released before the long press finished
                        iconAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (AppSettings.getInstance().consumeFlashlightCameraCancelHint()) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        // cancel() reports onAnimationCancel and then onAnimationEnd to the
                        // listener just swapped in, so the toggle in the earlier end listener
                        // never runs and only the cancel hint can appear.
                        iconAnimator.cancel();
                        // Then scales back to full size over 120 ms with no listener.
                        iconAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();
                        break;
                }
                return true;
            }
        });

        ivCamera.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Uses the same long-press scheme as the flashlight, but a completed press leads
                // to the camera and leaves the lock screen.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iconAnimator = ivCamera.animate();
                        iconAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    if (AppSettings.getInstance().consumeFlashlightCameraOkHint()) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                                    }
                                    AppStoreUtil.vibrate(getContext(), 60);
                                    iconAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();

                                    // With security on and a non-empty passcode, the camera is not
                                    // opened directly; the overlay service is flagged to wait for
                                    // it, and onCancelClick clears that flag. Otherwise the camera
                                    // opens at once. dismiss() follows either way, and in PIN or
                                    // pattern mode that brings up the code panel.
                                    if (AppSettings.getInstance().isLockScreenSecurityEnable() && !AppSettings.getInstance().getContentPasscode().isEmpty()) {
                                        OverlayService.overlayService.isWaittingCamera = true;
                                    } else {
                                        OverlayService.overlayService.openCamera();
                                    }
                                    dismiss();
                                } catch (Exception e) {
                                    Logger.logException("camera open lockscreen", e);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // released before the long press finished
                        iconAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (AppSettings.getInstance().consumeFlashlightCameraCancelHint()) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        // As with the flashlight, the swapped-in listener means cancel() can show
                        // the camera hint but never opens the camera.
                        iconAnimator.cancel();
                        iconAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();
                        break;
                }
                return true;
            }
        });

        permissionIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the banner turns the request off in settings, so onScreenShown keeps the
                // banner hidden from then on.
                AppSettings.getInstance().setNotificationShowPermissionRequest(false);
                llPermission.setVisibility(GONE);
            }
        });
        llPermission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner opens the notification-access settings and leaves the lock
                // screen.
                NotificationAccessHelper.openNotificationAccessSettings(getContext());
                dismiss();
            }
        });

        // hide status bar
        setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Any change in system UI visibility, such as the bars coming back, schedules
                // hiding them again.
                scheduleSystemUiHide();
            }
        });

        // On displays with a left inset, the network label moves right by the inset plus the _4sdp
        // dimension; a right inset moves the status icon row left in the same way.
        if (AppSettings.getInstance().getSafeInsetLeft() > 0) {
            RelativeLayout.LayoutParams l = (LayoutParams) tvNetwork.getLayoutParams();
            l.leftMargin = AppSettings.getInstance().getSafeInsetLeft() + getResources().getDimensionPixelSize(R.dimen._4sdp);
            tvNetwork.setLayoutParams(l);
        }
        if (AppSettings.getInstance().getSafeInsetRight() > 0) {
            LinearLayout ll = view.findViewById(R.id.view_lock_screen_status_bar);
            RelativeLayout.LayoutParams l = (LayoutParams) ll.getLayoutParams();
            l.rightMargin = AppSettings.getInstance().getSafeInsetRight() + getResources().getDimensionPixelSize(R.dimen._4sdp);
            ll.setLayoutParams(l);
        }
    }

    /**
     * Replaces the adapter's items with the given list and redraws every row. Unlike
     * applyNotifications, it leaves the progress bar, the retry label and the timed refresh alone.
     * Callers post it so it runs on the view's thread.
     */
    private void updateAdapter(ArrayList<SbnExtNew> notifications) {
        try {
            notificationAdapter.items.clear();
            notificationAdapter.items.addAll(notifications);
            notificationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.logException("notify LS", e);
        }
    }

    /**
     * Runs through BackgroundExecutor from refreshNotifications. It reads the listener service's
     * active notifications, groups them with NotificationAdapterNew.groupNotifications and posts
     * the list to applyNotifications. With no service instance it only logs, and the progress bar
     * and list keep their current state.
     */
    private void loadActiveNotifications() {
        if (NotificationServiceCustom.myService != null) {
            try {
                ArrayList<SbnExtNew> notifications = new ArrayList<>();
                StatusBarNotification[] sbns = NotificationServiceCustom.myService.getActiveNotifications();
                // A null or empty array still posts an empty list, which shows the retry label and
                // schedules the timed refresh.
                if (sbns != null && sbns.length > 0) {
                    notifications.addAll(NotificationAdapterNew.groupNotifications(sbns));
                }
                post(() -> applyNotifications(notifications));
            } catch (Throwable e) {
                Logger.logThrowable("init notification ls", e);
            }
        } else {
            Logger.log("NotificationServiceCustom null");
        }
    }

    /**
     * Hides the progress bar before the try, so it is hidden even if the adapter update throws. An
     * empty result shows the retry label and queues another load after 180000 ms; a non-empty
     * result hides the label.
     */
    private void applyNotifications(ArrayList<SbnExtNew> notifications) {
        pb.setVisibility(GONE);
        try {
            notificationAdapter.items.clear();
            notificationAdapter.items.addAll(notifications);
            notificationAdapter.notifyDataSetChanged();
            if (notifications.size() == 0) {
                tvReNew.setVisibility(VISIBLE);
                postDelayed(refreshRunnable, 180000); //3 phut
            } else {
                tvReNew.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logger.logException("notify ls", e);
        }
    }

    /**
     * Shows the spinner and hides the retry label, then waits 1000 ms before reloading, so the
     * spinner stays up at least that long.
     */
    private void onReNewClick(View view) {
        pb.setVisibility(VISIBLE);
        tvReNew.setVisibility(GONE);
        postDelayed(this::onReNewDelayed, 1000);
    }

    private void onReNewDelayed() {
        refreshNotifications();
    }

    /**
     * Cancel on the code panel returns to the normal layout and drops any pending camera request
     * on the overlay service.
     */
    private void onCancelClick(View v) {
        resetLayout();
        if (OverlayService.overlayService != null)
            OverlayService.overlayService.isWaittingCamera = false;
    }

    /**
     * The starting offset of a third of the panel's height matches the one handleTouch and
     * resetLayout use, so the panel always rises from the same spot; a 900 px panel starts 300 px
     * down.
     */
    private void hideCodeLayout() {
        if (clCode != null) {
            clCode.setVisibility(GONE);
            clCode.setTranslationY(clCode.getHeight() / 3.0f);
        }
    }

    /**
     * Runs off the view's thread through startFingerprint and first cancels any scan in progress.
     * A new scan starts only when FingerprintHelper allows it, the API level is 23 or higher, both
     * system services exist, a sensor is present with an enrolled finger, and both the key and the
     * cipher can be set up. Each failed step leaves fingerprintActive false and returns.
     */
    private void authenticateFingerprint() {
        cancelFingerprint();
        if (!FingerprintHelper.isEnabled(getContext())) {
            fingerprintActive = false;
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fingerprintActive = false;
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);

        if (keyguardManager != null && fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
            // A fresh key is generated before each scan, and initCipher then binds the cipher to
            // it.
            if (!createKey()) {
                fingerprintActive = false;
                return;
            }
            if (initCipher()) {
                FingerprintManager.CryptoObject crypto = new FingerprintManager.CryptoObject(cipher);
                FingerprintCallback callback = new FingerprintCallback(getContext(), fingerprintListener);
                // The new signal is kept so cancelFingerprint can stop this scan later.
                cancelSignal = new CancellationSignal();
                callback.startAuthentication(fingerprintManager, crypto, cancelSignal);
                fingerprintActive = true;
            } else {
                fingerprintActive = false;
            }
        } else {
            fingerprintActive = false;
        }
    }

    // What FingerprintCallback relays while a scan runs.
    final FingerprintListener fingerprintListener = new FingerprintListener() {
        @Override
        public void onFailed(String msg) {
            if (tvMsg != null) {
                tvMsg.setText(msg);
            }
        }

        @Override
        public void onHelp(String msg) {
            if (tvMsg != null) {
                tvMsg.setText(msg);
            }
        }

        @Override
        public void onError(int code, String msg) {
            // An error only shows its text; a match comes through unLock().
            if (tvMsg != null) {
                tvMsg.setText(msg);
            }
        }

        @Override
        public void unLock() {
            // A match goes straight to the owner's listener; unlike the PIN and pattern paths,
            // there is no vibration or clearing here.
            if (unlockListener != null) {
                unlockListener.unLock();
            }
        }
    };

    /**
     * Shows the sharp bitmap at once, then has Glide blur it with radius 120 and sampling 1 and
     * scale the result to a quarter of the screen size; 1080 x 2340 becomes 270 x 585. That small
     * copy becomes blurBitmap, backs viewBgBlur, and is pushed into each blur view among the
     * list's current rows.
     */
    private void applyBlurredWallpaper(final Bitmap bitmap) {
        viewBg.setBackground(new BitmapDrawable(getResources(), bitmap));
        Glide.with(getContext())
                .asBitmap()
                .load(bitmap)
                .transform(new BlurTransformation(120, 1))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        blurBitmap = Bitmap.createScaledBitmap(resource, Application.getInstance().getScreenWidth() / 4, Application.getInstance().getScreenHeight() / 4, true);

                        viewBgBlur.setBackground(new BitmapDrawable(getResources(), blurBitmap));
                        // Only rows attached to the list right now are found; rows bound later
                        // receive the bitmap through the pre-draw pass. Errors here are ignored.
                        try {
                            for (BlurViewNotification blur : getListBlur()) {
                                blur.setBlurBitmap(false, blurBitmap);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Applies the launcher wallpaper fallback. No blur is computed here; blurBitmap is taken as-is
     * from Application.wallpaperBlur and pushed to viewBgBlur and the current rows.
     */
    private void applyWallpaperBackground(final Bitmap bitmap) {
        viewBg.setBackground(new BitmapDrawable(getResources(), bitmap));
        blurBitmap = Application.getInstance().wallpaperBlur;

        viewBgBlur.setBackground(new BitmapDrawable(getResources(), blurBitmap));
        try {
            for (BlurViewNotification blur : getListBlur()) {
                blur.setBlurBitmap(false, blurBitmap);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs through BackgroundExecutor and posts any result back to the view. From API 24 it tries
     * the lock-screen wallpaper first; only when the system reports none does it fall back to the
     * launcher's wallpaper file.
     */
    private void loadWallpaper() {
        //load wallpaper lock screen hoac home, neu khong thay dung wallpaper cua home da doc va lam blur
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getWallpaperFile returns null when no separate lock wallpaper is set; a non-null
            // descriptor is closed below before returning.
            ParcelFileDescriptor wallpaperFile = WallpaperManager.getInstance(getContext()).getWallpaperFile(WallpaperManager.FLAG_LOCK);
            if (wallpaperFile != null) {
                Logger.logInfo("LS descriptor " + lastWallpaperSize + "  "+ wallpaperFile.getStatSize());
                // File size is the only change marker, so an equal byte count counts as the same
                // wallpaper and nothing is decoded.
                if (lastWallpaperSize == wallpaperFile.getStatSize()) {
                    Logger.log("wallpaper ls không thay đổi, bỏ qua");
                } else {
                    Logger.log("lấy wallpaper ls mới");
                    lastWallpaperSize = wallpaperFile.getStatSize();
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(wallpaperFile.getFileDescriptor());
                    if (bitmap != null && !bitmap.isRecycled()) {

                        Bitmap crop;
                        // A bitmap that fits within the screen in both dimensions is used as is.
                        // Otherwise it is cut from the left edge to at most the screen width and,
                        // when taller, to the screen height centred vertically. For 1440 x 3200 on
                        // a 1080 x 2340 screen: width 1080, height 2340, top (3200 - 2340) / 2 =
                        // 430.
                        if (bitmap.getWidth() <= Application.getInstance().getScreenWidth() && bitmap.getHeight() <= Application.getInstance().getScreenHeight())
                            crop = bitmap;
                        else {
                            //neu nho lon hon man hinh, cat bot
                            int height = bitmap.getHeight();
                            int top = 0;
                            int width = bitmap.getWidth() > Application.getInstance().getScreenWidth() ? Application.getInstance().getScreenWidth() : bitmap.getWidth();
                            if (bitmap.getHeight() > Application.getInstance().getScreenHeight()) {
                                height = Application.getInstance().getScreenHeight();
                                top = (bitmap.getHeight() - height) / 2;
                            }
                            crop = Bitmap.createBitmap(bitmap, 0, top, width, height);
                        }
                        if (crop != null && !crop.isRecycled()) {
                            Logger.log("---------------- " + bitmap.getWidth() + " - " + bitmap.getHeight() + "   " + crop.getWidth() + "  " + crop.getHeight());
                            try {
                                // Stretches the crop to exactly the screen size, so a smaller or
                                // differently shaped image still fills it, before it is posted for
                                // blurring.
                                Bitmap bitmapBlur = Bitmap.createScaledBitmap(crop, Application.getInstance().getScreenWidth(), Application.getInstance().getScreenHeight(), true);
                                if (bitmapBlur != null && !bitmapBlur.isRecycled()) {
                                    post(() -> applyBlurredWallpaper(bitmapBlur));
                                }
                            } catch (Throwable e) {
                                Logger.logThrowable("wallpaper ls gen", e);
                            }
                        }
                    }
                }
                try {
                    wallpaperFile.close();
                } catch (Exception e) {
                }
                // Returning here skips the launcher fallback whenever a lock wallpaper exists,
                // whether it changed or not.
                return;
            } else {
                // Clearing the size means the next lock wallpaper that appears is decoded whatever
                // its size.
                lastWallpaperSize = 0;
                //ko co wallpaper lock thi chuyen sang lay wallpaper launcher
            }
        }

        // In the fallback, the file name without ".jpg" is the change marker. The bitmap is
        // applied only when it decoded and the name differs from the last applied one.
        File f = LauncherHelper.getWallpaperFile(getContext());
        if (f != null) {
            String name = f.getName().replace(".jpg", "");
            Bitmap bitmap = LauncherHelper.loadWallpaper(getContext());

            if (bitmap != null && !bitmap.isRecycled() && !lastWallpaperName.equals(name)) {
                Logger.log("lấy wallpaper home cho vào wallpaper ls");
                lastWallpaperName = name;
                post(() -> applyWallpaperBackground(bitmap));
            } else {
                Logger.log("ls đang dùng wallpaper home rồi, bỏ qua");
            }
        }
    }

    /**
     * Maps Application.signalLevel 1 to 4 to the matching bars icon; any other value shows the
     * empty icon.
     */
    private void updateSignalIcon() {
        try {
            switch (Application.getInstance().signalLevel) {
                case 1:
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_1_white);
                    break;
                case 2:
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_2_white);
                    break;
                case 3:
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_3_white);
                    break;
                case 4:
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_4_white);
                    break;
                default:
                    ivSignal.setImageResource(R.drawable.ic_signal_cellular_0_white);
                    break;
            }
        } catch (Exception e) {
            Logger.logException("updateSignal", e);
        }
    }

    /**
     * Runs on the view's thread through updateStatusBar. connectionType 0 shows the Wi-Fi icon, 1
     * shows the mobile data label when its text is not empty, and any other value hides both.
     * Airplane mode swaps the cellular icon for the airplane icon.
     */
    private void updateStatusIcons(String timeText, String dateText, int connectionType, int wifiSignal, String mobileDataSignal, boolean bluetooth, boolean airPlane) {
        try {
            notificationAdapter.setHeaderTimeAndDate(timeText, dateText);

            if (connectionType == 0) {   //wifi on, hien thi wifi, an signal
                ivWifi.setVisibility(VISIBLE);
                tvMobileData.setVisibility(GONE);
                // A wifiSignal outside 0 to 3 leaves the previous Wi-Fi icon in place.
                switch (wifiSignal) {
                    case 3:
                        ivWifi.setImageResource(R.drawable.ic_signal_wifi_3_white);
                        break;
                    case 2:
                        ivWifi.setImageResource(R.drawable.ic_signal_wifi_2_white);
                        break;
                    case 1:
                        ivWifi.setImageResource(R.drawable.ic_signal_wifi_1_white);
                        break;
                    case 0:
                        ivWifi.setImageResource(R.drawable.ic_signal_wifi_0_white);
                        break;
                }
            } else if (connectionType == 1) {   //connect mobile, hien thi mobile data neu co, an wifi
                ivWifi.setVisibility(GONE);
                if (!mobileDataSignal.equals("")) {
                    tvMobileData.setVisibility(VISIBLE);
                    tvMobileData.setText(mobileDataSignal);
                } else {
                    tvMobileData.setVisibility(GONE);
                }
            } else {    //connect none
                ivWifi.setVisibility(GONE);
                tvMobileData.setVisibility(GONE);
            }

            //bluetooth
            if (bluetooth) {
                ivBluetooth.setImageResource(R.drawable.ic_bluetooth);
                ivBluetooth.setVisibility(VISIBLE);
            } else {
                ivBluetooth.setVisibility(GONE);
            }

            //signal
            if (airPlane) {
                ivAirPlane.setImageResource(R.drawable.status_bar_ic_airplane);
                ivAirPlane.setVisibility(VISIBLE);
                ivSignal.setVisibility(GONE);
            } else {
                ivAirPlane.setVisibility(GONE);
                ivSignal.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            Logger.logException("tik tak LS", e);
        }
    }

    private float touchStartY;
    private long touchStartTime;

    /**
     * Drives both unlock gestures from the bottom strip. ACTION_DOWN records the start point and
     * picks the mode, and ACTION_MOVE follows the finger upward only. ACTION_UP or ACTION_CANCEL
     * then decides from distance, opacity or speed whether to finish or snap back. An exception is
     * logged and the event is reported as not consumed.
     */
    private boolean handleTouch(MotionEvent event) {
        try {
            float diff;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getRawY();
                    touchStartTime = System.currentTimeMillis();
                    // Swipe mode applies unless security is on with style 0 or 1 and a non-empty
                    // passcode; dismiss uses the same test.
                    if (!AppSettings.getInstance().isLockScreenSecurityEnable() || (AppSettings.getInstance().getLockScreenSecurityStyle() != 0
                            && AppSettings.getInstance().getLockScreenSecurityStyle() != 1) || AppSettings.getInstance().getContentPasscode().isEmpty()) {
                        swipeMode = true;
                        blurEnabled = false;    //bat dau swipe, ko lam blur nua cho nhe dt
                    } else { //mode security pattern hoac pin
                        swipeMode = false;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Clamped to 0 or below, so dragging down moves nothing: starting at 2000 and
                    // moving to 1800 gives -200, while moving to 2100 gives 0.
                    diff = Math.min(event.getRawY() - touchStartY, 0);
                    if (swipeMode) {    //mode swipe
                        setTranslationY(diff);
                        // Blur opacity reaches 1 after a drag of a third of rlMain's height: with
                        // a height of 2400, a -400 drag gives 400 / 800 = 0.5.
                        float maxAlpha = (Math.abs(diff) / (rlMain.getHeight() / 3.0f));
                        maxAlpha = Math.min(maxAlpha, 1.0f);
                        viewBgBlur.setAlpha(maxAlpha);
                        // getHeight() / 2 uses integer division. Once past half the height, beyond
                        // -1200 for a 2400 px view, BottomInfoHelper is told about the swipe on
                        // each move event.
                        if (diff < -getHeight() / 2) {
                            BottomInfoHelper.onSwipeUp();
                        }
                    } else {    //mode security pattern hoac pin
                        float maxAlpha = (Math.abs(diff) / (rlMain.getHeight() / 3.0f));
                        maxAlpha = Math.min(maxAlpha, 1.0f);
                        if (rlMain.getVisibility() != VISIBLE) {
                            rlMain.setVisibility(VISIBLE);
                        }
                        rlMain.setAlpha(1 - maxAlpha);
                        if (clCode.getVisibility() != VISIBLE) {
                            clCode.setVisibility(VISIBLE);
                        }
                        // The code panel starts a third of its own height below its resting place
                        // and rises with the drag. With a 900 px panel the offset is 300; a -100
                        // drag leaves 200, and -300 or more pins it at 0.
                        diff = Math.max(0, diff + clCode.getHeight() / 3.0f);
                        clCode.setAlpha(maxAlpha);
                        clCode.setTranslationY(diff);
                        viewBgBlur.setAlpha(maxAlpha);
                        viewBlack.setAlpha(maxAlpha);
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // touchStartTime now holds the gesture duration
                    touchStartTime = System.currentTimeMillis() - touchStartTime;
                    // Upward speed in pixels per millisecond, where more than 1 counts as a fling;
                    // 600 px in 400 ms gives 1.5, so it finishes even though the distance is
                    // short.
                    float speed = (touchStartY - event.getRawY()) / touchStartTime;
                    boolean fling = speed > 1.0f;
                    if (swipeMode) {
                        // The swipe finishes when the view has moved at least 40% of its height,
                        // 960 px of 2400, or on a fling: it slides fully off and only then
                        // unlocks. Otherwise it springs back and the blur fades out.
                        if (Math.abs(getTranslationY()) >= getHeight() * 0.4f || fling) {
                            animate().translationY(-getHeight()).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (unlockListener != null) {
                                        unlockListener.unLock();
                                    }
                                    blurEnabled = true;
                                }
                            }).start();
                        } else {
                            animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    blurEnabled = true;
                                }
                            }).start();
                            viewBgBlur.animate().alpha(0).setListener(null).start();
                        }
                    } else {    //pattern hoac pin
                        // In code mode the panel takes over once the main content is below 0.4
                        // opacity, which on a 2400 px view means more than 480 px of drag, or on a
                        // fling. The main content then fades out and is removed, and the panel
                        // settles at rest while the dark and blur layers go opaque. Otherwise
                        // everything returns and the panel is hidden when its fade ends.
                        if (rlMain.getAlpha() < 0.4f || fling) {
                            rlMain.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    rlMain.setVisibility(GONE);
                                }
                            }).start();
                            clCode.animate()
                                    .alpha(1)
                                    .translationY(0)
                                    .setListener(null).start();
                            viewBgBlur.animate().alpha(1).setListener(null).start();
                            viewBlack.animate().alpha(1).setListener(null).start();
                        } else {
                            rlMain.animate()
                                    .alpha(1)
                                    .setListener(null)
                                    .start();
                            clCode.animate()
                                    .alpha(0)
                                    .translationY(clCode.getHeight() / 3.0f)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            clCode.setVisibility(GONE);
                                        }
                                    }).start();
                            viewBgBlur.animate().alpha(0).setListener(null).start();
                            viewBlack.animate().alpha(0).setListener(null).start();
                        }
                    }
                    break;
            }
            return true;
        } catch (Exception e) {
            Logger.logException("processTouch LS", e);
            return false;
        }
    }

    /**
     * Chooses the code input from the security style. When security is disabled or the style is
     * -1, the lock icon, message and both inputs are hidden. Style 0 shows the PIN keyboard in
     * 4-digit mode or not, and style 1 shows the pattern view with the draw prompt. Any other
     * style shows only the lock icon and leaves the inputs as they were.
     */
    private void resetCodeScreen() {
        try {
            if (!AppSettings.getInstance().isLockScreenSecurityEnable() || AppSettings.getInstance().getLockScreenSecurityStyle() == -1) {
                ivLock.setVisibility(GONE);
                tvMsg.setVisibility(GONE);
                keyboard.setVisibility(GONE);
                patternLockView.setVisibility(GONE);
            } else {
                ivLock.setVisibility(VISIBLE);
                if (AppSettings.getInstance().getLockScreenSecurityStyle() == 0) { //pin
                    tvMsg.setVisibility(GONE);
                    keyboard.setVisibility(VISIBLE);
                    keyboard.setMsg(getContext().getString(R.string.security_pin_type));
                    keyboard.set4Digit(AppSettings.getInstance().isLcPin4Digit());
                    keyboard.clear(false);
                    patternLockView.setVisibility(GONE);
                } else if (AppSettings.getInstance().getLockScreenSecurityStyle() == 1) {   //pattern
                    tvMsg.setVisibility(VISIBLE);
                    keyboard.setVisibility(GONE);
                    tvMsg.setText(getContext().getString(R.string.security_pattern_draw));
                    patternLockView.setVisibility(VISIBLE);
                    // WRONG mode is used on reset and after a wrong pattern; clearPattern() then clears it.
                    patternLockView.setViewMode(PatternLockView.WRONG);
                    patternLockView.clearPattern();
                }
            }
        } catch (Exception e) {
            Logger.logException("resetCodeScreen", e);
        }
    }

    /**
     * Can be called with or without a scan running: it cancels the current signal if it is still
     * live, forgets it, and ignores any exception.
     */
    public void cancelFingerprint() {
        try {
            if (cancelSignal != null) {
                if (!cancelSignal.isCanceled()) {
                    cancelSignal.cancel();
                }
                cancelSignal = null;
            }
            fingerprintActive = false;
        } catch (Exception e) {
        }
    }

    /**
     * Drops any pending timed refresh and hands a fresh load to BackgroundExecutor; the method is
     * synchronized on this view, as is onNotificationRemoved.
     */
    public synchronized void refreshNotifications() {
        removeCallbacks(refreshRunnable);
        BackgroundExecutor.execute(this::loadActiveNotifications);
    }

    /**
     * Ignores anything that is not a StatusBarNotification; otherwise it reloads the whole list
     * rather than removing a single row.
     */
    public synchronized void onNotificationRemoved(Object statusBarNotification) {
        if (!(statusBarNotification instanceof StatusBarNotification))
            return;
        try {
            refreshNotifications();
        } catch (Exception e) {
            Logger.logException("remove notification ls", e);
        }
    }

    /**
     * Returns everything to the pre-gesture state: the view is visible at rest, the main content
     * is opaque, the blur and dark layers are clear, the code panel is hidden a third of its
     * height down, and the list is back at the top. Before layout the panel's height, and so its
     * offset, is 0.
     */
    public void resetLayout() {
        setVisibility(VISIBLE);
        setTranslationY(0);
        rlMain.setVisibility(VISIBLE);
        rlMain.setAlpha(1);
        viewBgBlur.setAlpha(0);
        viewBlack.setAlpha(0);
        clCode.setAlpha(0);
        clCode.setVisibility(GONE);
        clCode.setTranslationY(clCode.getHeight() / 3.0f);
        if (rcView != null)
            rcView.scrollToPosition(0);
        // INVISIBLE rather than GONE keeps the image's space in the layout when the setting is
        // off.
        if (!AppSettings.getInstance().isOnOffAnnoying()) {
            ivTaiTho.setVisibility(INVISIBLE);
        } else {
            ivTaiTho.setVisibility(VISIBLE);
        }
        resetCodeScreen();
    }

    /**
     * Leaves the lock screen the way a completed gesture would. In swipe mode the view slides up
     * by its height and then unlocks. With a PIN or pattern in force, the code panel comes up
     * instead, so the user still has to enter the code.
     */
    public void dismiss() {
        swipeMode = true;
        if (AppSettings.getInstance().isLockScreenSecurityEnable() && (AppSettings.getInstance().getLockScreenSecurityStyle() == 0 || AppSettings.getInstance().getLockScreenSecurityStyle() == 1)
                && !AppSettings.getInstance().getContentPasscode().isEmpty()) //mode security pin hoac pattern
            swipeMode = false;

        if (swipeMode) {
            animate().translationY(-getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (unlockListener != null) {
                        unlockListener.unLock();
                    }
                    blurEnabled = true;
                }
            }).start();
        } else {
            // A transparent main layer means the code panel is already up, so there is nothing to
            // animate.
            if (rlMain.getAlpha() == 0)
                return;
            rlMain.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rlMain.setVisibility(GONE);
                }
            }).start();
            clCode.animate()
                    .alpha(1)
                    .translationY(0)
                    .setListener(new AnimatorListenerAdapter() {
                        // clCode may be GONE after resetLayout, so it is made visible and
                        // transparent as the animation starts, letting it fade and rise into
                        // place.
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            clCode.setVisibility(VISIBLE);
                            clCode.setAlpha(0);
                        }
                    }).start();
            viewBgBlur.animate().alpha(1).setListener(null).start();
            viewBlack.animate().alpha(1).setListener(null).start();
        }
    }

    /**
     * Called by the owner each time the screen is shown. It updates the operator label, using the
     * n_a text when the name is empty, and reloads the wallpaper only when userPresent is true. It
     * also posts signal and battery updates, reloads notifications, syncs the flashlight icon
     * without toggling the light, decides the permission banner and hides the bottom info.
     */
    public void onScreenShown(boolean userPresent) {
        TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String name = manager.getNetworkOperatorName();
            if (TextUtils.isEmpty(name)) {
                tvNetwork.setVisibility(VISIBLE);
                tvNetwork.setText(R.string.n_a);
            } else {
                tvNetwork.setVisibility(VISIBLE);
                tvNetwork.setText(name);
            }
        }
        if (userPresent) requestWallpaperLoad();
        requestSignalUpdate();
        requestBatteryUpdate();
        refreshNotifications();

        FlashlightHelper.getFlashlightState(getContext(), new FlashlightStateListener() {
            private void updateIcon(boolean isOn) {
                if (isOn) {
                    ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification
                            .getIc1(R.drawable.notification_ic_flash_on));
                } else {
                    ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification
                            .getIc1(R.drawable.notification_ic_flash_off));
                }
            }

            @Override
            public void onStateChecked(boolean isOn) {
                post(() -> updateIcon(isOn));
            }
        });

        // The banner shows only while the request setting is on and either notification access is
        // not granted or the service instance is missing.
        if (AppSettings.getInstance().isNotificationShowPermissionRequest()) {
            if (NotificationAccessHelper.isNotificationAccessGranted(getContext()) && NotificationServiceCustom.myService != null) {
                llPermission.setVisibility(GONE);
            } else {
                llPermission.setVisibility(VISIBLE);
            }
        } else {
            llPermission.setVisibility(GONE);
        }

        hideBottomInfo();
    }

    /**
     * From API 23 both storage permissions must be granted; without them it returns and the
     * current background stays. A missing or recycled blur bitmap clears both change markers, so
     * an unchanged wallpaper is loaded again.
     */
    public void requestWallpaperLoad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //neu ko co quyen, bo qua default van dung wallpaper mac dinh
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (blurBitmap == null || blurBitmap.isRecycled()) {
            lastWallpaperSize = 0;
            lastWallpaperName = "";
        }
        BackgroundExecutor.execute(this::loadWallpaper);
    }

    /**
     * Collects the BlurViewNotification views inside the rows the list currently holds as
     * children, without duplicates. Rows that are not attached are not included, and an error
     * returns whatever was found so far.
     */
    public ArrayList<BlurViewNotification> getListBlur() {
        ArrayList<BlurViewNotification> listBlur = new ArrayList<>();
        try {
            for (int i = 0; i < rcView.getChildCount(); i++) {
                View child = rcView.getChildAt(i);
                if (child instanceof ViewGroup) {
                    for (BlurViewNotification blur : LauncherHelper.findBlurViews((ViewGroup) child)) {
                        if (!listBlur.contains(blur)) {
                            listBlur.add(blur);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return listBlur;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pre-draw listener is added here and removed in onDetachedFromWindow, so blur
        // refreshes only run while the view is attached.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Before every draw, each current row's blur view is refreshed from blurBitmap, but
            // only while blurring is enabled, the view is shown and a bitmap exists; returning
            // true lets the draw go ahead.
            if (blurEnabled && isShown() && blurBitmap != null) {
                for (BlurViewNotification blur : getListBlur()) {
                    blur.updateBlur(false, blurBitmap);
                }
            }
            return true;
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Both gaining and losing focus re-hide the system bars, and only gaining focus starts a
        // fingerprint scan.
        scheduleSystemUiHide();
        if (hasWindowFocus) {
            startFingerprint();
        }
    }

    /**
     * Takes the new notification as an Object; values that are not a StatusBarNotification, or
     * that have a non-zero block state, are ignored. While the view is visible, the list is
     * patched: rows before the TITLE_OLD marker whose first notification has the same tag, id and
     * package are dropped, and the new one goes to the top. When hidden, the whole list is
     * reloaded instead.
     */
    public void onNotificationPosted(Object statusBarNotification) {
        if (!(statusBarNotification instanceof StatusBarNotification))
            return;
        StatusBarNotification sbn = (StatusBarNotification) statusBarNotification;
        if (DefaultLauncherHelper.getNotificationBlockState(getContext(), sbn) != 0)
            return;
        try {
            if (getVisibility() == VISIBLE) {
                // Works on a copy and posts it, so the adapter's own list only changes on the
                // view's thread.
                ArrayList<SbnExtNew> all = new ArrayList<>(notificationAdapter.items);
                for (int i = 0; i < all.size(); i++) {
                    SbnExtNew sbnExt = all.get(i);
                    if (sbnExt.getType() == SbnExtNew.ITEM_TYPE.TITLE_OLD) {
                        break;
                    }
                    if (sbnExt.getList().size() != 0) { //chi lay dai dien 1 notification cu trong group de so sanh la du
                        StatusBarNotification groupFirst = sbnExt.getList().get(0);
                        // Tags are compared as strings, so two null tags both become "null" and
                        // match.
                        if (("" + groupFirst.getTag()).equals("" + sbn.getTag())
                                && groupFirst.getId() == sbn.getId() && groupFirst.getPackageName().equals(sbn.getPackageName())
                        ) {
                            all.remove(sbnExt);
                        }
                    }
                }

                all.add(0, new SbnExtNew(sbn)); //insert front so ben tren cua clearable notification la ok

                post(() -> updateAdapter(all));
            } else {
                refreshNotifications();
            }
        } catch (Exception e) {
            Logger.logException("add notification ls", e);
        }
    }

    /**
     * Posted so the flags are applied on the view's thread after the current callback; an
     * exception from post is ignored.
     */
    private void scheduleSystemUiHide() {
        try {
            post(this::hideSystemUi);
        } catch (Exception e) {

        }
    }

    private void hideSystemUi() {
        // The layout flags keep content laid out as if the bars were hidden, so nothing shifts
        // when they show or hide; sticky immersive mode hides both bars.
        int amendedFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        setSystemUiVisibility(amendedFlags);
    }

    /**
     * The bottom info is shown and hidden through BottomInfoHelper using the same two views.
     */
    private void showBottomInfo() {
        BottomInfoHelper.show(getContext(), tvBottom, lineBottom);
    }

    /**
     * Battery level and charging state come from Application; an error is ignored and the icon
     * stays as it was.
     */
    private void updateBattery() {
        try {
            DefaultLauncherHelper.updateBatteryIcon(Application.getInstance().batteryLevel, Application.getInstance().batteryCharging, ivBattery);
        } catch (Exception e) {

        }
    }

    private void hideBottomInfo() {
        BottomInfoHelper.hide(tvBottom, lineBottom);
    }

    /**
     * Fingerprint setup generates a keystore key, so it is run through BackgroundExecutor instead
     * of on the caller's thread.
     */
    public void startFingerprint() {
        BackgroundExecutor.execute(this::authenticateFingerprint);
    }

    /**
     * Each request method posts its work, so callers on any thread get the update applied on the
     * view's thread.
     */
    public void requestBottomInfo() {
        post(this::showBottomInfo);
    }

    public void requestBatteryUpdate() {
        post(LockScreen.this::updateBattery);
    }

    public void requestSignalUpdate() {
        post(this::updateSignalIcon);
    }

    /**
     * The posted lambda captures the arguments, and updateStatusIcons applies them.
     */
    public void updateStatusBar(String timeText, String dateText, int connectionType, int wifiSignal, String mobileDataSignal, boolean bluetooth, boolean airPlane) {
        post(() -> updateStatusIcons(timeText, dateText, connectionType, wifiSignal, mobileDataSignal, bluetooth, airPlane));
    }
}

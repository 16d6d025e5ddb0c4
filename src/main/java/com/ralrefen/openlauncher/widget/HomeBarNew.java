/*
 * Draws a gesture bar of up to three buttons in its own overlay window at the bottom of the
 * screen. Touching a button shows the bar, and dragging moves that button and its shadow with the
 * finger. Once the button is pulled far enough upward, its action runs and it springs back: home
 * for the middle button, back or recents for the side buttons through the accessibility service.
 * Releasing schedules hideContent, which makes the bar transparent after a set delay while it
 * still receives touches. attachToWindow and detachFromWindow add and remove the window using the
 * WindowManager params built in setupView.
 */
package com.ralrefen.openlauncher.widget;

import util.AppStoreUtil;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import app.launch.AppSettings;
import app.launch.LauncherHelper;

public class HomeBarNew extends RelativeLayout implements View.OnTouchListener {
    @BindView(R.id.view_home_bar_all)
    LinearLayout llAll;
    @BindView(R.id.view_home_bar_rl0)
    RelativeLayout rl0;
    @BindView(R.id.view_home_bar_rl1)
    RelativeLayout rl1;
    @BindView(R.id.view_home_bar_rl2)
    RelativeLayout rl2;
    @BindView(R.id.view_home_bar_rl0_ivContent)
    View ivContent0;
    @BindView(R.id.view_home_bar_rl1_ivContent)
    View ivContent1;
    @BindView(R.id.view_home_bar_rl2_ivContent)
    View ivContent2;
    @BindView(R.id.view_home_bar_rl0_ivShadow)
    View ivShadow0;
    @BindView(R.id.view_home_bar_rl1_ivShadow)
    View ivShadow1;
    @BindView(R.id.view_home_bar_rl2_ivShadow)
    View ivShadow2;
    /**
     * Fetched again whenever it is null, because detachFromWindow clears it.
     */
    private WindowManager windowManager;
    /**
     * True from touch-down until an action fires; move events are ignored while it is false.
     */
    private boolean dragging = false;
    /**
     * Touch-down point in the touched container's coordinates; each translation is the finger's
     * offset from this point.
     */
    private float touchDownX = 0, touchDownY = 0;
    /**
     * Content view and shadow of the button being dragged, nulled only when their spring-back
     * animation ends. shadowView is not assigned on a touch-down while shadows are turned off.
     */
    private View dragView, shadowView;
    /**
     * Kept as one instance, so removeCallbacks can cancel exactly the runnable posted earlier.
     */
    private final Runnable hideTask = this::hideContent;

    public HomeBarNew(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        View root = inflate(getContext(), R.layout.view_home_bar, null);
        this.addView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, root);

        // Shadows hidden here are also never picked as the shadow to move in onTouch while the
        // setting stays off.
        if (!AppSettings.getInstance().isHomeBarShadow()) {
            ivShadow0.setVisibility(GONE);
            ivShadow1.setVisibility(GONE);
            ivShadow2.setVisibility(GONE);
        }

        // Style 2 shows only the middle button, stretched across the bar
        if (AppSettings.getInstance().getStyleHomeBar() == 2) {
            ivContent0.setVisibility(INVISIBLE);
            ivContent2.setVisibility(INVISIBLE);
            ivShadow0.setVisibility(INVISIBLE);
            ivShadow2.setVisibility(INVISIBLE);

            // In this style only the middle container gets touches, so the hidden side buttons
            // cannot be dragged.
            rl1.setOnTouchListener(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl1.getLayoutParams();
            // Weight 4 gives the middle container a larger share of the row's width.
            params.weight = 4;
            rl1.setLayoutParams(params);
        } else {
            rl0.setOnTouchListener(this);
            rl1.setOnTouchListener(this);
            rl2.setOnTouchListener(this);
        }


        WindowManager.LayoutParams wl;
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; earlier versions
        // use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input and focus with the window
        // underneath, and TRANSLUCENT keeps the transparent areas see-through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wl = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            wl = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        // Pins the window to the bottom edge, full width and only as tall as the bar.
        wl.gravity = Gravity.BOTTOM;
        // Stored on the view, so attachToWindow can pass the same params to addView.
        setLayoutParams(wl);
    }

    /**
     * Removes any earlier window for this view before adding it, so repeated calls do not fail on
     * an already added view; both failures are swallowed. The hide timer starts at once, so the
     * bar fades even if it is never touched.
     */
    public void attachToWindow() {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        try {
            windowManager.removeView(this);
        } catch (Exception e) {
        }
        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception e) {
        }
        scheduleHide();
    }

    /**
     * Hides the buttons once the "hide after" time (seconds; -1 never) has passed since the last
     * touch.
     */
    private void scheduleHide() {
        removeCallbacks(hideTask);
        int seconds = AppSettings.getInstance().getHomeBarTimeShow();
        // For example, a setting of 3 posts hideTask 3000 ms later, and 0 hides it on the next
        // pass of the message loop. The removeCallbacks above keeps at most one hide pending.
        if (seconds >= 0) postDelayed(hideTask, seconds * 1000L);
    }

    /**
     * If removeView throws, for example because the view is not attached, the exception is
     * swallowed and the manager reference is kept.
     */
    public void detachFromWindow() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            }
            windowManager.removeView(this);
            // The null checks here and in attachToWindow fetch the window manager again.
            windowManager = null;
        } catch (Exception e) {
        }
    }

    public void hideContent() {
        if (llAll != null) {
            // Alpha 0 only makes the buttons transparent. They still take touches, so touching the
            // invisible bar shows it again through ACTION_DOWN.
            llAll.setAlpha(0f);
        }
    }

    public void showContent() {
        if (llAll != null) {
            llAll.setAlpha(1f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs when the system detaches the view, so the window is also removed from the manager;
        // any failure there is swallowed.
        detachFromWindow();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A snap-back still running from the last touch must not clear this touch's views.
                if (dragView != null) dragView.animate().setListener(null);
                if (shadowView != null) shadowView.animate().setListener(null);
                // A new touch cancels any pending hide and makes the bar fully opaque.
                removeCallbacks(hideTask);
                showContent();
                dragging = true;
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();

                // Picks the button by container id; the only other container given this listener
                // is rl2, which falls to the last branch.
                if (view.getId() == rl0.getId()) {
                    dragView = ivContent0;
                    if (AppSettings.getInstance().isHomeBarShadow()) {
                        shadowView = ivShadow0;
                    }
                } else if (view.getId() == rl1.getId()) {
                    dragView = ivContent1;
                    if (AppSettings.getInstance().isHomeBarShadow()) {
                        shadowView = ivShadow1;
                    }
                } else {
                    dragView = ivContent2;
                    if (AppSettings.getInstance().isHomeBarShadow()) {
                        shadowView = ivShadow2;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                // Guards against a move with no button chosen, since dragView is set only on
                // touch-down and is nulled when a spring-back ends.
                if (dragView == null) {
                    return false;
                }
                // getX and getY are relative to the container, which does not move itself, so the
                // difference is the finger's travel since touch-down on both axes.
                dragView.setTranslationX(motionEvent.getX() - touchDownX);
                dragView.setTranslationY(motionEvent.getY() - touchDownY);

                if (shadowView != null) {
                    shadowView.setTranslationX(motionEvent.getX() - touchDownX);
                    shadowView.setTranslationY(motionEvent.getY() - touchDownY);
                }

                // Dragged far enough upwards: run the button's action and snap it back
                if (dragView.getTranslationY() < -(int) getResources().getDimension(R.dimen.home_bar_margin_bottom_top) * 7) {
                    // This block runs when the upward offset exceeds seven times
                    // home_bar_margin_bottom_top truncated to whole pixels. For 4.5 px that is 4 ×
                    // 7, so a lift of more than 28 px fires.
                    if (AppSettings.getInstance().isHomeBarVibrate()) {
                        AppStoreUtil.vibrate(getContext(), 100);
                    }
                    // The left button does recents in style 0 and back in other styles; the right
                    // button below does the reverse. Both need the accessibility service instance.
                    if (dragView.getId() == ivContent0.getId()) {
                        if (AccessibilityServiceExt.instance != null) {
                            if (AppSettings.getInstance().getStyleHomeBar() == 0) {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            } else {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            }
                            // After a global action, any open control center or notification
                            // center panel is collapsed.
                            if (OverlayService.overlayService != null) {
                                if (OverlayService.overlayService.controlCenter != null) {
                                    OverlayService.overlayService.controlCenter.animateExpanded(false);
                                }
                                if (OverlayService.overlayService.notificationCenter != null) {
                                    OverlayService.overlayService.notificationCenter.animateExpanded(false);
                                }
                            }
                        } else {
                            // While the accessibility service is not running, asks OverlayService
                            // to draw a dialog in mode 3 with the accessibility request title and
                            // message.
                            OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 3, new String[][]{{"title", getContext().getString(R.string.request_accessibility_title)}, {"msg", getContext().getString(R.string.request_accessibility_xhome)}});
                        }
                    } else if (dragView.getId() == ivContent1.getId()) {
                        // The middle button goes home and needs no accessibility service.
                        LauncherHelper.goHome(getContext());
                    } else {
                        if (AccessibilityServiceExt.instance != null) {
                            if (AppSettings.getInstance().getStyleHomeBar() == 0) {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                            } else {
                                AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                            }
                            if (OverlayService.overlayService != null) {
                                if (OverlayService.overlayService.controlCenter != null) {
                                    OverlayService.overlayService.controlCenter.animateExpanded(false);
                                }
                                if (OverlayService.overlayService.notificationCenter != null) {
                                    OverlayService.overlayService.notificationCenter.animateExpanded(false);
                                }
                            }
                        } else {
                            OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 3, new String[][]{{"title", getContext().getString(R.string.request_accessibility_title)}, {"msg", getContext().getString(R.string.request_accessibility_xhome)}});
                        }
                    }

                    // Cleared so the remaining moves of this gesture are ignored and the action
                    // fires only once per touch.
                    dragging = false;
                    // The listener nulls dragView only after the spring-back; a new touch-down
                    // removes this listener first.
                    dragView.animate().translationX(0).translationY(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dragView = null;
                        }
                    }).start();

                    if (shadowView != null) {
                        shadowView.animate().translationX(0).translationY(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                shadowView = null;
                            }
                        }).start();
                    }

                    // The move that fired the action is reported as not consumed.
                    return false;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Every release or cancel restarts the hide countdown, even for a touch whose
                // action already fired.
                scheduleHide();
                if (!dragging) {
                    return false;
                }
                // Reached only when no action fired during this touch, so the button and shadow
                // spring back from where the finger left them.
                if (dragView != null) {
                    dragView.animate().translationX(0).translationY(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dragView = null;
                        }
                    }).start();
                }
                if (shadowView != null) {
                    shadowView.animate().translationX(0).translationY(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            shadowView = null;
                        }
                    }).start();
                }
                return true;
        }
        // Other event types are consumed without effect.
        return true;
    }
}

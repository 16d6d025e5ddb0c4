package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.widget.AppLibrary;
import com.ralrefen.openlauncher.widget.Desktop;
import com.ralrefen.openlauncher.widget.SlideMenuNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.launch.AppManager;
import app.launch.AppSettings;
import app.launch.LabelItem;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher's HOME activity: the desktop pages of app icons, their position indicator, the
 * dock, past the last page the app library and before the first one the slide menu. It follows
 * the desktop preferences and rebuilds itself when the settings queued a restart. It starts the
 * overlay service once the app may draw over other apps, and asks the user for that at its start.
 */
public class Home extends AppCompatActivity implements Desktop.OnPageListener {
    public static Home instance;
    public Desktop desktop;
    public Desktop dockNew;
    public AppLibrary appLibrary;
    public SlideMenuNew slideMenu;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before build, so AppManager's refresh reaches this activity from the start.
        instance = this;
        EventBus.getDefault().register(this);
        build();
        // Asked only at start; onResume starts the overlay service once the permission exists.
        if (!Settings.canDrawOverlays(this))
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppSettings.getInstance().isQueueRestart()) {
            // Cleared before the rebuild, so each queued restart rebuilds once.
            AppSettings.getInstance().setQueueRestart(false);
            // Replaces the whole view tree and the desktop, dock, library and menu fields.
            build();
        }
        applyFullscreen();
        // Runs on every resume while the permission is granted.
        if (Settings.canDrawOverlays(this)) OverlayService.startServiceExt(this, null);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if still this activity, so a newer Home created before this one is
        // destroyed keeps its handle.
        if (instance == this) instance = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void build() {
        AppSettings settings = AppSettings.getInstance();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(settings.getDesktopBackgroundColor());
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels; e.g. density 2.75 gives 44px, and the top padding is twice that.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        column.setPadding(0, pad * 2, 0, pad);
        desktop = new Desktop(this, settings.getDesktopColumns(), settings.getDesktopRows());
        desktop.setOnPageListener(this);
        // Zero height with weight 1: the desktop takes what the indicator and dock leave.
        column.addView(desktop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(Color.WHITE);
        indicator.setShadowLayer(3, 0, 1, Color.argb(160, 0, 0, 0));
        indicator.setVisibility(settings.isDesktopShowPositionIndicator() ? View.VISIBLE : View.GONE);
        column.addView(indicator);
        dockNew = new Desktop(this, settings.getDockSize(), 1);
        dockNew.setBackgroundColor(Color.argb(80, 255, 255, 255));
        column.addView(dockNew, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (96 * getResources().getDisplayMetrics().density)));
        root.addView(column);
        appLibrary = new AppLibrary(this);
        appLibrary.setVisibility(View.GONE);
        root.addView(appLibrary);
        slideMenu = new SlideMenuNew(this);
        slideMenu.setVisibility(View.GONE);
        root.addView(slideMenu);
        setContentView(root);
        // Last, because it needs dockNew, desktop and appLibrary to exist.
        refreshApps();
    }

    private void applyFullscreen() {
        getWindow().getDecorView().setSystemUiVisibility(AppSettings.getInstance().isDesktopFullscreen()
                ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The installed apps changed: the dock holds the first of them by label, the desktop the rest. */
    public void refreshApps() {
        List<App> apps = AppManager.getInstance(this).getApps();
        // Case-insensitive by label; getApps returns a copy, so sorting it leaves the shared list
        // as it is.
        Collections.sort(apps, (a, b) -> a.getLabel().compareToIgnoreCase(b.getLabel()));
        // The dock takes at most half the apps; e.g. dock size 4 with 5 apps puts 2 in the dock
        // and 3 on the desktop.
        int dock = Math.min(AppSettings.getInstance().getDockSize(), apps.size() / 2);
        boolean labels = AppSettings.getInstance().isDesktopShowLabel();
        // The dock never shows labels.
        dockNew.setApps(new ArrayList<>(apps.subList(0, dock)), false);
        desktop.setApps(new ArrayList<>(apps.subList(dock, apps.size())), labels);
        appLibrary.refresh(true);
    }

    @Override
    public void onPageChanged(int page, int count) {
        if (indicator == null) return;
        StringBuilder dots = new StringBuilder();
        // One dot per page, filled for the current one; e.g. page 1 of 3 gives "○ ● ○".
        for (int i = 0; i < count; i++) dots.append(i == page ? "\u25CF " : "\u25CB ");
        indicator.setText(dots.toString().trim());
    }

    @Override
    public void onPastLastPage() {
        appLibrary.refresh(false);
        appLibrary.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBeforeFirstPage() {
        slideMenu.setVisibility(View.VISIBLE);
    }

    /** The settings changed the dark mode: the app library is redrawn in it. */
    @Subscribe
    public void onEvent(Object event) {
        // Only the dark-mode event counts; the redraw is posted to the UI thread because the event
        // can arrive on the poster's thread.
        if (event instanceof LabelItem && "action_change_darkmode".equals(((LabelItem) event).getTitle()))
            runOnUiThread(() -> appLibrary.refresh(false));
    }

    @Override
    public void onBackPressed() {
        // Back only hides the library and the menu; super is not called, so Back never leaves the
        // home screen.
        appLibrary.setVisibility(View.GONE);
        slideMenu.setVisibility(View.GONE);
    }

    /** A pull down on the desktop opens the notification center; closing it calls back below. */
    @Override
    public void onPullDown() {
        // Nothing happens while the overlay service or its notification center is not up.
        if (OverlayService.overlayService != null && OverlayService.overlayService.notificationCenter != null)
            OverlayService.overlayService.notificationCenter.animateExpanded(true);
    }

    /** A pull up on the desktop opens the control center. */
    @Override
    public void onPullUp() {
        if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null)
            OverlayService.overlayService.controlCenter.animateExpanded(true);
    }

    /** The notification-access banner was closed: it is not asked for again. */
    public void onPermissionBannerClosed() {
        AppSettings.getInstance().setNotificationShowPermissionRequest(false);
    }

    public void onNotificationCenterClosed() {
        // Applies the fullscreen preference again after the notification center closes.
        applyFullscreen();
    }
}

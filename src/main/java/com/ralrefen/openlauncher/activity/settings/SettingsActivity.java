/*
 * Opens six settings screens from rows of the layout, and lists the other apps, tools and games
 * from the app config. Each row goes through open(), which asks AdManager to show the settings
 * popup with the screen's Intent. The popup listener starts that Intent once the popup closes. A
 * result with request code 1221 is passed to AdManager as a popup close. Any of the three config
 * lists that is empty hides its container.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.huyanh.base.dao.BaseConfig;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.widget.SettingsIGItem;
import com.ralrefen.openlauncher.widget.SettingsMoreAppsItem;
import com.ralrefen.openlauncher.widget.SettingsMoreToolsItem;

import app.ads.popup.AdListener;
import app.ads.popup.AdManager;
import app.resources2.LauncherContext;
import base.BaseActivity;

/**
 * The launcher's own settings entry: opens each settings screen (behind the settings popup ad),
 * and lists the maker's other apps, tools and games from the app config.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The payload of onPopupClosed is the Intent that open() handed to showPopup, so the
        // chosen screen opens only after the popup is closed.
        AdManager.getInstance().loadPopup(this, false, new AdListener() {
            @Override
            public void onPopupReady() {
            }

            @Override
            public void onPopupClosed(Object payload) {
                // Payloads that are not an Intent are ignored.
                if (payload instanceof Intent) startActivity((Intent) payload);
            }

            @Override
            public void onPopupLoadFailed() {
            }
        });
        open(R.id.settings_dark_mode, SettingsDarkMode.class);
        open(R.id.settings_desktop, SettingsDesktop.class);
        open(R.id.settings_lock_screen, SettingsLockScreen.class);
        open(R.id.settings_notification_center, SettingsNotificationCenter.class);
        open(R.id.settings_control_center, SettingsControlCenter.class);
        open(R.id.settings_home_bar, SettingsHomeBar.class);

        BaseConfig config = LauncherContext.getInstance().getAppConfig();
        ViewGroup apps = findViewById(R.id.settings_more_apps);
        // Tracks the last row added so that only its line0 divider is hidden. It stays null when
        // the list is empty, and the check below skips it.
        SettingsMoreAppsItem lastApp = null;
        for (BaseConfig.more_apps item : config.getMore_apps()) {
            lastApp = new SettingsMoreAppsItem(this);
            lastApp.setItem(item);
            apps.addView(lastApp);
        }
        if (lastApp != null) lastApp.line0.setVisibility(View.GONE);
        ViewGroup tools = findViewById(R.id.settings_more_tools);
        // Same last-row divider handling as for the apps list.
        SettingsMoreToolsItem lastTool = null;
        for (BaseConfig.more_apps item : config.getMore_tools()) {
            lastTool = new SettingsMoreToolsItem(this);
            lastTool.setItem(item);
            tools.addView(lastTool);
        }
        if (lastTool != null) lastTool.line0.setVisibility(View.GONE);
        ViewGroup games = findViewById(R.id.settings_ig_games);
        // Game rows get no divider handling.
        for (BaseConfig.ig_games item : config.getIg_games()) {
            SettingsIGItem row = new SettingsIGItem(this);
            row.setItem(item);
            games.addView(row);
        }
        // A list with no rows hides its parent view, not the list alone, so whatever that parent
        // holds around the list goes with it.
        for (ViewGroup list : new ViewGroup[]{apps, tools, games}) {
            if (list.getChildCount() == 0) ((View) list.getParent()).setVisibility(View.GONE);
        }
    }

    /** A screen opens at once, or after the settings popup ad when AdManager shows one. */
    private void open(int row, Class<?> screen) {
        findViewById(row).setOnClickListener(v -> {
            // A new Intent is built on each click.
            Intent intent = new Intent(this, screen);
            // showPopup returning true means the screen waits for onPopupClosed with this Intent;
            // false starts it at once.
            if (!AdManager.getInstance().showPopup(this, intent)) startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1221 is forwarded to AdManager as a popup close; other results stop at
        // the base class.
        if (requestCode == 1221) AdManager.getInstance().dispatchPopupClosed();
    }
}

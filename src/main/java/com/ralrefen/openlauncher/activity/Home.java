package com.ralrefen.openlauncher.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrefen.openlauncher.widget.AppLibrary;
import com.ralrefen.openlauncher.widget.Desktop;

/** The launcher's HOME activity (its members as the other files use them; issue 4 fills it). */
public class Home extends AppCompatActivity {
    public static Home instance;
    public Desktop desktop;
    public Desktop dockNew;
    public AppLibrary appLibrary;

    public void onPermissionBannerClosed() {
    }

    public void onNotificationCenterClosed() {
    }

    /** The installed apps changed. */
    public void refreshApps() {
    }
}

package com.ralrefen.openlauncher.theme;

import app.launch.AppSettings;
import app.resources2.LauncherContext;

/** The chosen icon pack and the theme that goes with it. */
public class IconPackManager {
    private static IconPackManager instance;

    public ThemeConfig themeConfig = new ThemeConfig();

    public static IconPackManager get() {
        if (instance == null) instance = new IconPackManager();
        return instance;
    }

    /** True when an icon pack other than the launcher's own is chosen. */
    public boolean customIconPack() {
        return !AppSettings.getInstance().getIconPack().equals(LauncherContext.getInstance().getPackageName());
    }
}

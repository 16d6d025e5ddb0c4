package com.ralrefen.openlauncher.theme;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.res.ResourcesCompat;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.util.HashMap;

import app.launch.AppSettings;
import app.resources2.LauncherContext;
import icon.IconDrawable;

/**
 * The chosen icon pack and the theme that goes with it. A pack is an installed app whose
 * res/xml/appfilter maps components ("ComponentInfo{package/class}") to its drawables; its
 * drawable "iconback" is drawn behind the icons it has none for.
 */
public class IconPackManager {
    private static IconPackManager instance;

    public ThemeConfig themeConfig = new ThemeConfig();
    private String loadedPack;
    private final HashMap<String, String> appFilter = new HashMap<>();

    public static IconPackManager get() {
        // Created on first use and kept for the life of the process.
        if (instance == null) instance = new IconPackManager();
        return instance;
    }

    /** True when an icon pack other than the launcher's own is chosen. */
    public boolean customIconPack() {
        // The launcher's own package in the setting means no icon pack is chosen.
        return !AppSettings.getInstance().getIconPack().equals(LauncherContext.getInstance().getPackageName());
    }

    /** The icon drawn on the pack's back, when it has one. */
    public Drawable getIcon(Drawable icon, Drawable back) {
        if (back == null) return new IconDrawable(icon);
        // The back comes first in the layers, so it is drawn under the icon.
        return new IconDrawable(new LayerDrawable(new Drawable[]{back, icon}));
    }

    public Drawable getBack(Item item) {
        return packDrawable("iconback");
    }

    /** The pack's icon for the app, else the app's own icon on the pack's back. */
    public Drawable getIcon(App app) {
        // The key has the same "package/class" form as the parsed appfilter entries. An app with
        // no entry leads packDrawable to return null.
        Drawable icon = packDrawable(appFilter().get(app.getPackageName() + "/" + app.getClassName()));
        if (icon != null) return new IconDrawable(icon);
        try {
            icon = app.resolveInfo.loadIcon(LauncherContext.getInstance().getPackageManager());
        } catch (Exception e) {
            // The bundled default icon is used when the app's own icon cannot be loaded.
            icon = ResourcesCompat.getDrawable(LauncherContext.getInstance().getResources(), R.mipmap.ic_android_default, null);
        }
        return getIcon(icon, getBack(null));
    }

    private Resources packResources() throws Exception {
        return LauncherContext.getInstance().getPackageManager().getResourcesForApplication(AppSettings.getInstance().getIconPack());
    }

    private Drawable packDrawable(String name) {
        try {
            Resources res = packResources();
            int id = res.getIdentifier(name, "drawable", AppSettings.getInstance().getIconPack());
            // getIdentifier returns 0 when the pack has no drawable by that name.
            return id == 0 ? null : ResourcesCompat.getDrawable(res, id, null);
        } catch (Exception e) {
            return null;
        }
    }

    private HashMap<String, String> appFilter() {
        String pack = AppSettings.getInstance().getIconPack();
        // The filter is parsed once per pack. Choosing another pack clears the map and parses
        // again.
        if (pack.equals(loadedPack)) return appFilter;
        appFilter.clear();
        // Set before parsing, so a pack whose appfilter fails is not retried on each call. Its map
        // stays empty.
        loadedPack = pack;
        try {
            Resources res = packResources();
            // A pack without appfilter gives id 0, which getXml rejects by throwing. The map then
            // stays empty.
            XmlResourceParser parser = res.getXml(res.getIdentifier("appfilter", "xml", pack));
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                String component = event == XmlResourceParser.START_TAG ? parser.getAttributeValue(null, "component") : null;
                // Only well-formed entries are kept, stripped of the 14-character "ComponentInfo{"
                // and the closing "}". For example, "ComponentInfo{a.b/a.b.Main}" becomes
                // "a.b/a.b.Main".
                if (component != null && component.startsWith("ComponentInfo{") && component.endsWith("}"))
                    appFilter.put(component.substring(14, component.length() - 1), parser.getAttributeValue(null, "drawable"));
            }
        } catch (Exception ignored) {
        }
        return appFilter;
    }
}

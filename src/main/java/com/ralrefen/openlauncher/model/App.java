/*
 * Models one launchable app, built either from a ResolveInfo or from explicit label, package and
 * class strings. Package, class, label and the label's search and first-letter forms are resolved
 * lazily on first read and cached, with ResolveInfo as the fallback source. Identity is the
 * package plus class pair, shared by equals and hashCode. Icons come from LauncherHelper first,
 * then an active icon pack, then bundled or system drawables.
 */
package com.ralrefen.openlauncher.model;

import util.AppStoreUtil;
import util.Logger;

import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import app.launch.AppLockManager;
import app.launch.EffectStyles;
import app.launch.LauncherHelper;

import icon.IconDrawable;

import app.resources2.LauncherContext;

public class App {

    public ResolveInfo resolveInfo;
    private int categoryId = -1;
    /**
     * labelSearch and firstChar cache forms derived from label; resetEdit blanks them so the
     * getters rebuild them.
     */
    private String label = "", labelSearch, firstChar;
    private String packageName = "";
    private String className = "";

    public App(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public App(String label, String packageName, String className) {
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public boolean equals(Object o) {
        // Goes through the getters, which may fill package and class in from resolveInfo.
        if (o instanceof App && getPackageName().equals(((App) o).getPackageName()) && getClassName().equals(((App) o).getClassName())) {
            return true;
        }
        return false;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public ComponentName getComponentName() {
        return new ComponentName(getPackageName(), getClassName());
    }

    public String getClassName() {
        // An empty value means unresolved: the launcher's own package maps to SettingsActivity,
        // otherwise the ResolveInfo activity name is used; with neither source, "" is returned and
        // the lookup runs again on the next call.
        if (className.equals("")) {
            if (getPackageName().equals(LauncherContext.getInstance().getPackageName()))
                className = SettingsActivity.class.getName();
            else if (resolveInfo != null) className = resolveInfo.activityInfo.name;

        }

        return className;
    }

    public String getFirstChar() {
        // getLabel never returns empty, so charAt(0) is valid; e.g. label "maps" caches the
        // normalized form of "M".
        if (TextUtils.isEmpty(firstChar))
            firstChar = AppStoreUtil.normalize(String.valueOf(getLabel().charAt(0)).toUpperCase(), false, false);
        return firstChar;
    }

    public synchronized Drawable getIcon() {
        // The lookup key joins package and class with "_", e.g. "a.b_a.b.Main"; a found icon goes
        // through the active icon pack, else it is wrapped in an IconDrawable.
        Drawable icon = LauncherHelper.loadIconDrawable(LauncherContext.getInstance(), getPackageName() + "_" + getClassName());
        if (icon != null) {
            if (IconPackManager.get().customIconPack())
                return IconPackManager.get().getIcon(icon, IconPackManager.get().getBack(Item.newAppItem(this)));
            return new IconDrawable(icon);
        } else return getIconDefault();
    }

    public synchronized Drawable getIconDefault() {
        if (IconPackManager.get().customIconPack()) return IconPackManager.get().getIcon(this);
        boolean isIOSStyle = ((Application) LauncherContext.getInstance().getApplicationContext()).isIOSStyle();
        // Without ResolveInfo, only the weather and theme activities get icons; any other app
        // returns null.
        if (resolveInfo == null) {
            if (getClassName().equals(WeatherActivity.class.getName())) {
                return isIOSStyle ? getDrawable(R.drawable.ic_ios_weather) : getDrawable(R.drawable.ic_android_weather);
            } else if (getClassName().equals(ThemeActivity.class.getName())) {
                return isIOSStyle ? getDrawable(R.drawable.ic_ios_theme) : getDrawable(R.drawable.ic_android_theme);
            } else return null;
        }
        // Some known packages get a bundled icon instead of their own
        switch (EffectStyles.packageNames.indexOf(getPackageName())) {
            // Only indexes 0, 6 and 8 of EffectStyles.packageNames get bundled icons; a package
            // not in the list gives -1 and falls through.
            case 0:
                return isIOSStyle ? getDrawable(R.mipmap.ic_app_launcher) : getDrawable(R.mipmap.ic_app_launcher_android);
            case 6:
                return isIOSStyle ? getDrawable(R.drawable.ic_ios_calendar) : getDrawable(R.drawable.ic_android_calendar);
            case 8:
                return isIOSStyle ? getDrawable(R.drawable.ic_ios_clock_kim) : getDrawable(R.drawable.ic_android_clock_kim);
        }
        // Any failure loading the system icon is swallowed, and the default mipmap below is
        // returned.
        try {
            if (resolveInfo != null) {
                return new IconDrawable(resolveInfo.loadIcon(LauncherContext.getInstance().getPackageManager()));
            }
        } catch (Throwable ignored) {
        }
        return new IconDrawable(ResourcesCompat.getDrawable(LauncherContext.getInstance().getResources(), R.mipmap.ic_android_default, null));
    }

    public String getLabel() {
        // Sources are tried in order (the AppLockManager item, the formatted PackageManager label,
        // then the unknown string), and the first non-empty one is cached.
        if (TextUtils.isEmpty(label)) {
            Item lockedItem = AppLockManager.getInstance().getItem(Item.toIntent(this));
            if (lockedItem != null)
                label = lockedItem.getLabel();
        }

        if (TextUtils.isEmpty(label) && resolveInfo != null)
            label = AppStoreUtil.formatLabel(resolveInfo.loadLabel(LauncherContext.getInstance().getPackageManager()).toString());
        if (TextUtils.isEmpty(label))
            label = Application.getInstance().getString(R.string.unknown);
        return label;
    }

    public String getPackageName() {
        try {
            // A failure here is logged, and the current, possibly empty, package name is returned.
            if (TextUtils.isEmpty(packageName) && resolveInfo != null)
                packageName = resolveInfo.activityInfo.packageName;
        } catch (Exception e) {
            Logger.error("getPackageName", e);
        }
        return packageName;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public String get_labelSearch() {
        if (TextUtils.isEmpty(labelSearch))
            labelSearch = AppStoreUtil.normalize(getLabel(), true, true);
        return labelSearch;
    }

    @Override
    public int hashCode() {
        // Package "a.b" and class "a.b.Main" hash as "a.b/a.b.Main", the same pair that equals
        // compares.
        return (getPackageName() + "/" + getClassName()).hashCode();
    }

    public void resetEdit(String label) {
        // Blanking both caches makes getFirstChar and get_labelSearch rebuild from the new label;
        // any exception from the library refresh, such as a null Home.instance, is ignored.
        this.label = label;
        labelSearch = "";
        firstChar = "";
        try {
            Home.instance.appLibrary.refresh(true);
        } catch (Exception ignored) {
        }
    }

    private Drawable getDrawable(int resId) {
        return ResourcesCompat.getDrawable(LauncherContext.getInstance().getResources(), resId, null);
    }
}

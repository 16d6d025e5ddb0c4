/*
 * Stores the launcher's user settings as typed key-value pairs through the BasePrefs helpers,
 * keyed by string resources, and derives desktop layout sizes from those settings and the screen.
 * A single instance is created lazily by getInstance with the application context. Many members
 * are getter/setter pairs around one key and its default, and some keys are built per widget id,
 * touch position or tag by appending to a prefix. Counter and consume methods read, update and
 * return in one call to gate hints that show only a few times. The compute methods chain: the
 * column, row and icon-size settings feed computeMaxCellHeight and computeWidgetWidth, which in
 * turn feed the gap and cell-height values.
 */
package app.launch;

import util.AppStoreUtil;
import util.SystemInsets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.format.DateFormat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import app.resources2.LauncherContext;
import prefs.BasePrefs;

import androidx.core.content.ContextCompat;

/**
 * Relies on BasePrefs for the prefs, context and typed get/put helpers that every accessor below
 * goes through.
 */
public class AppSettings extends BasePrefs {
    private final int minColumns;

    /**
     * Private, so the only instance is the one getInstance builds.
     */
    private AppSettings(Context context) {
        super(context);
        minColumns = 4;
    }

    /**
     * Public and non-final; it stays null until getInstance first runs, then holds the shared
     * instance.
     */
    public static AppSettings instance;

    public int getTheme() {
        return getInt(R.string.pref_key__theme, 0);
    }

    public void setTheme(int theme) {
        putInt(R.string.pref_key__theme, theme);
    }

    public int getToastPopupAppItem() {
        return getInt(R.string.pref_key__toast_popup_app_item, 0);
    }

    /**
     * A stored color wins. Only when none is stored does the default follow dark mode: white when
     * dark, black otherwise.
     */
    public int getNotificationTitleColor() {
        if (isDarkMode()) return getInt(R.string.pref_key__notification_title_color, Color.WHITE);
        else return getInt(R.string.pref_key__notification_title_color, Color.BLACK);
    }

    public void setNotificationTitleColor(int color) {
        putInt(R.string.pref_key__notification_title_color, color);
    }

    /**
     * Follows the same rule as the title color: a stored value first, then white or black
     * depending on isDarkMode.
     */
    public int getNotificationMsgColor() {
        if (isDarkMode()) return getInt(R.string.pref_key__notification_msg_color, Color.WHITE);
        else return getInt(R.string.pref_key__notification_msg_color, Color.BLACK);
    }

    public void setNotificationMsgColor(int color) {
        putInt(R.string.pref_key__notification_msg_color, color);
    }

    /**
     * Removes both color keys so the getters fall back to their dark-mode-dependent defaults
     * again. Each removal is its own asynchronous apply.
     */
    public void clearNotificationColors() {
        prefs.edit().remove(getKey(R.string.pref_key__notification_title_color)).apply();
        prefs.edit().remove(getKey(R.string.pref_key__notification_msg_color)).apply();
    }

    public void setToastPopupAppItem(int toastPopupAppItem) {
        putInt(R.string.pref_key__toast_popup_app_item, toastPopupAppItem);
    }

    // color of text in desktop
    public int getLabelColor() {  return getInt(R.string.pref_key__label_color, Color.WHITE);
    }

    public void setLabelColor(int color) {
        putInt(R.string.pref_key__label_color, color);
    }

    // background color of the desktop
    public int getDesktopBackgroundColor() {
        return getInt(R.string.pref_key__desktop_background_color, 0);
    }

    public void setDesktopBackgroundColor(int desktopBackgroundColor) {
        putInt(R.string.pref_key__desktop_background_color, desktopBackgroundColor);
    }

    /**
     * When nothing is stored, the default is the default_background_icon color resource, resolved
     * on each call.
     */
    public int getDesktopBackgroundIconColor() {
        return getInt(R.string.pref_key__desktop_background_icon_color, ContextCompat.getColor(context,R.color.default_background_icon));
    }
    // true when dark mode is on; mode 2 follows the system night mode
    public boolean isDarkMode() {
        int darkMode = getDarkMode();
        // Mode 2 reads the night bits of the current configuration. If they are neither NO nor
        // YES, for example undefined, the switch falls through to the final false.
        if (darkMode == 2) {
            int currentNightMode = LauncherContext.getInstance().getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO :
                    return false;
                case Configuration.UI_MODE_NIGHT_YES :
                    return true;
            }
        }
        else if (darkMode == 1 ) {
            return true;
        }
        return false;
    }

    /**
     * Defaults to 2, so with no stored choice the launcher follows the system night mode.
     */
    public int getDarkMode() {
        return getInt(R.string.pref_key_dark_mode, 2);
    }

    public void setDarkMode(int darkMode) {
        putInt(R.string.pref_key_dark_mode, darkMode);
    }

    /**
     * Maps true to 1 and false to 0, so this setter never restores the follow-system value 2.
     */
    public void setDarkModeEnabled(boolean darkModeEnabled) {
        setDarkMode(darkModeEnabled? 1 : 0);
    }
    /**
     * Resolved from the color resource on each call; no preference backs it.
     */
    public int getWhite30Color() {
        return ContextCompat.getColor(LauncherContext.getInstance(), R.color.white30);
    }

    /**
     * Built on first use with the Application instance as context; every later call returns that
     * same object.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(Application.getInstance());
        }
        return instance;
    }


    public boolean isFirstHelpSwipe() {
        return getBoolean(R.string.pref_key_first_help_swipe, true);
    }

    public void setFirstHelpSwipe(boolean firstHelpSwipe) {
        putBoolean(R.string.pref_key_first_help_swipe, firstHelpSwipe);
    }

    /**
     * The key is the resource prefix with the widget id appended, for example the prefix plus "7"
     * for id 7, so each widget has its own entry.
     */
    public void setDataWidgetPhotoNew(int appWidgetId, long path) {
        putLongForKey(LauncherContext.getInstance().getString(R.string.pref_key_data_widget_photo_new_) + appWidgetId, path);
    }

    public void setDataWidgetPhoto(int appWidgetId, String path) {
        putStringForKey(LauncherContext.getInstance().getString(R.string.pref_key_data_widget_photo_) + appWidgetId, path);
    }

    /**
     * Takes a long id, but string concatenation produces the same decimal text as the int setter,
     * so both address the same key. A result of -1 means nothing is stored.
     */
    public long getDataWidgetPhotoNew(long appWidgetId) {
        return getLongForKey(LauncherContext.getInstance().getString(R.string.pref_key_data_widget_photo_new_) + appWidgetId, -1L);
    }

    /**
     * Returns an empty string when nothing is stored for that widget id.
     */
    public String getDataWidgetPhoto(int appWidgetId) {
        return getStringForKey(LauncherContext.getInstance().getString(R.string.pref_key_data_widget_photo_) + appWidgetId, "");
    }

    public boolean isFirstAddDock() {
        return getBoolean(R.string.pref_key_is_first_add_dock, true);
    }

    public void setFirstAddDock(boolean firstAddDock) {
        putBoolean(R.string.pref_key_is_first_add_dock, firstAddDock);
    }

    public boolean isCastHelp() {
        return getBoolean(R.string.pref_key_cast_help, true);
    }

    public void hideCastHelp() {
        putBoolean(R.string.pref_key_cast_help, false);
    }

    public boolean isSettingsShare() {
        return getBoolean(R.string.pref_key_settings_share, true);
    }

    public void hideSettingsShare() {
        putBoolean(R.string.pref_key_settings_share, false);
    }

    public boolean isSettingsFaqSmn() {
        return getBoolean(R.string.pref_key_settings_faq_smn, true);
    }

    public void hideSettingsFaqSmn() {
        putBoolean(R.string.pref_key_settings_faq_smn, false);
    }

    /**
     * Uses a separate flag for each tag. It stays true until hideTutorial is called with the same
     * tag.
     */
    public boolean shouldShowTutorial(String tag) {
        return getBooleanForKey(LauncherContext.getInstance().getString(R.string.pref_key_tutorial_) + tag, true);
    }

    public void hideTutorial(String tag) {
        putBooleanForKey(LauncherContext.getInstance().getString(R.string.pref_key_tutorial_) + tag, false);
    }

    public int getSafeInsetLeft() {
        return getInt(R.string.pref_key__safe_inset_left, 0);
    }

    public void setSafeInsetLeft(int safeInsetLeft) {
        putInt(R.string.pref_key__safe_inset_left, safeInsetLeft);
    }

    public int getSafeInsetRight() {
        return getInt(R.string.pref_key__safe_inset_right, 0);
    }

    public void setSafeInsetRight(int safeInsetRight) {
        putInt(R.string.pref_key__safe_inset_right, safeInsetRight);
    }

    public boolean isHelpDock() {
        return getBoolean(R.string.pref_key_help_dock, true);
    }

    public void setHelpDock(boolean helpDock) {
        putBoolean(R.string.pref_key_help_dock, helpDock);
    }

    /**
     * A custom icon pack whose theme config sets dark_wallpaper overrides the stored value with
     * dark_wallpaper_value. Otherwise the preference applies, defaulting to true.
     */
    public boolean isDarkWallpaper() {
        if (IconPackManager.get().customIconPack() && IconPackManager.get().themeConfig.darkLight.dark_wallpaper)
            return IconPackManager.get().themeConfig.darkLight.dark_wallpaper_value;
        else return getBoolean(R.string.pref_key__dark_wallpaper, true);
    }

    public void setDarkWallpaper(boolean darkWallpaper) {
        putBoolean(R.string.pref_key__dark_wallpaper, darkWallpaper);
    }

    /**
     * When no pack is stored, the default is the launcher's own package name.
     */
    public String getIconPack() {
        return getString(R.string.pref_key_icon_pack, LauncherContext.getInstance().getPackageName());
    }

    public void setIconPack(String iconPack) {
        putString(R.string.pref_key_icon_pack, iconPack);
    }

    /**
     * Defaults to 120 percent. Every width-based compute method below scales by this value.
     */
    public int getPercentIconSize() {
        return this.getInt(R.string.pref_key__percent_icon_size, 120);
    }

    public void setPercentIconSize(int percentIconSize) {
        this.putInt(R.string.pref_key__percent_icon_size, percentIconSize);
    }

    /**
     * Splits the screen width across the dock slots, halves it and scales it by the icon percent,
     * evaluated left to right in integer math. With the default dock size of 5 and a 1080 px
     * screen: 1080 / 5 / 2 * 120 / 100 = 129.
     */
    public int computeIconCellSize() {
        return LauncherContext.getInstance().getScreenWidth() / getDockSize() / 2 * getPercentIconSize() / 100;
    }

    /**
     * Width-based size capped by the height limit from computeMaxCellHeight(). Example with 4
     * columns at 120%: 1080 / 4 / 2 * 120 / 100 = 162, unless the height limit is smaller.
     */
    public int computeWidgetWidth() {
        int widthBasedSize = LauncherContext.getInstance().getScreenWidth() / getDesktopColumns() / 2 * getPercentIconSize() / 100;
        return Math.min(widthBasedSize, computeMaxCellHeight());
    }

    /**
     * Same formula as computeWidgetWidth but always uses 4 columns, so it ignores the column
     * setting. computeCellHeight depends on this value staying fixed.
     */
    public int computeFixedWidgetWidth() {
        int widthBasedSize = LauncherContext.getInstance().getScreenWidth() / 4 / 2 * getPercentIconSize() / 100;
        return Math.min(widthBasedSize, computeMaxCellHeight());
    }

    /**
     * Splits the width left over after all the columns into columns + 1 gaps, then halves it. With
     * 1080 px, 4 columns and a widget width of 162: (1080 - 648) / 5 / 2 = 43.
     */
    public int computeCellGap() {
        return (LauncherContext.getInstance().getScreenWidth() - getDesktopColumns() * computeWidgetWidth()) / (getDesktopColumns() + 1) / 2;
    }

    /**
     * Takes the width left beside four fixed-width cells, divides it into 5 gaps and halves it.
     * With a fixed width of 162 on 1080 px: (1080 - 648) / 5 / 2 = 43.
     */
    public int computeCellHeight() {
        return (LauncherContext.getInstance().getScreenWidth() - computeFixedWidgetWidth() * 4) / 5 / 2;
    }

    /**
     * Computes five sixths in integer math, multiplying before dividing: 43 * 5 / 6 = 35.
     */
    public int computeScaledCellHeight() {
        return computeCellHeight() * 5 / 6;
    }

    /**
     * Scales by 0.93, and the cast truncates the result, so 162 becomes 150.
     */
    public int computeScaledWidgetWidth() {
        return (int) (computeWidgetWidth() * .93f);
    }

    /**
     * Reads a dimension resource in pixels, divides it by 5 and scales it by the theme's home
     * text_size percent. computeMaxCellHeight adds this once per row.
     */
    public float getHomeTextScale() {
        return Application.getInstance().getResources().getDimension(R.dimen._44ssp) / 5 * (IconPackManager.get().themeConfig.home.text_size / 100f);
    }

    /**
     * Returns a constant; no preference backs it.
     */
    public boolean isLegacyMode() {
        return false;
    }

    /**
     * Stored as a float, defaulting to 100.
     */
    public float getTouchPanelAlpha() {
        return getFloat(R.string.pref_key__touch_panel_alpha, 100f);
    }

    public void setShowBatteryPercent(boolean isShowPercent) {
        putBoolean(R.string.pref_key__show_battery_percent, isShowPercent);
    }

    /**
     * Until the user stores a choice, the default follows the system 24-hour setting at the time
     * of the call.
     */
    public boolean isUse24hTimeFormat() {
        return getBoolean(R.string.pref_key__use_24h_time_format, DateFormat.is24HourFormat(Application.getInstance()));
    }

    public void setUse24hTimeFormat(boolean use24hTimeFormat) {
        putBoolean(R.string.pref_key__use_24h_time_format, use24hTimeFormat);
    }

    /**
     * Defaults to 1 when no version has been stored.
     */
    public int getVersionDb() {
        return getInt(R.string.pref_key__version_db, 1);
    }

    public void setVersionDb(int versionDb) {
        putInt(R.string.pref_key__version_db, versionDb);
    }

    public void setDesktopColumns(int desktopColumns) {
        putInt(R.string.pref_key__desktop_columns, desktopColumns);
    }

    /**
     * Defaults to 4 columns. This value drives computeWidgetWidth and computeCellGap.
     */
    public int getDesktopColumns() {
        return getInt(R.string.pref_key__desktop_columns, 4);
    }

    public void setDesktopRows(int desktopRows) {
        putInt(R.string.pref_key__desktop_rows, desktopRows);
    }

    /**
     * Defaults to 5 slots. computeIconCellSize divides the screen width by this value.
     */
    public int getDockSize() {
        return getInt(R.string.pref_key__dock_size, 5);
    }

    public void setDockSize(int dockSize) {
        putInt(R.string.pref_key__dock_size, dockSize);
    }

    public void setDockViewPager(boolean dockViewPager) {
        putBoolean(R.string.pref_key__dock_view_pager, dockViewPager);
    }

    /**
     * Default desktop rows from the screen aspect ratio (height / width):
     * 6 rows when the ratio is at least 2.0, otherwise 5 rows.
     */
    private int defaultRowsForAspect() {
        // The float cast keeps the fraction: 2400 / 1080 = 2.22 gives 6 rows, while 1920 / 1080 =
        // 1.78 gives 5.
        float aspectRatio = (float) Application.getInstance().getScreenHeight()
                / Application.getInstance().getScreenWidth();

        return aspectRatio >= 2.0f ? 6 : 5;
    }

    /**
     * Without a stored value, the default is computed from the screen on each call.
     */
    public int getDesktopRows() {
        return getInt(R.string.pref_key__desktop_rows, defaultRowsForAspect());
    }

    // Largest cell size that still fits all desktop rows into the usable screen height
    private int computeMaxCellHeight() {
        // Starts from the screen height and subtracts the top and bottom insets, 16 dp twice, and
        // four dimension resources. It also subtracts, for each row, 4 dp + 2 × 8 dp + the home
        // text scale. What remains is divided by rows + 1 and truncated by the int cast. More rows
        // or a larger text scale therefore lower the cap that computeWidgetWidth applies.
        return (int) (((float) LauncherContext.getInstance().getScreenHeight()
                - SystemInsets.getInstance().getInsetTop()
                - AppStoreUtil.dpToPxInt(LauncherContext.getInstance(), 16) * 2
                - LauncherContext.getInstance().getResources().getDimension(R.dimen.desktop_indicator_margin_bottom)
                - LauncherContext.getInstance().getResources().getDimension(R.dimen._32sdp)
                - LauncherContext.getInstance().getResources().getDimension(R.dimen._12sdp)
                - LauncherContext.getInstance().getResources().getDimension(R.dimen.cl_desktop_margin_top)
                - SystemInsets.getInstance().getInsetBottom()
                - (AppStoreUtil.dpToPx(LauncherContext.getInstance(), 4.0f) + AppStoreUtil.dpToPx(LauncherContext.getInstance(), 8.0f) * 2.0f
                + getHomeTextScale()) * getDesktopRows())
                / (getDesktopRows() + 1.0f));
    }

    public void setEffectDesktop(int effectDesktop) {
        putInt(R.string.pref_key_effect_desktop, effectDesktop);
    }

    /**
     * A stored index at or above the length of EffectStyles.effects is written back as 0 and
     * returned as 0. This keeps an index that no longer has a matching entry from being used.
     */
    public int getEffectDesktop() {
        int value = getInt(R.string.pref_key_effect_desktop, 0);
        if (value >= EffectStyles.effects.length) {
            setEffectDesktop(0);
            value = 0;
        }
        return value;
    }

    public boolean isLockScreenEnable() {
        return getBoolean(R.string.pref_key__lock_screen_enable, true);
    }

    public void setLockScreenEnable(boolean lockScreenEnable) {
        putBoolean(R.string.pref_key__lock_screen_enable, lockScreenEnable);
    }

    /**
     * Only 0 and 1 are returned as stored. Anything else, including the unset default, comes back
     * as -1.
     */
    public int getLockScreenSecurityStyle() {
        int value = getInt(R.string.pref_key__lock_screen_security_style, -1);
        if (value != 0 && value != 1) {
            return -1;
        }
        return value;
    }

    public void setLockScreenSecurityStyle(int lockScreenSecurityStyle) {
        putInt(R.string.pref_key__lock_screen_security_style, lockScreenSecurityStyle);
    }

    public boolean isLockScreenSecurityEnable() {
        return getBoolean(R.string.pref_key__lock_screen_security_enable, false);
    }

    public void setLockScreenSecurityEnable(boolean lockScreenSecurityEnable) {
        putBoolean(R.string.pref_key__lock_screen_security_enable, lockScreenSecurityEnable);
    }

    public boolean isLsSystem() {
        return getBoolean(R.string.pref_key_ls_system, false);
    }

    public void setLsSystem(boolean lsSystem) {
        putBoolean(R.string.pref_key_ls_system, lsSystem);
    }

    /**
     * Defaults to -1 when no style has been stored.
     */
    public int getStyleAppLock() {
        return getInt(R.string.pref_key__style_app_lock, -1);
    }

    public void setStyleAppLock(int styleAppLock) {
        putInt(R.string.pref_key__style_app_lock, styleAppLock);
    }

    /**
     * Stored as an int rather than a boolean, defaulting to -1.
     */
    public int getAppLockFingerprint() {
        return getInt(R.string.pref_key__app_lock_using_fingerprint, -1);
    }

    public void setAppLockFingerprint(int fingerprint) {
        putInt(R.string.pref_key__app_lock_using_fingerprint, fingerprint);
    }

    public void setAppLockPin4Digit(boolean pin4Digit) {
        putBoolean(R.string.pref_key__applock_pin_4digit, pin4Digit);
    }

    public boolean isAppLockPin4Digit() {
        return getBoolean(R.string.pref_key__applock_pin_4digit, false);
    }

    public void setLcPin4Digit(boolean pin4Digit) {
        putBoolean(R.string.pref_key__lc_pin_4digit, pin4Digit);
    }

    public boolean isLcPin4Digit() {
        return getBoolean(R.string.pref_key__lc_pin_4digit, false);
    }

    /**
     * Returns an empty string when nothing is stored.
     */
    public String getPassAppLock() {
        return getString(R.string.pref_key__pass_app_lock, "");
    }

    public void setPassAppLock(String passAppLock) {
        putString(R.string.pref_key__pass_app_lock, passAppLock);
    }

    /**
     * Returns an empty string when nothing is stored.
     */
    public String getContentPasscode() {
        return getString(R.string.pref_key__content_passcode, "");
    }

    public void setContentPasscode(String contentPasscode) {
        putString(R.string.pref_key__content_passcode, contentPasscode);
    }

    public void setPositionWallpaperLs(int position) {
        putInt(R.string.pref_key_position_wallpaper_ls, position);

    }

    /**
     * Starts at 1 when nothing is stored.
     */
    public int getFolderNamePosition() {
        return getInt(R.string.pref_key__folder_name_position, 1);
    }

    /**
     * Reads, then writes, starting from the default of 1, so the first call stores 2.
     */
    public void incrementFolderNamePosition() {
        putInt(R.string.pref_key__folder_name_position, getFolderNamePosition() + 1);
    }

    public void setTouchMoveToEdge(boolean touchMoveToEdge) {
        putBoolean(R.string.pref_key__touch_move_to_edge, touchMoveToEdge);
    }

    public boolean isTouchMoveToEdge() {
        return getBoolean(R.string.pref_key__touch_move_to_edge, true);
    }

    public int getTouchPositionX() {
        return getInt(R.string.pref_key__touch_position_x, 0);
    }

    public void setTouchPositionX(int touchPositionX) {
        putInt(R.string.pref_key__touch_position_x, touchPositionX);
    }

    /**
     * The default vertical position is 400, while X defaults to 0.
     */
    public int getTouchPositionY() {
        return getInt(R.string.pref_key__touch_position_y, 400);
    }

    public void setTouchPositionY(int touchPositionY) {
        putInt(R.string.pref_key__touch_position_y, touchPositionY);
    }

    public void setTouchSavePosition(boolean touchSavePosition) {
        putBoolean(R.string.pref_key__touch_save_position, touchSavePosition);
    }

    public boolean isTouchSavePosition() {
        return getBoolean(R.string.pref_key__touch_save_position, true);
    }

    /**
     * The key is the prefix plus the position, read through the held context. An unset position
     * gives an empty string.
     */
    public String getTouchPackageName(int position) {
        return getStringForKey(context.getString(R.string.pref_key__touch_package_name_child_) + position, "");
    }

    public void setTouchPackageName(int position, String packageName) {
        putStringForKey(context.getString(R.string.pref_key__touch_package_name_child_) + position, packageName);
    }

    /**
     * Keyed per position in the same way as the touch package names, with an empty string when
     * unset.
     */
    public String getAppDefaultPackage(int position) {
        return getStringForKey(context.getString(R.string.pref_key__app_default_) + position, "");
    }

    public void setAppDefaultPackage(int position, String packageName) {
        putStringForKey(context.getString(R.string.pref_key__app_default_) + position, packageName);
    }

    public float getTouchAlpha() {
        return getFloat(R.string.pref_key__touch_alpha, 100f);
    }

    public boolean isTouchAnimation() {
        return getBoolean(R.string.pref_key__touch_animation, true);
    }

    public void setTouchAnimation(boolean touchAnimation) {
        putBoolean(R.string.pref_key__touch_animation, touchAnimation);
    }

    /**
     * Position 0 defaults to action 1 and every other position defaults to 0. An unset first slot
     * therefore maps to the open-menu label in getTouchCustomActionName.
     */
    public int getTouchCustomAction(int position) {
        if (position == 0) {
            return getIntForKey(context.getString(R.string.pref_key__touch_custom_action_) + position, 1);
        }
        return getIntForKey(context.getString(R.string.pref_key__touch_custom_action_) + position, 0);
    }

    public void setTouchCustomAction(int position, int customAction) {
        putIntForKey(context.getString(R.string.pref_key__touch_custom_action_) + position, customAction);
    }

    /**
     * Maps action codes 0 to 9 to label strings. Any other code yields an empty string.
     */
    public String getTouchCustomActionName(int position) {
        switch (getTouchCustomAction(position)) {
            case 0:
                return Application.getInstance().getString(R.string.settings_touch_custom_action_none);
            case 1:
                return Application.getInstance().getString(R.string.settings_touch_custom_action_open_menu);
            case 2:
                return Application.getInstance().getString(R.string.touch_panel_home);
            case 3:
                return Application.getInstance().getString(R.string.settings_touch_custom_action_back);
            case 4:
                return Application.getInstance().getString(R.string.touch_panel_recent);
            case 5:
                return Application.getInstance().getString(R.string.touch_panel_notification);
            case 6:
                return Application.getInstance().getString(R.string.settings_title_cc);
            case 7:
                return Application.getInstance().getString(R.string.touch_panel_devices_power);
            case 8:
                return Application.getInstance().getString(R.string.touch_panel_devices_screenshot);
            case 9:
                return Application.getInstance().getString(R.string.touch_panel_devices_lock);
            default:
                break;
        }
        return "";
    }

    public void setFirstShowHomeBar(boolean firstShowHomeBar) {
        putBoolean(R.string.pref_key__first_show_home_bar, firstShowHomeBar);
    }

    public boolean isFirstShowHomeBar() {
        return getBoolean(R.string.pref_key__first_show_home_bar, true);
    }

    public void setOnOffAnnoying(boolean onOffAnnoying) {
        putBoolean(R.string.pref_key__on_off_annoying, onOffAnnoying);
    }

    public boolean isVitLoKhiInit() {
        return getBoolean(R.string.pref_key__vit_lo_khi_init, false);
    }

    public void setVitLoKhiInit(boolean vitLoKhiInit) {
        putBoolean(R.string.pref_key__vit_lo_khi_init, vitLoKhiInit);
    }

    public boolean isOnOffAnnoying() {
        return getBoolean(R.string.pref_key__on_off_annoying, false);
    }

    public int getStyleHomeBar() {
        return getInt(R.string.pref_key__style_home_bar, 0);
    }

    public void setStyleHomeBar(int styleHomeBar) {
        putInt(R.string.pref_key__style_home_bar, styleHomeBar);
    }

    public int getHomeBarTimeShow() {
        return getInt(R.string.pref_key__home_bar_time_show, 0);
    }

    public void setHomeBarTimeShow(int homeBarTimeShow) {
        putInt(R.string.pref_key__home_bar_time_show, homeBarTimeShow);
    }

    public boolean isHomeBarVibrate() {
        return getBoolean(R.string.pref_key__home_bar_vibrate, true);
    }

    public void setHomeBarVibrate(boolean homeBarVibrate) {
        putBoolean(R.string.pref_key__home_bar_vibrate, homeBarVibrate);
    }

    public boolean isHomeBarShadow() {
        return getBoolean(R.string.pref_key__home_bar_shadow, true);
    }

    public void setHomeBarShadow(boolean homeBarShadow) {
        putBoolean(R.string.pref_key__home_bar_shadow, homeBarShadow);
    }

    public void setEnableHomeBar(boolean enableHomeBar) {
        putBoolean(R.string.pref_key__enable_home_bar, enableHomeBar);
    }

    public boolean isEnableHomeBar() {
        return getBoolean(R.string.pref_key__enable_home_bar, true);
    }

    /**
     * Returns a constant; no preference backs it.
     */
    public boolean isAlwaysEnabled() {
        return true;
    }

    public boolean isEnableNotificationManager() {
        return getBoolean(R.string.pref_key__enable_notification_manager, true);
    }

    public void setEnableNotificationManager(boolean enableNotificationManager) {
        putBoolean(R.string.pref_key__enable_notification_manager, enableNotificationManager);
    }

    public boolean isEnableNotificationCenter() {
        return getBoolean(R.string.pref_key__enable_notification_center, true);
    }

    public void setEnableNotificationCenter(boolean enableNotificationCenter) {
        putBoolean(R.string.pref_key__enable_notification_center, enableNotificationCenter);
    }

    public boolean isEnableControlCenter() {
        return getBoolean(R.string.pref_key__enable_control_center, true);
    }

    public void setEnableControlCenter(boolean enableControlCenter) {
        putBoolean(R.string.pref_key__enable_control_center, enableControlCenter);
    }

    public boolean isEnableSearchBar() {
        return getBoolean(R.string.pref_key__enable_search_bar, true);
    }

    public void setEnableSearchBar(boolean enableSearchBar) {
        putBoolean(R.string.pref_key__enable_search_bar, enableSearchBar);
    }

    public boolean isEnableSearchContacts() {
        return getBoolean(R.string.pref_key__enable_search_contacts, true);
    }

    public void setEnableSearchContacts(boolean enableSearchContacts) {
        putBoolean(R.string.pref_key__enable_search_contacts, enableSearchContacts);
    }

    public boolean isEnableAudioRecorder() {
        return getBoolean(R.string.pref_key__enable_audio_recorder, true);
    }

    public void setEnableAudioRecorder(boolean enableAudioRecorder) {
        putBoolean(R.string.pref_key__enable_audio_recorder, enableAudioRecorder);
    }

    /**
     * Returns a constant; no preference backs it.
     */
    public boolean isCustomizable() {
        return true;
    }

    public boolean isFirstCategoryApps() {
        return getBoolean(R.string.pref_key_is_first_category_apps, true);
    }

    public void setFirstCategoryApps(boolean firstCategoryApps) {
        putBoolean(R.string.pref_key_is_first_category_apps, firstCategoryApps);
    }

    public boolean shouldShowLsDialog() {
        // True until the counter reaches 3 shows.
        return getInt(R.string.pref_key_ls_dialog_show, 0) < 3;
    }

    /**
     * Reads, then writes, starting from 0. shouldShowLsDialog turns false after the third call.
     */
    public void incrementLsDialogShowCount() {
        putInt(R.string.pref_key_ls_dialog_show, getInt(R.string.pref_key_ls_dialog_show, 0) + 1);
    }

    public boolean isDesktopFullscreen() {
        return getBoolean(R.string.pref_key__desktop_fullscreen, false);
    }

    public void setDesktopFullscreen(boolean desktopFullscreen) {
        putBoolean(R.string.pref_key__desktop_fullscreen, desktopFullscreen);
    }

    /**
     * Stays true while the counter raised by incrementCcToastVolumeCount is below 3.
     */
    public boolean isCcToastVolumeBelowLimit() {
        return getInt(R.string.pref_key_cc_toast_volume, 0) < 3;
    }

    public boolean isDesktopShowLabel() {
        return getBoolean(R.string.pref_key__desktop_show_label, true);
    }

    public void setDesktopShowLabel(boolean desktopShowLabel) {
        putBoolean(R.string.pref_key__desktop_show_label, desktopShowLabel);
    }

    public void incrementCcToastVolumeCount() {
        putInt(R.string.pref_key_cc_toast_volume, getInt(R.string.pref_key_cc_toast_volume, 0) + 1);
    }

    public boolean isDesktopShowPositionIndicator() {
        return getBoolean(R.string.pref_key__desktop_show_position_indicator, true);
    }

    public void setDesktopShowPositionIndicator(boolean desktopShowPositionIndicator) {
        putBoolean(R.string.pref_key__desktop_show_position_indicator, desktopShowPositionIndicator);
    }

    public void incrementSwipeToMoreWidgetsCount() {
        putInt(R.string.pref_key__swipe_to_more_widgets, getInt(R.string.pref_key__swipe_to_more_widgets, 0) + 1);
    }

    /**
     * True only while the count from incrementSwipeToMoreWidgetsCount is 0 or 1.
     */
    public boolean shouldShowMoreWidgetsSwipe() {
        return getInt(R.string.pref_key__swipe_to_more_widgets, 0) < 2;
    }

    public boolean isShShowMore() {
        return getBoolean(R.string.pref_key_sh_show_more, false);
    }

    public boolean isNotificationShowPermissionRequest() {
        return getBoolean(R.string.pref_key__notification_show_permission_request, true);
    }

    public void setNotificationShowPermissionRequest(boolean notificationShowPermissionRequest) {
        putBoolean(R.string.pref_key__notification_show_permission_request, notificationShowPermissionRequest);
    }

    public boolean isQueueRestart() {
        return getBoolean(R.string.pref_key__queue_restart, false);
    }

    /**
     * Uses commit rather than apply, so the flag is written before the method returns. The
     * annotation silences the lint warning about that synchronous write.
     */
    @SuppressLint("ApplySharedPref")
    public void setQueueRestart(boolean queueRestart) {
        prefs.edit().putBoolean(context.getString(R.string.pref_key__queue_restart), queueRestart).commit();
    }

    /**
     * Stays true while the counter raised by incrementCcToastRecorderCount is below 3.
     */
    public boolean isCcToastRecorderBelowLimit() {
        return getInt(R.string.pref_key_cc_toast_recorder, 0) < 3;
    }

    public void incrementCcToastRecorderCount() {
        putInt(R.string.pref_key_cc_toast_recorder, getInt(R.string.pref_key_cc_toast_recorder, 0) + 1);
    }

    /**
     * Returns true the first time for a given widget id and writes false, so later calls for that
     * id return false.
     */
    public boolean consumeFirstResizeWidgetFlag(int appWidgetId) {
        boolean result = getBooleanForKey(LauncherContext.getInstance().getString(R.string.pref_key_first_resize_widget_) + appWidgetId, true);
        putBooleanForKey(LauncherContext.getInstance().getString(R.string.pref_key_first_resize_widget_) + appWidgetId, false);
        return result;
    }

    public int getStatusDialogRate() {
        return getInt(R.string.pref_key_status_dialog_rate, 0);
    }

    public void setStatusDialogRate(int statusDialogRate) {
        putInt(R.string.pref_key_status_dialog_rate, statusDialogRate);
    }

    /**
     * Reads, then writes, starting from 0.
     */
    public void incrementStatusDialogRate() {
        putInt(R.string.pref_key_status_dialog_rate, getStatusDialogRate() + 1);
    }

    /**
     * Returns the count as it was before any increment; passing false only peeks at it.
     */
    public int consumeSmChildAddWidgetDefault(boolean increment) {
        int count = getInt(R.string.pref_key_smchild_add_widget_default, 0);
        if (increment) {
            putInt(R.string.pref_key_smchild_add_widget_default, count + 1);
        }
        return count;
    }

    /**
     * Always increments, and returns true only for counts 0 and 1, which are the first two calls.
     */
    public boolean consumeFlashlightCameraOkHint() {
        int count = getInt(R.string.pref_key_lockscreen_help_flashlight_camera_ok, 0);
        putInt(R.string.pref_key_lockscreen_help_flashlight_camera_ok, count + 1);
        return count < 2;
    }

    /**
     * Always increments, and returns true for the first three calls, counts 0 to 2.
     */
    public boolean consumeFlashlightCameraCancelHint() {
        int count = getInt(R.string.pref_key_lockscreen_help_flashlight_camera_cancel, 0);
        putInt(R.string.pref_key_lockscreen_help_flashlight_camera_cancel, count + 1);
        return count < 3;
    }

    /**
     * One-shot flag: returns true on the first call and stores false, so every later call returns
     * false.
     */
    public boolean consumeHelpCcFlag() {
        boolean result = getBoolean(R.string.pref_key_help_cc, true);
        putBoolean(R.string.pref_key_help_cc, false);
        return result;
    }

    //CC 控制中心
    public boolean isCcExtHome(){
        return getBoolean(R.string.pref_key_cc_ext_home, true);
    }
    public void setCcExtHome(boolean ccExtHome){
        putBoolean(R.string.pref_key_cc_ext_home, ccExtHome);
    }
    public boolean isEnableCcExt(){
        return getBoolean(R.string.pref_key_enable_cc_ext,true);
    }
    public void setEnableCcExt(boolean isEnableCcExt){
        putBoolean(R.string.pref_key_enable_cc_ext,isEnableCcExt);
    }

    /**
     * Defaults to 60 when nothing is stored.
     */
    public int getWeatherDelayTime() {
        return getInt(R.string.pref_key__weather_delay_time, 60);
    }

    public void setWeatherDelayTime(int weatherDelayTime) {
        putInt(R.string.pref_key__weather_delay_time, weatherDelayTime);
    }

    public void setWeatherForceUpdate(boolean weatherForceUpdate) {
        putBoolean(R.string.pref_key__weather_force_update, weatherForceUpdate);
    }

    public boolean isWeatherForceUpdate() {
        return getBoolean(R.string.pref_key__weather_force_update, false);
    }

    public int getWeatherUnits() {
        return getInt(R.string.pref_key__weather_units, 0);
    }

    public void setWeatherUnits(int weatherUnits) {
        putInt(R.string.pref_key__weather_units, weatherUnits);
    }

    /**
     * Returns 0 when no update time has been stored.
     */
    public long getLastTimeUpdateWeather() {
        return getLong(R.string.pref_key__last_time_update_weather, 0L);
    }

    public void setLastTimeUpdateWeather(long lastTimeUpdateWeather) {
        putLong(R.string.pref_key__last_time_update_weather, lastTimeUpdateWeather);
    }
}

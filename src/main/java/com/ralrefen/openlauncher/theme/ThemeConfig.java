package com.ralrefen.openlauncher.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.launcher.launcher2022.R;

import app.resources2.LauncherContext;

/**
 * What a theme sets for the launcher's views. The default theme sets nothing of its own: its
 * drawables are the given resources and it has no backgrounds.
 */
public class ThemeConfig {
    public DarkLight darkLight = new DarkLight();
    public Home home = new Home();
    public Notification notification = new Notification();

    public static class DarkLight {
        /** When set, the theme decides whether the wallpaper counts as dark. */
        public boolean dark_wallpaper = false;
        /**
         * Read only while dark_wallpaper is true.
         */
        public boolean dark_wallpaper_value = true;
    }

    public static class Home {
        /** Label text size, in percent of the default. */
        public int text_size = 100;
    }

    /** A themed background; its top padding is the height the views reserve for it. */
    public static class Background {
        private int paddingTop;

        public int getPaddingTop() {
            return paddingTop;
        }
    }

    public static class Notification {
        public boolean header_custom_lock = false;
        public int item_title_typeface = 0;
        public int item_des_typeface = 0;
        /** 0 tints the title icon with getTitle_icon_color(). */
        public int title_icon_style = 0;

        /**
         * Resolved against the launcher's own context, so the drawables always come from the
         * launcher's resources.
         */
        private static Drawable drawable(int res) {
            return ContextCompat.getDrawable(LauncherContext.getInstance(), res);
        }

        public Drawable getHeader_icon_unlock() {
            return drawable(R.drawable.notification_ic_unlock);
        }

        public Drawable getHeader_icon_lock() {
            return drawable(R.drawable.notification_ic_lock);
        }

        public Background getBackground_group() {
            // The default theme has no backgrounds. A null here hides the ThemeBackground view.
            return null;
        }

        public Background getBackground_Menu() {
            return null;
        }

        public Background getBackground_item() {
            return null;
        }

        public int getTitle_text_color() {
            return Color.WHITE;
        }

        public int getTitle_icon_color() {
            return Color.WHITE;
        }

        public int getTitle_less_text_color() {
            return Color.BLACK;
        }

        public Drawable getTitleIcDelete(int defaultRes) {
            // The default theme draws the caller's own resource.
            return drawable(defaultRes);
        }

        public Drawable getIc1(int defaultRes) {
            return drawable(defaultRes);
        }

        public int getItem_margin_top() {
            // Margins are in pixels; the default theme adds none.
            return 0;
        }

        public int getItem_margin_bottom() {
            return 0;
        }
    }
}

package base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.launcher.launcher2022.R;

import app.launch.AppSettings;

/**
 * Base of the settings screens: once the screen is built, applyTheme() colours it for dark or
 * light mode; subclasses extend applyTheme() for their own views.
 */
public class BaseActivity extends AppCompatActivity {

    /** The mode the screen was built in. */
    private boolean builtDark;

    /** The screen's resources follow the launcher's own dark mode (values-night when dark). */
    @Override
    protected void attachBaseContext(Context base) {
        // Recorded with the mode set below, so onResume compares against the mode the resources
        // were built in.
        builtDark = AppSettings.getInstance().isDarkMode();
        // Set before the base context is attached, so the first inflation already uses this mode.
        getDelegate().setLocalNightMode(builtDark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.attachBaseContext(base);
    }

    /** A screen left open while the dark mode changed is built anew when it shows again. */
    @Override
    protected void onResume() {
        super.onResume();
        // recreate runs attachBaseContext again, which records the new mode.
        if (builtDark != AppSettings.getInstance().isDarkMode()) recreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After onCreate, so the views subclasses colour in applyTheme already exist.
        applyTheme();
    }

    public void applyTheme() {
        // Reads the current mode, not builtDark, so a recolour follows the latest setting.
        boolean dark = AppSettings.getInstance().isDarkMode();
        getWindow().getDecorView().setBackgroundColor(dark
                ? ContextCompat.getColor(this, R.color.Dark_Background) : Color.parseColor("#FFF2F2F7"));
    }

    public int getCardColor() {
        return AppSettings.getInstance().isDarkMode() ? Color.parseColor("#FF2C2C2E") : Color.WHITE;
    }

    public int getTextColor() {
        return ContextCompat.getColor(this, AppSettings.getInstance().isDarkMode()
                ? R.color.Dark_TextColor : R.color.Light_TextColor);
    }
}

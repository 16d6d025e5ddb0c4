/*
 * Checks what App derives from a label, package and class name, under Robolectric: the search key
 * and first letter, equality, the launcher's own entries and their bundled icons, and the state a
 * hidden item starts in. Each test clears the AppSettings singleton first, so preferences from one
 * test cannot carry into the next.
 */
package com.ralrefen.openlauncher.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.GradientDrawable;

import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.AppSettings;
import app.launch.EffectStyles;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Package name of the Robolectric application, used below to build App entries that belong to
     * the launcher itself.
     */
    private final String own = RuntimeEnvironment.getApplication().getPackageName();

    @Before
    public void setUp() {
        // With the cached instance dropped, the next AppSettings.getInstance() call builds a fresh
        // one.
        AppSettings.instance = null;
    }

    @Test
    public void labelSearchLabelFirstLetterAndIdentity() {
        App app = new App("Đồng Hồ Báo", "com.example.clock", "com.example.clock.Main");
        // The search key drops accents and spaces and lowercases, so "Đồng Hồ Báo" becomes
        // "donghobao", and the first letter is the plain "D".
        assertEquals("donghobao", app.get_labelSearch());
        assertEquals("D", app.getFirstChar());
        App same = new App("Other", "com.example.clock", "com.example.clock.Main");
        // Equality and hash ignore the label: the same package and class compare equal, while a
        // different class name does not.
        assertEquals(app, same);
        assertEquals(app.hashCode(), same.hashCode());
        assertNotEquals(app, new App("Đồng Hồ Báo", "com.example.clock", "com.example.clock.Alarm"));
        // resetEdit replaces the shown label, and the first letter and search key are rebuilt from
        // the new one.
        app.resetEdit("Zeit");
        assertEquals("Z", app.getFirstChar());
        assertEquals("zeit", app.get_labelSearch());
        // no label anywhere: "Unknown"
        assertEquals("Unknown", new App("", "com.example.none", "X").getLabel());
    }

    @Test
    public void launcherEntriesAndBundledIcons() {
        // An entry for the launcher's own package with an empty class name resolves to the
        // settings screen.
        assertEquals(SettingsActivity.class.getName(), new App("", own, "").getClassName());
        GradientDrawable weather = (GradientDrawable) new App("W", own, WeatherActivity.class.getName()).getIconDefault();
        // A bundled entry gets a generated GradientDrawable whose fill colour is checked here;
        // another app's entry gets no default icon.
        assertEquals(0xFF2F8CF0, weather.getColor().getDefaultColor());
        assertNull(new App("X", "com.example.x", "com.example.x.Main").getIconDefault());
    }

    @Test
    public void visibilityStates() {
        App app = new App("", "com.example.bank", "com.example.bank.Main");
        HideAppItem hidden = new HideAppItem(Item.newAppItem(app), 1);
        assertEquals(EffectStyles.VisibilityState.Gone, hidden.getCurrentState());
        hidden.changeToVisible();
        assertEquals(EffectStyles.VisibilityState.Visible, hidden.getCurrentState());
    }
}

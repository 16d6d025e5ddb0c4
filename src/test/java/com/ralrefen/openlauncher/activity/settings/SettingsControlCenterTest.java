/*
 * Robolectric test that the control-center settings screen writes each change to the app database
 * at once. After each move, removal and re-add, it reads the enabled or disabled list back from
 * Application's appDb and compares item names. It then checks that the enable switch clears the
 * preference.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.ControlCenterItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsControlCenterTest {
    @Before
    public void setUp() {
        AppSettings.instance = null;
    }

    /**
     * Compares items by name so the asserts don't depend on how ControlCenterItem defines
     * equality.
     */
    private static List<String> names(List<ControlCenterItem> items) {
        List<String> names = new ArrayList<>();
        for (ControlCenterItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void reorderRemoveAndAddAreSaved() {
        SettingsControlCenter screen = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        // The order before any change; every later expectation is stated against it.
        List<String> enabled = names(Application.getInstance().appDb.getEnabledControlCenterItems());
        screen.move(0, 1);
        List<String> saved = names(Application.getInstance().appDb.getEnabledControlCenterItems());
        assertEquals(List.of(enabled.get(1), enabled.get(0)), saved.subList(0, 2));
        // After the swap, position 0 holds the original second item, so its action button removes
        // enabled.get(1).
        screen.rcView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.settings_cc_item_action).performClick();
        saved = names(Application.getInstance().appDb.getEnabledControlCenterItems());
        assertEquals(enabled.size() - 1, saved.size());
        assertFalse(saved.contains(enabled.get(1)));
        // The removed item is expected last in the stored disabled list, at the index given by the
        // size of the screen's own more list.
        assertEquals(enabled.get(1), names(Application.getInstance().appDb.getDisabledControlCenterItems()).get(screen.more.size() - 1));
        // Runs pending main-looper work so rcMore has bound its rows before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        screen.rcMore.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.settings_cc_item_action).performClick();
        assertEquals(enabled.size(), Application.getInstance().appDb.getEnabledControlCenterItems().size());
        screen.swEnable.performClick();
        assertFalse(AppSettings.getInstance().isEnableControlCenter());
    }
}

/*
 * Robolectric tests of the desktop settings screen, which setUp builds anew after the settings
 * instance is cleared. The column picker must store its value and flag a queued restart only when
 * the number changes. Turning contact search on must show a dialog only while READ_CONTACTS is not
 * granted. The label colour dialog must store the colour the picker view reports and queue a
 * restart.
 */
package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.launcher.launcher2022.R;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsDesktopTest {
    private SettingsDesktop screen;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        screen = Robolectric.buildActivity(SettingsDesktop.class).setup().get();
    }

    @Test
    public void pickedColumnsAreStoredAndAnUnchangedNumberIsNotReported() {
        // The first pass confirms the picker's starting value, which is no change, so no restart
        // may be queued.
        screen.llColumns.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tool_dialog_number_picker_tvOk).performClick();
        assertFalse(AppSettings.getInstance().isQueueRestart());
        screen.llColumns.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.tool_dialog_number_picker_numberPicker)).setValue(6);
        dialog.findViewById(R.id.tool_dialog_number_picker_tvOk).performClick();
        // 6 differs from the starting value, so it is stored and a restart is queued; the label is
        // the resource string, a space, then the number.
        assertEquals(6, AppSettings.getInstance().getDesktopColumns());
        assertTrue(AppSettings.getInstance().isQueueRestart());
        assertEquals(screen.getString(R.string.settings_desktop_columns_size) + " 6", screen.tvColumnsExt.getText().toString());
    }

    @Test
    public void contactsDialogShowsOnlyWithoutThePermission() {
        // Setting the box directly, without going through the row, is expected to show no dialog.
        screen.cbSearchContacts.setChecked(false);
        assertNull(ShadowDialog.getLatestDialog());
        // Without the permission the row still turns the preference on, and it also shows an
        // AlertDialog.
        screen.rlSearchContacts.performClick();
        assertTrue(AppSettings.getInstance().isEnableSearchContacts());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Dismissing with the negative button keeps the preference on; the next row tap turns it
        // off.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        screen.rlSearchContacts.performClick();
        assertFalse(AppSettings.getInstance().isEnableSearchContacts());
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Reset so that a null latest dialog afterwards proves the granted case shows none.
        ShadowDialog.reset();
        screen.rlSearchContacts.performClick();
        assertTrue(AppSettings.getInstance().isEnableSearchContacts());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void labelColourPickerStoresThePickedColour() {
        screen.rlTextColor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = dialog.findViewById(R.id.colorPickerView);
        // Written after the dialog opened, this marker lets the asserts tell that the positive
        // button overwrote it with the picker's colour.
        AppSettings.getInstance().setLabelColor(0x01020304);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0x01020304, AppSettings.getInstance().getLabelColor());
        assertEquals(picker.getColor(), AppSettings.getInstance().getLabelColor());
        assertTrue(AppSettings.getInstance().isQueueRestart());
    }
}

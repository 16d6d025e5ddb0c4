package com.ralrefen.openlauncher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.RecorderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    @Before
    public void setUp() {
        AppSettings.instance = null;
    }

    @Test
    public void listsTheEnabledItemsInOrderAndExpandsAndCollapses() {
        Application app = Application.getInstance();
        ArrayList<ControlCenterItem> enabled = app.appDb.getEnabledControlCenterItems();
        enabled.add(0, new ControlCenterItem(19, 0, 1, "screen_recording"));
        app.appDb.updateControlCenterItems(enabled);

        ControlCenter cc = new ControlCenter(app);
        cc.animateExpanded(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cc.isAttachedToWindow());
        ViewGroup grid = cc.findViewById(R.id.view_control_center_grid);
        assertEquals(13, grid.getChildCount());
        assertEquals("screen recording", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("airplane", ((TextView) grid.getChildAt(1)).getText().toString());

        // the recording tile starts the recorder service
        grid.getChildAt(0).performClick();
        assertEquals(RecorderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(grid.getChildAt(0).isSelected());

        cc.animateExpanded(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(cc.isAttachedToWindow());

        // switched off in the settings, it does not open
        AppSettings.getInstance().setEnableControlCenter(false);
        cc.animateExpanded(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cc.isAttachedToWindow());
    }
}

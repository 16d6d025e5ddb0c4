package com.ralrefen.openlauncher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.launcher.launcher2022.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuNewTest {
    private Context context;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
    }

    @Test
    public void boundFromItsLayoutAndTheFaqCardClosesForGood() {
        SlideMenuNew menu = new SlideMenuNew(context);
        assertSame(menu.findViewById(R.id.view_sm_new_actionbar_center_etSearch), menu.etSearch);
        assertSame(menu.actionbarLLCenter, menu.etSearch.getParent());
        assertSame(menu.rlActionbar, menu.actionbarBlurView.getParent());
        assertSame(menu.scrollView, menu.smChild.getParent());
        assertEquals(View.VISIBLE, menu.rlFAQ.getVisibility());
        menu.FAQClose.performClick();
        assertEquals(View.GONE, menu.rlFAQ.getVisibility());
        assertFalse(AppSettings.getInstance().isSettingsFaqSmn());
        assertEquals(View.GONE, new SlideMenuNew(context).rlFAQ.getVisibility());
    }
}

/*
 * Robolectric test that the splash pager's pages show the expected images, and that the V3 page
 * paged to is drawn as selected with a check mark while its neighbour is not. Images are compared
 * by ColorDrawable colour, so both the expected drawables and the views' drawables must resolve to
 * ColorDrawable here.
 */
package com.ralrefen.openlauncher.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashPagesTest {
    private ViewPager pager;

    private Object page(int index) {
        // Asks the pager's adapter for a page by index; the cast needs a FragmentPagerAdapter.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private void show(int index) {
        // Jumps without a smooth scroll and runs the looper, so the page and, with ViewPager's
        // default one-page margin, its neighbours have views.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShows(int drawable, ImageView view) {
        int expected = ((ColorDrawable) view.getContext().getDrawable(drawable)).getColor();
        assertEquals(expected, ((ColorDrawable) view.getDrawable()).getColor());
    }

    @Test
    public void pagesShowTheirImagesAndThePagedToV3PageIsSelected() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pager = activity.findViewById(R.id.activity_splash_vp);
        assertShows(R.drawable.splash_preview, ((SplashFragment) page(0)).ivPreview);
        show(2);
        assertShows(R.drawable.v2_w2, ((SplashFragmentV2) page(2)).ivPreview);
        // Showing page 11 also creates page 12, which is why both can be checked before 12 is
        // shown.
        show(11);
        SplashFragmentV3 first = (SplashFragmentV3) page(11), second = (SplashFragmentV3) page(12);
        assertShows(R.drawable.v3_w1_select, first.ivPreview);
        assertNotNull(first.ivCheck.getDrawable());
        assertShows(R.drawable.v3_w2_unselect, second.ivPreview);
        assertNull(second.ivCheck.getDrawable());
        show(12);
        assertShows(R.drawable.v3_w1_unselect, first.ivPreview);
        assertNull(first.ivCheck.getDrawable());
        assertShows(R.drawable.v3_w2_select, second.ivPreview);
        assertNotNull(second.ivCheck.getDrawable());
    }
}

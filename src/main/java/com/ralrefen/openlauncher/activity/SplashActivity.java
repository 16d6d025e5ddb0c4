/*
 * Builds a fixed list of 29 pages once in onCreate: one SplashFragment, ten SplashFragmentV2 and
 * eighteen SplashFragmentV3. A FragmentPagerAdapter serves those same instances. A page-change
 * listener switches each V3 page that has a view between its selected and unselected look. A popup
 * listener registered at start opens Home when a shown popup closes. The Start button opens Home
 * directly when AdManager shows no splash popup.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.popup.AdListener;
import app.ads.popup.AdManager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.fragment.SplashFragment;
import com.ralrefen.openlauncher.fragment.SplashFragmentV2;
import com.ralrefen.openlauncher.fragment.SplashFragmentV3;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the app starts before Home: pages through the splash pages (the paged-to V3 page shows
 * selected), then Start shows the splash popup and opens Home when it closes, or at once when
 * there is none.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Owns the page fragments for the activity's life; the adapter and the page listener both
     * index into it, so pager position i is pages.get(i).
     */
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        pages.add(new SplashFragment());
        // V2 pages get "position" arguments 0 to 9 and sit at pager positions 1 to 10, so the
        // pager position is the argument plus one.
        for (int i = 0; i < 10; i++) {
            Bundle args = new Bundle();
            args.putInt("position", i);
            Fragment page = new SplashFragmentV2();
            page.setArguments(args);
            pages.add(page);
        }
        // V3 indexes 0 to 17 follow at pager positions 11 to 28.
        for (int i = 0; i < 18; i++) pages.add(SplashFragmentV3.newInstance(i));
        ViewPager pager = findViewById(R.id.activity_splash_vp);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed, and its
        // neighbours stop at started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance at that index rather than a new fragment, so
                // positions must stay within 0 to 28.
                return pages.get(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (Fragment page : pages) {
                    // Skips non-V3 pages and V3 pages whose view does not exist yet or was
                    // destroyed off screen, since showSelected and showUnselected work on a
                    // created view.
                    if (!(page instanceof SplashFragmentV3) || page.getView() == null) continue;
                    // Compares by identity. For example, position 12 selects the V3 page with
                    // index 1, and every other V3 page that has a view is shown unselected.
                    if (page == pages.get(position)) ((SplashFragmentV3) page).showSelected();
                    else ((SplashFragmentV3) page).showUnselected();
                }
            }
        });
        // The ready and failed callbacks do nothing. Only a closed popup leads to Home here, so
        // after a failed load Home depends on the Start button's fallback.
        AdManager.getInstance().loadPopup(this, true, new AdListener() {
            @Override
            public void onPopupReady() {
            }

            @Override
            public void onPopupClosed(Object payload) {
                openHome();
            }

            @Override
            public void onPopupLoadFailed() {
            }
        });
        findViewById(R.id.activity_splash_tvStart).setOnClickListener(v -> {
            // False means no popup was shown, so Home opens now. True leaves opening Home to
            // onPopupClosed above.
            if (!AdManager.getInstance().showSplashPopup()) openHome();
        });
    }

    /**
     * Finishing after starting Home takes the splash out of the back stack, so Back from Home does
     * not return here.
     */
    private void openHome() {
        startActivity(new Intent(this, Home.class));
        finish();
    }
}

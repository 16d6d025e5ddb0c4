package com.ralrefen.openlauncher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import app.launch.AppManager;
import app.launch.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuNewTest {
    private Context context;

    @Before
    public void setUp() {
        // Clears the settings singleton so that this test builds its own and does not reuse one
        // left by an earlier test.
        AppSettings.instance = null;
        context = RuntimeEnvironment.getApplication();
        // The menu is inflated from the application context, so the app theme is set for the
        // layout's themed attributes.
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
        // A fresh menu reads the stored flag, so once closed the FAQ card stays gone.
        assertEquals(View.GONE, new SlideMenuNew(context).rlFAQ.getVisibility());
    }

    /**
     * Sends DOWN, MOVE, UP 10 ms apart at y 150 with x at 150, 150+dx, 150+2dx: dx 100 is a 200 px
     * swipe right in 20 ms, and a negative dx swipes left.
     */
    private static void fling(View view, int dx, long time) {
        for (int i = 0; i < 3; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 150 + i * dx, 150, 0));
    }

    private Intent nextStarted() throws InterruptedException {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // Polls up to 100 times 20 ms, about 2 s, so that a start coming after the click returns
        // is still caught.
        for (int i = 0; i < 100 && shadow.peekNextStartedActivity() == null; i++) Thread.sleep(20);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void homeShowsItBeforeTheFirstPageAndItsSearchFindsAppsContactsAndTheWeb() throws Exception {
        // Clears the app list singleton so that the three launcher activities added below are
        // read.
        AppManager.instance = null;
        for (String name : new String[]{"mail", "mailbox", "maps"}) {
            ComponentName activity = new ComponentName("com.example." + name, "com.example." + name + ".Main");
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(activity);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(activity, filter);
        }
        ShadowSettings.setCanDrawOverlays(true);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        SlideMenuNew menu = home.slideMenu;
        // A swipe right on the desktop opens the menu.
        fling(home.desktop, 100, 0);
        assertEquals(View.VISIBLE, menu.getVisibility());

        menu.etSearch.setText("Mail");
        // Runs the posted search work so that the result lists are filled before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, menu.rvApplications.getChildCount());
        // Expects mail in the first row and mailbox in the second; maps does not match.
        menu.rvApplications.getChildAt(1).performClick();
        assertEquals("com.example.mailbox", nextStarted().getComponent().getPackageName());
        // Contacts are searched: without the permission its row asks, and its close button hides it.
        assertEquals(View.VISIBLE, menu.contactsPermissionLl.getVisibility());
        menu.contactsPermissionIvClose.performClick();
        assertEquals(View.GONE, menu.contactsPermissionLl.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Serves the two fixed contacts of Contacts under the contacts authority, now that reading
        // them is allowed.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        menu.etSearch.setText("ann");
        shadowOf(Looper.getMainLooper()).idle();
        // No app name holds "ann", so the app list is empty while one contact shows.
        assertEquals(0, menu.rvApplications.getChildCount());
        assertEquals(1, menu.rvContacts.getChildCount());
        assertEquals("Ann Lee", ((TextView) menu.rvContacts.getChildAt(0)).getText().toString());
        menu.rlWeb.performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("ann", web.getStringExtra(SearchManager.QUERY));

        // An empty query hides the results and brings back the menu's own page.
        menu.etSearch.setText("");
        assertEquals(View.GONE, menu.svContent.getVisibility());
        assertEquals(View.VISIBLE, menu.scrollView.getVisibility());
        // A swipe left at 40 ms on the menu itself closes it.
        fling(menu, -100, 40);
        assertEquals(View.GONE, menu.getVisibility());
        // A fling 100 ms after the last one on the desktop is not taken for a double tap.
        fling(home.desktop, 100, 120);
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    /** The phone's contacts. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // MatrixCursor.addRow throws unless each row has as many values as the projection has
            // columns, so callers must ask for exactly two columns, the id first.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection and arguments are ignored: every query gets both rows.
            cursor.addRow(new Object[]{1L, "Ann Lee"});
            cursor.addRow(new Object[]{2L, "Bob Stone"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

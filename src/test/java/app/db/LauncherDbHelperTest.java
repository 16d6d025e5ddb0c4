/*
 * Tests the launcher's SQLite helper through the Application's shared instance: the first-start
 * contents of the bundled database, a refresh on a version change that keeps user data, and the
 * location, control center, category and recent package tables. The AppSettings and AppManager
 * singletons are cleared before each test so that state from other tests does not leak in. Counts
 * such as 12 categories and 12 enabled plus 8 disabled controls are the first-start contents that
 * the tests pin.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.LocationWeather;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.launch.AppManager;
import app.launch.AppSettings;
import category.AppCategory;

@RunWith(RobolectricTestRunner.class)
public class LauncherDbHelperTest {
    private Application app;
    private LauncherDbHelper db;

    @Before
    public void setUp() {
        AppSettings.instance = null;
        AppManager.instance = null;
        app = Application.getInstance();
        // The helper is the one the Application already created, not a new one.
        db = app.appDb;
    }

    @Test
    public void firstStartCopiesTheBundledDatabase() {
        ArrayList<AppCategory> categories = db.getCategoryIds();
        assertEquals(12, categories.size());
        // Category order is the stored order, not id order: 101 comes before 100.
        assertEquals(101, categories.get(0).getId());
        assertEquals(100, categories.get(1).getId());
        assertEquals("Social", db.getCategoryName(4));
        assertEquals(12, db.getEnabledControlCenterItems().size());
        assertEquals(8, db.getDisabledControlCenterItems().size());
        // error paths: an empty table, a missing id
        assertTrue(db.getAllLocationWeathers().isEmpty());
        // A lookup of an absent id returns an object with id "1" rather than null.
        assertEquals("1", db.getLocationWeather("7").getId());
        // An unknown category gives position -1 and an empty name.
        assertEquals(-1, db.getCategoryPosition(55));
        assertEquals("", db.getCategoryName(55));
    }

    @Test
    public void versionBumpRefreshesKeepingControlCenterAndLocations() throws Exception {
        ArrayList<ControlCenterItem> enabled = db.getEnabledControlCenterItems();
        ControlCenterItem removed = enabled.remove(enabled.size() - 1);
        // Hotspot, id 15, goes to the front. After the upgrade it must still lead the enabled
        // list, which shows that the user's order survived the refresh.
        enabled.add(0, new ControlCenterItem(15, 0, 1, "hotspot"));
        enabled.add(new ControlCenterItem(removed.getId(), 0, 0, removed.getName()));
        db.updateControlCenterItems(enabled);
        db.saveLocationWeather(new LocationWeather("5", "Hanoi", "21.0", "105.8", "Vietnam"));
        // Category 0 is renamed here; after the refresh it reads "Games" again, so categories are
        // not carried over.
        db.updateCategories(new ArrayList<>(Arrays.asList(new AppCategory(0, "Play"))));
        // Closed before the counter is changed so that a new helper opens the file afresh.
        db.close();
        // commit writes synchronously, so the next helper reads 19 under this key, which makes
        // upgradeDatabase refresh the database.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("version_nor", 19).commit();

        LauncherDbHelper fresh = new LauncherDbHelper(app);
        fresh.upgradeDatabase();
        assertEquals(15, fresh.getEnabledControlCenterItems().get(0).getId());
        // the control the user removed stays out: 12 enabled, not 13
        assertEquals(12, fresh.getEnabledControlCenterItems().size());
        assertEquals("Hanoi", fresh.getLocationWeather("5").getName());
        assertEquals("Games", fresh.getCategoryName(0));
        // the counter was raised: a later start keeps the database as it is
        fresh.updateCategories(new ArrayList<>(Arrays.asList(new AppCategory(0, "Play"))));
        fresh.close();
        // A third helper started after the counter was raised must find the "Play" rename still in
        // place.
        LauncherDbHelper later = new LauncherDbHelper(app);
        later.upgradeDatabase();
        later.openDb();
        assertEquals("Play", later.getCategoryName(0));
    }

    @Test
    public void locationsAreSavedListedReplacedAndDeleted() {
        db.saveLocationWeather(new LocationWeather("2", "Paris", "48.8", "2.3", "France"));
        // The same id saved twice: the second save replaces the first, so there are two rows
        // afterwards, not three.
        db.saveLocationWeather(new LocationWeather("2", "Lyon", "45.7", "4.8", "France"));
        db.saveLocationWeather(new LocationWeather("3", "Oslo", "59.9", "10.7", "Norway"));
        assertEquals(2, db.getAllLocationWeathers().size());
        assertEquals("Lyon", db.getLocationWeather("2").getName());
        // A LocationWeather built from the id alone is enough to delete the row.
        db.deleteLocationWeather(new LocationWeather("2"));
        assertEquals("Oslo", db.getAllLocationWeathers().get(0).getName());
        // Replaces the whole list: Oslo is gone and only Rome remains.
        db.updateLocationWeathers(new ArrayList<>(Arrays.asList(new LocationWeather("4", "Rome", "41.9", "12.5", "Italy"))));
        assertEquals(1, db.getAllLocationWeathers().size());
        assertEquals("Rome", db.getLocationWeather("4").getName());
    }

    @Test
    public void controlCenterOrderAndEnabledState() {
        ArrayList<ControlCenterItem> enabled = db.getEnabledControlCenterItems();
        ControlCenterItem last = enabled.remove(enabled.size() - 1);
        enabled.add(0, last);
        ArrayList<ControlCenterItem> all = new ArrayList<>(enabled);
        all.add(new ControlCenterItem(2, 0, 0, "wifi"));
        all.remove(enabled.get(3));
        // The list drops one enabled item and adds wifi with zeros.
        db.updateControlCenterItems(all);
        assertEquals(last.getId(), db.getEnabledControlCenterItems().get(0).getId());
        // 12 enabled minus the one left out gives 11, and the added wifi entry does not count as
        // enabled. The disabled count rises from 8 to 9.
        assertEquals(11, db.getEnabledControlCenterItems().size());
        assertEquals(9, db.getDisabledControlCenterItems().size());
    }

    @Test
    public void categoriesRenamedReorderedAndReset() {
        // Recorded before the reset; the final assertion shows that resetCategories also empties
        // the recent packages.
        db.addRecentRecord("com.example.mail", "1");
        // The list order becomes the stored order, so 9 is first and 101 is at position 1, and
        // category 9 takes the name "Misc".
        db.updateCategories(new ArrayList<>(Arrays.asList(new AppCategory(9, "Misc"), new AppCategory(101, "For you"))));
        assertEquals(9, db.getCategoryIds().get(0).getId());
        assertEquals("Misc", db.getCategoryName(9));
        assertEquals(1, db.getCategoryPosition(101));
        db.resetCategories();
        assertEquals(101, db.getCategoryIds().get(0).getId());
        // After the reset, 101 leads again and category 9 has its first-start name back.
        assertEquals("Other", db.getCategoryName(9));
        assertTrue(db.getRecentPackageNames().isEmpty());
    }

    @Test
    public void recentPackagesAndCounts() {
        db.addRecentPackage("com.example.a");
        // b is added last, so it is listed before a, and it is listed once despite three records.
        db.addRecentRecord("com.example.b", "2");
        db.addRecentRecord("com.example.b", "2");
        db.addRecentRecord("com.example.b", "1");
        assertEquals(Arrays.asList("com.example.b", "com.example.a"), db.getRecentPackageNames());
        // b has three records, two of them with the same second argument, and counts 2. a was
        // added without a record and counts 0.
        assertEquals(2, db.countRecentPackage("com.example.b"));
        assertEquals(0, db.countRecentPackage("com.example.a"));
    }
}

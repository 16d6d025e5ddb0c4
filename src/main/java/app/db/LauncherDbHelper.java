/*
 * Keeps the launcher's SQLite database as a file copied from the app's assets and reads and writes
 * its tables: recent-use records, control center items, saved locations and app library
 * categories. Callers build the helper, run upgradeDatabase, then call openDb, which sets the
 * dataBase handle that every query and update uses. upgradeDatabase copies the bundled file when
 * none exists. After a data version bump it saves the control center items and locations, replaces
 * the file with the bundled copy, and writes them back. Most methods catch their own exceptions
 * and return an empty list, a default value or nothing.
 */
package app.db;

import util.Logger;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import category.AppCategory;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.launcher.launcher2022.R;

import app.launch.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class LauncherDbHelper extends SQLiteOpenHelper {
    private final Context context;
    /**
     * Handle set by openDb and used by every query and update. Until openDb succeeds it is null;
     * the write helpers then do nothing, and the readers fail inside their try blocks and return
     * their defaults.
     */
    private SQLiteDatabase dataBase;
    /**
     * Data version compared with the stored "version_nor" preference. It is separate from the
     * schema version 11 passed to SQLiteOpenHelper.
     */
    private final int version = 20;
    private String recentTable = "recent_app";
    private String recentId = "id";
    private String recentPackageName = "packagename";
    private String recentTime = "time";
    private String recentStatus = "status";
    /**
     * True only for the first helper built after the stored version falls below the version field.
     * The constructor stores the new version straight away, so later helpers see false.
     */
    private boolean needsUpgrade;
    private String controlCenterTable = "control_center", controlCenterId = "id", controlCenterName = "name", controlCenterPosition = "position", controlCenterStatus = "status";
    private String slideMenuTable = "slide_menu", slideMenuId = "id", slideMenuPosition = "position", slideMenuStatus = "status";
    private String locationTable = "location", locationId = "id", locationName = "name", locationLatitude = "latitude", locationLongitude = "longitude", locationAddress = "address";
    private String tmpTable = "tmp";
    private String categoryTable = "category", categoryRowId = "id", categoryName = "name", categoryPosition = "position", categoryIdColumn = "categoryId";

    /**
     * Directory of the database file with a trailing slash, so the file name can be appended
     * directly.
     */
    private String dbPath = "";

    private SharedPreferences prefs;

    public LauncherDbHelper(Context context) {
        // The schema version given to the superclass only matters to onCreate and onUpgrade, and
        // both are empty. Table layout therefore comes entirely from the bundled asset file.
        super(context, "vmblauncher.db", null, 11);
        dbPath = context.getDatabasePath("vmblauncher.db").getParent() + "/";
        this.context = context;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Example: with no stored preference, getInt returns 0, 0 < 20 sets needsUpgrade, and 20
        // is committed. The next launch reads 20 and skips the upgrade.
        if (prefs.getInt("version_nor", 0) < version) {
            needsUpgrade = true;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("version_nor", version);
            editor.commit();
        }
    }

    /**
     * Checks for the file by trying to open it. Any exception, such as a missing or unreadable
     * file, counts as absent, and a successful open is closed at once.
     */
    private boolean dbExists() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(dbPath + "vmblauncher.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (Exception ex) {
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Copies the asset in 1024-byte chunks, creating the directory first. A failed copy is logged
     * and its partial file deleted, so the next start copies again.
     */
    private void copyDbFromAssets() {
        InputStream mInput = null;
        OutputStream mOutput = null;
        try {
            mInput = context.getAssets().open("vmblauncher.db");
            String outFileName = dbPath + "vmblauncher.db";
            File f = new File(dbPath);
            if (!f.exists()) f.mkdirs();
            mOutput = new FileOutputStream(outFileName);
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            mOutput.close();
            mInput.close();
        } catch (Exception ex) {
            Logger.logException("copy db", ex);
            try {
                if (mInput != null) mInput.close();
                if (mOutput != null) mOutput.close();
            } catch (IOException e) {
            }
            new File(dbPath + "vmblauncher.db").delete();
        }
    }

    /**
     * Left empty because the tables come from the asset copy made in upgradeDatabase, not from SQL
     * run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Does nothing when openDb has not succeeded. Insert errors are logged, not thrown.
     */
    public void insertData(String table, ContentValues cv) {
        try {
            if (dataBase != null) {
                dataBase.insert(table, null, cv);
            }
        } catch (Exception ex) {
            Logger.logException("insert data sql", ex);
        }
    }

    /**
     * The where clause is used as given with no bound arguments, so callers must build any values
     * into it already escaped, as saveLocationWeather does.
     */
    public void updateData(String table, ContentValues cv, String whereClause) {
        try {
            if (dataBase != null) {
                dataBase.update(table, cv, whereClause, null);
            }
        } catch (Exception ex) {
            Logger.logException("update data sql: ", ex);
        }
    }


    /**
     * Opens the file directly rather than through the helper. Without the read-only flag it opens
     * for writing. On failure the error is logged and dataBase keeps its previous value.
     */
    public void openDb() {
        try {
            dataBase = SQLiteDatabase.openDatabase(dbPath + "vmblauncher.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLException sqle) {
            Logger.logException("open db", sqle);
        }
    }

    /**
     * Closes the handle from openDb and then the helper's own database from getReadableDatabase.
     * Both are needed because the two are opened separately.
     */
    @Override
    public synchronized void close() {
        if (dataBase != null) dataBase.close();
        super.close();
    }

    /**
     * Three cases: file present and version bumped (save, replace, restore), file present and
     * current (only touch it through the helper), or file absent (copy the asset). None of the
     * paths leaves dataBase open except the upgrade path, so callers still call openDb afterwards.
     */
    public void upgradeDatabase() throws IOException {
        if (dbExists()) {
            if (needsUpgrade) {
                Logger.debug("--------------- UPDATE DB");
                // keep the user's data, replace the database with the bundled copy, then restore it
                openDb();
                // Enabled items come first, then disabled ones, so after restoring, the list index
                // given as position keeps enabled items ahead.
                ArrayList<ControlCenterItem> tmpControlCenterItems = new ArrayList<>();
                tmpControlCenterItems.addAll(getEnabledControlCenterItems());
                tmpControlCenterItems.addAll(getDisabledControlCenterItems());
                ArrayList<LocationWeather> locationWeathers = new ArrayList<>();
                locationWeathers.addAll(getAllLocationWeathers());

                // The helper's database is opened and closed before the copy so no connection
                // holds the file while copyDbFromAssets overwrites it.
                this.getReadableDatabase();
                close();
                copyDbFromAssets();
                openDb();
                // Restores the saved items, enabled then disabled, onto the fresh copy, writing
                // each item's list index as its position.
                updateControlCenterItems(tmpControlCenterItems);
                // Example: if 10 items are enabled after the restore, row 18 is set to status 0
                // and position 0. If row 18 was one of the 10, that leaves 9 enabled.
                if (getEnabledControlCenterItems().size() < 12) {
                    ContentValues cv = new ContentValues();
                    cv.put(controlCenterPosition, 0);
                    cv.put(controlCenterStatus, 0);
                    if (dataBase != null) {
                        dataBase.update(controlCenterTable, cv, controlCenterId + "=18", null);
                    }
                }
                // The count is read again after the previous step. Continuing the example, 9
                // enabled gives row 19 position 9 and status 1, placing it after the existing
                // enabled items.
                if (getEnabledControlCenterItems().size() < 12) {
                    ContentValues cv = new ContentValues();
                    cv.put(controlCenterPosition, getEnabledControlCenterItems().size());
                    cv.put(controlCenterStatus, 1);
                    if (dataBase != null) {
                        dataBase.update(controlCenterTable, cv, controlCenterId + "=19", null);
                    }
                }

                // saveLocationWeather updates rows whose id already exists in the bundled copy and
                // inserts the others.
                for (LocationWeather weather : locationWeathers) {
                    saveLocationWeather(weather);
                }

            } else {
                // No upgrade needed: the file is only opened and closed through the helper, and
                // its contents are left as they are.
                this.getReadableDatabase();
                close();
            }
        } else {
            // The helper's open may create an empty file first. copyDbFromAssets then overwrites
            // it with the bundled copy.
            this.getReadableDatabase();
            close();
            copyDbFromAssets();
        }
    }

    /**
     * Each call adds one row stamped with the current time. Nothing is merged, so repeated use of
     * a package adds repeated rows that the count queries rely on.
     */
    public void addRecentRecord(String packageName, String status) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(recentPackageName, packageName);
            cv.put(recentTime, System.currentTimeMillis());
            cv.put(recentStatus, status);
            insertData(recentTable, cv);
        } catch (Exception ex) {
            Logger.logException("add recent: ", ex);
        }
    }

    /**
     * Records with status "0". getRecentApps reads only "1" rows and countRecentPackage only "2"
     * rows, so these rows appear only in the queries that ignore status.
     */
    public void addRecentPackage(String packageName) {
        addRecentRecord(packageName, "0");
    }

    /**
     * Reads status "1" rows from newest to oldest and stops once 16 distinct apps are found.
     * Packages that findApp does not resolve are skipped. A null dataBase throws inside the try,
     * so an empty list is returned.
     */
    public ArrayList<App> getRecentApps() {
        ArrayList<App> apps = new ArrayList<>();
        try {
            String query = "select " + recentPackageName + " from " + recentTable + " where " + recentStatus + " = \"1\" order by " + recentTime + " desc";
            Cursor cursor = dataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        App app = AppManager.getInstance(Application.getInstance()).findApp(cursor.getString(0));
                        if (app != null && !apps.contains(app)) {
                            // Inserting at index 0 reverses the read order, so the newest app ends
                            // up last in the list.
                            apps.add(0, app);
                        }
                    } while (cursor.moveToNext() && apps.size() < 16);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Logger.error("getListRecentAdd " + ex.getMessage());
        }
        return apps;
    }

    public ArrayList<String> getRecentPackageNames() {
        ArrayList<String> pkNames = new ArrayList<>();
        try {
            if (dataBase == null) return pkNames;
            // Groups all rows by package whatever their status and orders by row count, so the
            // most-recorded package comes first. Each package appears once.
            String query = "select *, count(*) from " + recentTable + " group by " + recentPackageName + " order by count(*) desc";
            Cursor cursor = dataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        pkNames.add(cursor.getString(cursor.getColumnIndex(recentPackageName)));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Logger.logException("getTimeRecent", ex);
        }
        return pkNames;
    }

    /**
     * Counts only status "2" rows for the package. The package name is bound as an argument. It
     * returns 0 when there is no handle, no match or an error.
     */
    public int countRecentPackage(String packageName) {
        int count = 0;
        try {
            if (dataBase == null) return 0;
            String query = "select count(*) from " + recentTable + " WHERE " + recentPackageName + " = ? and " + recentStatus + " = \"2\"";
            Cursor cursor = dataBase.rawQuery(query, new String[]{packageName});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Logger.logException("getTimeRecent", ex);
        }
        return count;
    }

    /**
     * Builds at most 8 apps in two passes. First come up to 4 apps used in the past week near the
     * given hour, then the list is topped up from all recorded packages. When status is non-empty,
     * both passes keep only rows with that status.
     */
    public ArrayList<App> getSuggestedApps(long time, String status) {
        ArrayList<App> apps = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // The window is the hour before through the hour after, wrapped at midnight: at 23 it is
        // 22, 23 and 0.
        int hourStart = calendar.get(Calendar.HOUR_OF_DAY) - 1;
        int hourEnd = calendar.get(Calendar.HOUR_OF_DAY) + 1;

        // apps used in the last week around the same hour of day
        try {
            // The week is measured back from the current time, not from the time argument, which
            // only sets the hour window.
            long oneWeekAgo = System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS;
            // With group by and select *, SQLite fills the time column from one of the group's
            // rows, so the hour test sees a single record per package, not every use.
            String query = "select *, count(*) from " + recentTable + " where " + recentTime + " >= " + oneWeekAgo + " group by " + recentPackageName + " order by count(*) desc";
            String[] args = null;
            // A non-empty status is bound as the value of the status column.
            if (!TextUtils.isEmpty(status) && !status.equals("")) {
                query = "select *, count(*) from " + recentTable + " where " + recentTime + " >= " + oneWeekAgo + " and " + recentStatus + " = ? group by " + recentPackageName + " order by count(*) desc";
                args = new String[]{status};
            }

            Cursor cursor = dataBase.rawQuery(query, args);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Calendar helperCalendar = Calendar.getInstance();
                        helperCalendar.setTimeInMillis(cursor.getLong(cursor.getColumnIndex(recentTime)));
                        int dbHour = helperCalendar.get(Calendar.HOUR_OF_DAY);
                        // The range test covers hours inside 0 to 23. The two modulo tests add the
                        // wrapped hour. Example: at hour 0, hourStart is -1 and hourEnd is 1, so
                        // the range gives 0 and 1 and (-1 + 24) % 24 adds 23.
                        if ((dbHour >= hourStart && dbHour <= hourEnd) || dbHour == (hourStart + 24) % 24 || dbHour == hourEnd % 24) {
                            App app = AppManager.getInstance(context).findApp(cursor.getString(cursor.getColumnIndex(recentPackageName)));
                            // Apps already in the list are skipped, so the loop condition of at
                            // most 4 counts distinct apps.
                            if (app != null && !apps.contains(app)) {
                                apps.add(app);
                            }
                        }
                    } while (cursor.moveToNext() && apps.size() < 4);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Logger.logException("getSuggestedApps", ex);
        }

        // fill up with the most recently used apps
        try {
            // Orders packages by the time value SQLite takes from one row of each group. Apps
            // found in the first pass are not added again, and the pass stops at 8 apps in total.
            String query = "select " + recentPackageName + " from " + recentTable + " GROUP BY " + recentPackageName + " order by " + recentTime + " desc";
            String[] args = null;
            if (!TextUtils.isEmpty(status) && !status.equals("")) {
                query = "select " + recentPackageName + " from " + recentTable + " where " + recentStatus + " = ? GROUP BY " + recentPackageName + " order by " + recentTime + " desc";
                args = new String[]{status};
            }
            Cursor cursor = dataBase.rawQuery(query, args);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        App app = AppManager.getInstance(context).findApp(cursor.getString(cursor.getColumnIndex(recentPackageName)));
                        if (app != null && !apps.contains(app)) {
                            apps.add(app);
                        }
                    } while (cursor.moveToNext() && apps.size() < 8);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            Logger.logException("getSuggestedApps", ex);
        }
        return apps;
    }

    /**
     * Reads columns by position, so the constructor arguments follow the table's column order.
     */
    public LocationWeather getLocationWeather(String locationID) {
        LocationWeather locationWeather = null;
        try {
            String query = "SELECT * FROM " + locationTable + " WHERE " + locationId + " = ?";
            Cursor cursor = dataBase.rawQuery(query, new String[]{locationID});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    locationWeather = new LocationWeather(cursor.getString(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4));
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }

        // A missing row, a null handle or any swallowed error all give a new LocationWeather built
        // with "1", never null.
        if (locationWeather == null) locationWeather = new LocationWeather("1");

        return locationWeather;
    }

    /**
     * An empty table gives an empty list.
     */
    public ArrayList<LocationWeather> getAllLocationWeathers() {
        ArrayList<LocationWeather> locationWeathers = new ArrayList<>();
        try {
            String query = "SELECT * FROM " + locationTable;
            Cursor cursor = dataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Columns are read by position, as in getLocationWeather. The list keeps
                        // the order the table returns rows in, since there is no order by.
                        locationWeathers.add(new LocationWeather(cursor.getString(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4)));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return locationWeathers;
    }

    /**
     * Only rows with status 1 are returned, in position order. The size check comes after the add,
     * so up to 13 items can be returned. An empty result gives an empty list.
     */
    public ArrayList<ControlCenterItem> getEnabledControlCenterItems() {
        ArrayList<ControlCenterItem> controlCenterItems = new ArrayList<>();

        try {
            String query = "SELECT * FROM " + controlCenterTable + " WHERE " + controlCenterStatus + " = 1 order by " + controlCenterPosition + " asc";
            Cursor cursor = dataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // The constructor receives columns 0, 2, 3 and 1 in that order, so its
                        // arguments depend on the table's column layout.
                        controlCenterItems.add(new ControlCenterItem(cursor.getInt(0), cursor.getInt(2), cursor.getInt(3), cursor.getString(1)));
                        if (controlCenterItems.size() > 12) break;
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return controlCenterItems;
    }

    /**
     * Same as the enabled query but for status 0, with no limit on the number of rows.
     */
    public ArrayList<ControlCenterItem> getDisabledControlCenterItems() {
        ArrayList<ControlCenterItem> controlCenterItems = new ArrayList<>();

        try {
            String query = "SELECT * FROM " + controlCenterTable + " WHERE " + controlCenterStatus + " = 0 order by " + controlCenterPosition + " asc";
            Cursor cursor = dataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        controlCenterItems.add(new ControlCenterItem(cursor.getInt(0), cursor.getInt(2), cursor.getInt(3), cursor.getString(1)));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return controlCenterItems;
    }

    /**
     * Returns categories ordered by their stored position, each built from the categoryId column
     * only. The name is not read here; getCategoryName fetches it.
     */
    public ArrayList<AppCategory> getCategoryIds() {
        ArrayList<AppCategory> categoryIds = new ArrayList<>();
        try {
            String query = "SELECT * FROM " + categoryTable + " order by " + categoryPosition + " asc";
            Cursor cursor = dataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        categoryIds.add(new AppCategory(cursor.getInt(cursor.getColumnIndex(categoryIdColumn))));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return categoryIds;
    }

    /**
     * The int id is concatenated into the query. The result is -1 when no row matches or the query
     * fails.
     */
    public int getCategoryPosition(int id) {
        int position = -1;
        try {
            String query = "SELECT * FROM " + categoryTable + " WHERE " + categoryIdColumn + " = " + id;
            Cursor cursor = dataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    position = cursor.getInt(cursor.getColumnIndex(categoryPosition));
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }

        return position;
    }

    /**
     * Returns an empty string when no row matches or the query fails.
     */
    public String getCategoryName(int id) {
        String name = "";
        try {
            String query = "SELECT * FROM " + categoryTable + " WHERE " + categoryIdColumn + " = " + id;
            Cursor cursor = dataBase.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(categoryName));
                }
                cursor.close();
            }
        } catch (Exception ex) {
        }
        return name;
    }

    /**
     * Updates the row with this id if one exists, otherwise inserts a new row that includes the
     * id. The id is bound as a string in the lookup.
     */
    public void saveLocationWeather(LocationWeather locationWeather) {
        try {
            String query = "SELECT * FROM " + locationTable + " WHERE " + locationId + " = ?";
            Cursor cursor = dataBase.rawQuery(query, new String[]{String.valueOf(locationWeather.getId())});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ContentValues cv = new ContentValues();
                    cv.put(locationName, locationWeather.getName());
                    cv.put(locationLatitude, locationWeather.getLatitude());
                    cv.put(locationLongitude, locationWeather.getLongitude());
                    cv.put(locationAddress, locationWeather.getAddress());
                    // The id is escaped as a quoted SQL string because updateData takes a where
                    // clause with no bound arguments.
                    updateData(locationTable, cv, locationId + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(locationWeather.getId())));
                    cursor.close();
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put(locationId, locationWeather.getId());
                    cv.put(locationName, locationWeather.getName());
                    cv.put(locationLatitude, locationWeather.getLatitude());
                    cv.put(locationLongitude, locationWeather.getLongitude());
                    cv.put(locationAddress, locationWeather.getAddress());
                    insertData(locationTable, cv);
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            Logger.logException("addLocationWeather", ex);
        }
    }

    /**
     * Each row is matched by its id and gets the item's name, status and list index as position.
     * indexOf compares with equals, so two equal items in the list both get the first one's index.
     * Update errors are not caught here.
     */
    public void updateControlCenterItems(ArrayList<ControlCenterItem> newControlCenterItems) {
        for (ControlCenterItem item : newControlCenterItems) {
            ContentValues cv = new ContentValues();
            cv.put(controlCenterName, item.getName());
            cv.put(controlCenterPosition, newControlCenterItems.indexOf(item));
            cv.put(controlCenterStatus, item.getStatus());
            if (dataBase != null) {
                dataBase.update(controlCenterTable, cv, controlCenterId + "=" + item.getId(), null);
            }
        }
    }

    /**
     * Position is the list index: the first category gets 0. Categories whose id matches no row
     * change nothing.
     */
    public void updateCategories(ArrayList<AppCategory> categories) {
        for (int position = 0; position < categories.size(); position++) {
            AppCategory category = categories.get(position);
            ContentValues cv = new ContentValues();
            cv.put(categoryName, category.getName());
            cv.put(categoryPosition, position);
            if (dataBase != null) {
                dataBase.update(categoryTable, cv, categoryIdColumn + "=" + category.getId(), null);
            }
        }
    }

    public void updateLocationWeathers(ArrayList<LocationWeather> newLocationWeathers) {
        if (dataBase != null) {
            // An empty where clause deletes every row, so the table ends up holding only the given
            // list. Entries with a repeated id collapse into one row carrying the last entry's
            // values.
            dataBase.delete(locationTable, "", null);
        }
        for (LocationWeather locationWeather : newLocationWeathers) {
            saveLocationWeather(locationWeather);
        }
    }

    /**
     * Besides the categories, this empties the recent-use table, so getRecentApps,
     * getSuggestedApps and the counts start over with no history.
     */
    public void resetCategories() {
        try {
            if (dataBase != null) {
                dataBase.delete(recentTable, "", null);
            }
        } catch (Exception ex) {
            Logger.logException("delete data sql", ex);
        }
        try {
            ArrayList<AppCategory> defaultCategoryIds = new ArrayList<>();
            defaultCategoryIds.add(new AppCategory(101, context.getString(R.string.app_library_suggestion)));
            defaultCategoryIds.add(new AppCategory(100, context.getString(R.string.app_library_recent_add)));
            defaultCategoryIds.add(new AppCategory(4, context.getString(R.string.app_library_social)));
            defaultCategoryIds.add(new AppCategory(8, context.getString(R.string.app_library_utilities_title)));
            defaultCategoryIds.add(new AppCategory(3, context.getString(R.string.app_library_creati)));
            defaultCategoryIds.add(new AppCategory(7, context.getString(R.string.app_library_produc)));
            defaultCategoryIds.add(new AppCategory(2, context.getString(R.string.app_library_enter)));
            defaultCategoryIds.add(new AppCategory(6, context.getString(R.string.app_library_travel)));
            defaultCategoryIds.add(new AppCategory(5, context.getString(R.string.app_library_infor)));
            defaultCategoryIds.add(new AppCategory(1, context.getString(R.string.app_library_music)));
            defaultCategoryIds.add(new AppCategory(0, context.getString(R.string.app_library_games)));
            defaultCategoryIds.add(new AppCategory(9, context.getString(R.string.app_library_other_title)));
            // Positions follow this list order: id 101 gets position 0, id 100 gets 1, and id 9
            // gets 11. Errors are ignored.
            updateCategories(defaultCategoryIds);
        } catch (Exception ex) {
        }
    }

    /** The package has been opened: it is no longer listed as recently added. */
    public void removeApp(String packageName) {
        // Only rows with status "1" for the package are deleted. Its records with other statuses
        // stay and still count toward usage.
        try {
            dataBase.delete(recentTable, recentPackageName + " = ? and " + recentStatus + " = ?", new String[]{packageName, "1"});
        } catch (Exception ex) {
            Logger.logException("removeApp", ex);
        }
    }

    /**
     * Deletes the row whose id matches, bound as a string. Any error, including a null handle, is
     * ignored.
     */
    public void deleteLocationWeather(LocationWeather locationWeather) {
        try {
            dataBase.delete(locationTable, locationId + " = ?", new String[]{String.valueOf(locationWeather.getId())});
        } catch (Exception ex) {
        }
    }
}

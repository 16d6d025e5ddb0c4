/*
 * Builds a scrolling list by reading the category list and, for each category, collecting its apps
 * and adding a title and a four-column grid of IconCells. refresh clears and rebuilds every row on
 * each call. appsOf picks a category's apps, taking them from the database for the two special ids
 * and filtering the installed apps for all others.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;
import java.util.List;

import app.db.LauncherDbHelper;
import app.launch.AppManager;
import app.launch.AppSettings;
import category.AppCategory;

/**
 * The app library: the database's categories in their order, each with its name and its apps in
 * rows of four cells, labelled in the mode's text colour. Row 100 holds the recently added apps,
 * 101 the suggestions; an app's store category (0-8, else 9 "Other") puts it in the others.
 */
public class AppLibrary extends FrameLayout {
    private final LinearLayout list;
    private ArrayList<AppCategory> categories;

    public AppLibrary(Context context) {
        super(context);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        addView(scroll);
    }

    /** Rebuilds the rows; reload re-reads the categories from the database. */
    public void refresh(boolean reload) {
        LauncherDbHelper db = Application.getInstance().appDb;
        // Categories are cached between calls; only the first call or reload=true query the
        // database again, so refresh(false) keeps showing the cached list.
        if (reload || categories == null) categories = db.getCategoryIds();
        list.removeAllViews();
        boolean dark = AppSettings.getInstance().isDarkMode();
        setBackgroundColor(dark ? Color.argb(230, 28, 28, 30) : Color.argb(230, 242, 242, 247));
        // Row height is 88dp in pixels, e.g. 242 px at density 2.75.
        int cellHeight = (int) (88 * getResources().getDisplayMetrics().density);
        for (AppCategory category : categories) {
            List<App> apps = appsOf(db, category.getId());
            // A category with no apps gets neither a title nor a grid.
            if (apps.isEmpty()) continue;
            TextView title = new TextView(getContext());
            title.setText(db.getCategoryName(category.getId()));
            title.setTextColor(dark ? Color.WHITE : Color.BLACK);
            title.setPadding(24, 24, 24, 0);
            list.addView(title);
            // Ceiling of size/4: 5 apps give (5+3)/4 = 2 rows, 8 give 2, 9 give 3.
            int rows = (apps.size() + 3) / 4;
            CellContainer row = new CellContainer(getContext(), 4, rows);
            for (App app : apps) {
                IconCell cell = new IconCell(getContext(), app, true);
                // Labels take the title's colour, white in dark mode and black otherwise.
                cell.labelColor = title.getCurrentTextColor();
                row.addView(cell);
            }
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellHeight * rows));
        }
    }

    private List<App> appsOf(LauncherDbHelper db, int categoryId) {
        if (categoryId == 100) return db.getRecentApps();
        if (categoryId == 101) return db.getSuggestedApps(System.currentTimeMillis(), "");
        List<App> apps = new ArrayList<>();
        for (App app : AppManager.getInstance(getContext()).getApps()) {
            // Out-of-range store categories fold into 9, so -1 and 12 both land in category 9.
            int id = app.getCategoryId() < 0 || app.getCategoryId() > 8 ? 9 : app.getCategoryId();
            if (id == categoryId) apps.add(app);
        }
        return apps;
    }
}

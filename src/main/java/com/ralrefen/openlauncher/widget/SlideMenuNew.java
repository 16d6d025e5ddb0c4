/*
 * Builds its content by inflating view_sm_new into itself and binding the fields, so every bound
 * field is set once a constructor returns. Each edit of the search box is normalized and passed to
 * search, which swaps the menu content for the results and rebuilds the app and contact rows from
 * scratch. The web, store and map rows instead read the trimmed raw text when tapped. Every touch
 * goes through a GestureDetector before normal dispatch, so a left fling hides the menu even over
 * children that take the touch.
 */
package com.ralrefen.openlauncher.widget;

import android.Manifest;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;
import java.util.List;

import app.launch.AppManager;
import app.launch.AppSettings;
import util.AppStoreUtil;
import util.Logger;

/**
 * The slide menu: a search action bar over a blurred strip, the menu's scrolling content (with the
 * FAQ card until it is closed) and the search results (apps, contacts, web, store and map).
 * Home shows it before the first desktop page; a fling left hides it.
 */
public class SlideMenuNew extends RelativeLayout {
    @BindView(R.id.view_sm_new_all)
    RelativeLayout rlAll;
    @BindView(R.id.view_sm_new_actionbar_blurView)
    BlurView actionbarBlurView;
    @BindView(R.id.view_sm_actionbar_search)
    RelativeLayout rlSearch;
    @BindView(R.id.view_sm_actionbar_tmp)
    RelativeLayout rlTmp;
    @BindView(R.id.view_smn_faq)
    RelativeLayout rlFAQ;
    @BindView(R.id.view_smn_faq_bt)
    TextViewExt FAQButton;
    @BindView(R.id.view_smn_faq_ivClose)
    ImageView FAQClose;
    @BindView(R.id.view_sm_new_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.view_sm_new_actionbar_ivSearch)
    ImageView ivSearch;
    @BindView(R.id.view_sm_new_actionbar_center)
    LinearLayout actionbarLLCenter;
    @BindView(R.id.view_sm_new_actionbar_center_etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.view_sm_new_actionbar_center_etSearchExt)
    TextViewExt etSearchExt;
    @BindView(R.id.view_sm_new_actionbar_ivGoogle)
    ImageView ivGoogle;
    @BindView(R.id.view_sm_new_tmpView)
    View tmpView;
    @BindView(R.id.view_sm_new_smChild)
    SMChild smChild;
    @BindView(R.id.activity_sm_new_scrollView)
    ScrollViewExt scrollView;
    @BindView(R.id.view_slide_menu_svContent)
    NestedScrollView svContent;
    @BindView(R.id.view_slide_applications)
    RelativeLayout applicationsTitle;
    @BindView(R.id.view_slide_menu_apps_title_tv)
    TextViewExt applicationsTvTitle;
    @BindView(R.id.view_slide_menu_apps_title_ivExt)
    ImageView applicationsIvExt;
    @BindView(R.id.view_slide_menu_apps_rc)
    RecyclerView rvApplications;
    @BindView(R.id.view_slide_menu_contacts_content_permission)
    LinearLayout contactsPermissionLl;
    @BindView(R.id.view_slide_menu_contacts_content_ivClose)
    ImageView contactsPermissionIvClose;
    @BindView(R.id.view_slide_menu_contacts_content_search)
    RelativeLayout contactsTitle;
    @BindView(R.id.view_slide_menu_contacts_content_search_title_tv)
    TextViewExt contactsTvTitle;
    @BindView(R.id.view_slide_menu_contacts_content_search_title_tvExt)
    ImageView contactsIvExt;
    @BindView(R.id.view_slide_menu_contacts_content_search_rc)
    RecyclerView rvContacts;
    @BindView(R.id.view_slide_menu_search_ext)
    LinearLayout llExt;
    @BindView(R.id.view_slide_menu_search_ext_rlWeb)
    RelativeLayout rlWeb;
    @BindView(R.id.view_slide_menu_search_ext_web_iv)
    AppCompatImageView ivWeb;
    @BindView(R.id.view_slide_menu_search_ext_rlStore)
    RelativeLayout rlStore;
    @BindView(R.id.view_slide_menu_search_ext_store_iv)
    AppCompatImageView ivStore;
    @BindView(R.id.view_slide_menu_search_ext_rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.view_slide_menu_search_ext_map_iv)
    AppCompatImageView ivMap;
    @BindView(R.id.view_sm_new_tvEdit)
    TextViewExt tvEdit;
    /**
     * Fed from dispatchTouchEvent rather than onTouchEvent, so it still sees events that children
     * consume.
     */
    private final GestureDetector gestures;
    /**
     * Kept only in memory: a new SlideMenuNew shows the contacts permission banner again.
     */
    private boolean permissionClosed;

    public SlideMenuNew(Context context) {
        this(context, null);
    }

    public SlideMenuNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true so the layout's views become children of this view, which
        // ButterKnife.bind needs in order to find them.
        LayoutInflater.from(context).inflate(R.layout.view_sm_new, this, true);
        ButterKnife.bind(this);
        // Shown or hidden once, at construction; the setting is not read again afterwards.
        rlFAQ.setVisibility(AppSettings.getInstance().isSettingsFaqSmn() ? VISIBLE : GONE);
        FAQClose.setOnClickListener(v -> {
            // Stored before hiding, so later instances start with the card gone.
            AppSettings.getInstance().hideSettingsFaqSmn();
            rlFAQ.setVisibility(GONE);
        });
        // Touches stay with the menu instead of reaching the desktop below it.
        setClickable(true);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a leftward fling that is more horizontal than vertical hides the menu: vx
                // -1200, vy 400 hides it; vx -300, vy 900 or any vx ≥ 0 returns false.
                if (velocityX >= 0 || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                setVisibility(GONE);
                return true;
            }
        });
        // Four app cells per row.
        rvApplications.setLayoutManager(new GridLayoutManager(context, 4));
        rvContacts.setLayoutManager(new LinearLayoutManager(context));
        contactsPermissionIvClose.setOnClickListener(v -> {
            permissionClosed = true;
            contactsPermissionLl.setVisibility(GONE);
        });
        // Uses the raw trimmed text, so accents and spaces reach the web search unchanged.
        rlWeb.setOnClickListener(v -> open(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query())));
        // Uri.encode escapes the text for the URI, so "red car" is sent as "red%20car".
        rlStore.setOnClickListener(v -> open(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query())))));
        rlMap.setOnClickListener(v -> open(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query())))));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cased, with accents and spaces stripped, the same form contact names are
                // compared in, so "Ca Fé" searches as "cafe".
                search(AppStoreUtil.normalize(s.toString(), true, true));
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so every event also goes through normal dispatch.
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private String query() {
        return etSearch.getText().toString().trim();
    }

    /**
     * An empty query shows the menu's own content; another lists the apps whose search label
     * holds it and, while contacts are searched and may be read, the contacts whose name does.
     */
    private void search(String query) {
        // The menu content and the results swap places; an empty query returns with the old result
        // rows still in their hidden lists.
        boolean searching = !query.isEmpty();
        scrollView.setVisibility(searching ? GONE : VISIBLE);
        svContent.setVisibility(searching ? VISIBLE : GONE);
        if (!searching) return;
        List<View> apps = new ArrayList<>();
        // Every app cell gets a fixed 88 dp height, converted to pixels for this display.
        int cellHeight = AppStoreUtil.dpToPx(getContext(), 88);
        for (App app : AppManager.getInstance(getContext()).getApps()) {
            // Plain substring match against the app's search label, so "cam" matches any label
            // containing it.
            if (!app.get_labelSearch().contains(query)) continue;
            IconCell cell = new IconCell(getContext(), app, true);
            cell.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
            apps.add(cell);
        }
        applicationsTitle.setVisibility(apps.isEmpty() ? GONE : VISIBLE);
        // A new adapter with newly built views replaces the old one on every keystroke.
        rvApplications.setAdapter(rows(apps));
        boolean contacts = AppSettings.getInstance().isEnableSearchContacts();
        // Checked on each search, so a permission granted while the menu is open takes effect on
        // the next keystroke.
        boolean granted = getContext().checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        // The banner shows only when contact search is on, READ_CONTACTS is missing and the banner
        // was not closed.
        contactsPermissionLl.setVisibility(contacts && !granted && !permissionClosed ? VISIBLE : GONE);
        // Without both the setting and the permission no contacts are queried; the empty list
        // hides the contacts title.
        List<View> found = contacts && granted ? contacts(query) : new ArrayList<>();
        contactsTitle.setVisibility(found.isEmpty() ? GONE : VISIBLE);
        rvContacts.setAdapter(rows(found));
    }

    private List<View> contacts(String query) {
        List<View> rows = new ArrayList<>();
        // try-with-resources closes the cursor even if building a row throws. Column 0 is the id
        // and column 1 the name, sorted by name.
        try (Cursor cursor = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, ContactsContract.Contacts.DISPLAY_NAME)) {
            // A null cursor skips the loop and yields no rows.
            while (cursor != null && cursor.moveToNext()) {
                // A null name normalizes to "", which never contains the non-empty query, so such
                // contacts are skipped.
                if (!AppStoreUtil.normalize(cursor.getString(1), true, true).contains(query)) continue;
                TextView row = new TextView(getContext());
                row.setText(cursor.getString(1));
                // Matches the apps title colour, so the rows follow the current theme.
                row.setTextColor(applicationsTvTitle.getCurrentTextColor());
                int pad = AppStoreUtil.dpToPx(getContext(), 8);
                row.setPadding(0, pad, 0, pad);
                row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // The row's URI is built now from this row's id, because the cursor moves on
                // before any tap.
                Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0));
                row.setOnClickListener(v -> open(new Intent(Intent.ACTION_VIEW, contact)));
                rows.add(row);
            }
        }
        return rows;
    }

    /** A list of views made already, one a row. */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(List<View> views) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(views.get(viewType)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return views.size();
            }
        };
    }

    /**
     * NEW_TASK lets the start work from a non-activity context. When no app handles the intent the
     * error is only logged and the tap has no visible effect.
     */
    private void open(Intent intent) {
        try {
            getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Logger.error("slide menu", e);
        }
    }
}

package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launch.AppSettings;

/**
 * The slide menu: a search action bar over a blurred strip, the menu's scrolling content (with the
 * FAQ card until it is closed) and the search results (apps, contacts, web, store and map).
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

    public SlideMenuNew(Context context) {
        this(context, null);
    }

    public SlideMenuNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sm_new, this, true);
        ButterKnife.bind(this);
        rlFAQ.setVisibility(AppSettings.getInstance().isSettingsFaqSmn() ? VISIBLE : GONE);
        FAQClose.setOnClickListener(v -> {
            AppSettings.getInstance().hideSettingsFaqSmn();
            rlFAQ.setVisibility(GONE);
        });
    }
}

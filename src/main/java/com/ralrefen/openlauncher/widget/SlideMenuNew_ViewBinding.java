package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.j_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import binding.ViewFinder;

/**
 * Fills every annotated field of SlideMenuNew from the root view in one pass. Each lookup is
 * required, so the layout passed in must contain all of these ids with matching view types, or
 * binding fails before the menu can be used.
 */
public class SlideMenuNew_ViewBinding implements Unbinder {
  private SlideMenuNew target;

  public SlideMenuNew_ViewBinding(SlideMenuNew target, View view) {
    this.target = target;

    target.rlAll = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_all, "field 'rlAll'", RelativeLayout.class);
    // The blur view under the action bar must be a BlurView; another view type with this id fails
    // the type check.
    target.actionbarBlurView = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_blurView, "field 'actionbarBlurView'", BlurView.class);
    target.rlSearch = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_actionbar_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlTmp = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_actionbar_tmp, "field 'rlTmp'", RelativeLayout.class);
    target.rlFAQ = ViewFinder.findRequiredViewAsType(view, R.id.view_smn_faq, "field 'rlFAQ'", RelativeLayout.class);
    target.FAQButton = ViewFinder.findRequiredViewAsType(view, R.id.view_smn_faq_bt, "field 'FAQButton'", TextViewExt.class);
    target.FAQClose = ViewFinder.findRequiredViewAsType(view, R.id.view_smn_faq_ivClose, "field 'FAQClose'", ImageView.class);
    target.rlActionbar = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.ivSearch = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_ivSearch, "field 'ivSearch'", ImageView.class);
    target.actionbarLLCenter = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_center, "field 'actionbarLLCenter'", LinearLayout.class);
    // The search input is bound as j_2, and the view at this id must be of that type.
    target.etSearch = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_center_etSearch, "field 'etSearch'", j_2.class);
    // A separate text view sits beside the editable search field, and both must be present.
    target.etSearchExt = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_center_etSearchExt, "field 'etSearchExt'", TextViewExt.class);
    target.ivGoogle = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_ivGoogle, "field 'ivGoogle'", ImageView.class);
    target.tmpView = ViewFinder.findRequiredView(view, R.id.view_sm_new_tmpView, "field 'tmpView'");
    // The nested child menu is bound by its own SMChild type.
    target.smChild = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_smChild, "field 'smChild'", SMChild.class);
    // The outer scroll view uses the ScrollViewExt type, and svContent is a separate
    // NestedScrollView found by another id.
    target.scrollView = ViewFinder.findRequiredViewAsType(view, R.id.activity_sm_new_scrollView, "field 'scrollView'", ScrollViewExt.class);
    target.svContent = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_svContent, "field 'svContent'", NestedScrollView.class);
    target.applicationsTitle = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_applications, "field 'applicationsTitle'", RelativeLayout.class);
    target.applicationsTvTitle = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_apps_title_tv, "field 'applicationsTvTitle'", TextViewExt.class);
    target.applicationsIvExt = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_apps_title_ivExt, "field 'applicationsIvExt'", ImageView.class);
    // Applications and contacts each get a title row, an extra icon and their own RecyclerView, so
    // these ids come in matching sets.
    target.rvApplications = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_apps_rc, "field 'rvApplications'", RecyclerView.class);
    // The contacts permission prompt and its close button are required, even when the permission
    // is already granted.
    target.contactsPermissionLl = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_permission, "field 'contactsPermissionLl'", LinearLayout.class);
    target.contactsPermissionIvClose = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_ivClose, "field 'contactsPermissionIvClose'", ImageView.class);
    target.contactsTitle = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_search, "field 'contactsTitle'", RelativeLayout.class);
    target.contactsTvTitle = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_search_title_tv, "field 'contactsTvTitle'", TextViewExt.class);
    // Despite the "tvExt" in its id, this view must be an ImageView.
    target.contactsIvExt = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_search_title_tvExt, "field 'contactsIvExt'", ImageView.class);
    target.rvContacts = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_search_rc, "field 'rvContacts'", RecyclerView.class);
    // The web, store and map rows each pair a container with an AppCompatImageView icon, so the
    // icons can be tinted as compat views.
    target.llExt = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext, "field 'llExt'", LinearLayout.class);
    target.rlWeb = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlWeb, "field 'rlWeb'", RelativeLayout.class);
    target.ivWeb = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_web_iv, "field 'ivWeb'", AppCompatImageView.class);
    target.rlStore = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlStore, "field 'rlStore'", RelativeLayout.class);
    target.ivStore = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_store_iv, "field 'ivStore'", AppCompatImageView.class);
    target.rlMap = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlMap, "field 'rlMap'", RelativeLayout.class);
    target.ivMap = ViewFinder.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_map_iv, "field 'ivMap'", AppCompatImageView.class);
    target.tvEdit = ViewFinder.findRequiredViewAsType(view, R.id.view_sm_new_tvEdit, "field 'tvEdit'", TextViewExt.class);
  }

}

/*
 * Binds the many views of the slide menu layout to SlideMenuNew's fields in one pass, and nulls
 * each of them on unbind. The bindings cover the action bar and its search area, a FAQ banner, a
 * scroll container, an applications section, a contacts section with a permission prompt, extra
 * search shortcuts and an edit label. Every lookup is required, so the layout must contain every
 * id with a matching view class, or construction throws. unbind may run once only.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public class SlideMenuNew_ViewBinding implements Unbinder {
  private SlideMenuNew target;

  public SlideMenuNew_ViewBinding(SlideMenuNew target, View view) {
    this.target = target;

    // Action bar group: the root view, the blur layer behind the bar, and the search and temporary
    // containers. The blur layer must be a BlurView and is looked up by class here.
    target.rlAll = Utils.findRequiredViewAsType(view, R.id.view_sm_new_all, "field 'rlAll'", RelativeLayout.class);
    target.actionbarBlurView = Utils.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_blurView, "field 'actionbarBlurView'", BlurView.class);
    target.rlSearch = Utils.findRequiredViewAsType(view, R.id.view_sm_actionbar_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlTmp = Utils.findRequiredViewAsType(view, R.id.view_sm_actionbar_tmp, "field 'rlTmp'", RelativeLayout.class);
    // FAQ banner: its container, an action button and a close icon.
    target.rlFAQ = Utils.findRequiredViewAsType(view, R.id.view_smn_faq, "field 'rlFAQ'", RelativeLayout.class);
    target.FAQButton = Utils.findRequiredViewAsType(view, R.id.view_smn_faq_bt, "field 'FAQButton'", TextViewExt.class);
    target.FAQClose = Utils.findRequiredViewAsType(view, R.id.view_smn_faq_ivClose, "field 'FAQClose'", ImageView.class);
    // The action bar itself, with its search icon and a centered LinearLayout that holds the
    // search input.
    target.rlActionbar = Utils.findRequiredViewAsType(view, R.id.view_sm_new_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_ivSearch, "field 'ivSearch'", ImageView.class);
    target.actionbarLLCenter = Utils.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_center, "field 'actionbarLLCenter'", LinearLayout.class);
    // The search input is bound as an AppCompatEditText, and the view at this id must be of that type.
    target.etSearch = Utils.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_center_etSearch, "field 'etSearch'", AppCompatEditText.class);
    // A second search view, bound as a TextViewExt at a separate id from etSearch.
    target.etSearchExt = Utils.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_center_etSearchExt, "field 'etSearchExt'", TextViewExt.class);
    target.ivGoogle = Utils.findRequiredViewAsType(view, R.id.view_sm_new_actionbar_ivGoogle, "field 'ivGoogle'", ImageView.class);
    // tmpView is taken as a plain View, so any view type at that id is accepted.
    target.tmpView = Utils.findRequiredView(view, R.id.view_sm_new_tmpView, "field 'tmpView'");
    // smChild and scrollView are typed to the package's own SMChild and ScrollViewExt classes.
    // svContent is a separate androidx NestedScrollView.
    target.smChild = Utils.findRequiredViewAsType(view, R.id.view_sm_new_smChild, "field 'smChild'", SMChild.class);
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.activity_sm_new_scrollView, "field 'scrollView'", ScrollViewExt.class);
    target.svContent = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_svContent, "field 'svContent'", NestedScrollView.class);
    // Applications section: a header row with its title text and an extra icon, followed by the
    // RecyclerView of apps.
    target.applicationsTitle = Utils.findRequiredViewAsType(view, R.id.view_slide_applications, "field 'applicationsTitle'", RelativeLayout.class);
    target.applicationsTvTitle = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_apps_title_tv, "field 'applicationsTvTitle'", TextViewExt.class);
    target.applicationsIvExt = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_apps_title_ivExt, "field 'applicationsIvExt'", ImageView.class);
    target.rvApplications = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_apps_rc, "field 'rvApplications'", RecyclerView.class);
    // Contacts section: a permission prompt with a close icon, a header row, and the RecyclerView
    // of contacts.
    target.contactsPermissionLl = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_permission, "field 'contactsPermissionLl'", LinearLayout.class);
    target.contactsPermissionIvClose = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_ivClose, "field 'contactsPermissionIvClose'", ImageView.class);
    target.contactsTitle = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_search, "field 'contactsTitle'", RelativeLayout.class);
    target.contactsTvTitle = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_search_title_tv, "field 'contactsTvTitle'", TextViewExt.class);
    // Although the id ends in tvExt, the view there must be an ImageView, because the cast is
    // checked here.
    target.contactsIvExt = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_search_title_tvExt, "field 'contactsIvExt'", ImageView.class);
    target.rvContacts = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_contacts_content_search_rc, "field 'rvContacts'", RecyclerView.class);
    // Extra search shortcuts: a LinearLayout holding web, store and map rows. Each row is a
    // RelativeLayout paired with an AppCompatImageView icon.
    target.llExt = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext, "field 'llExt'", LinearLayout.class);
    target.rlWeb = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlWeb, "field 'rlWeb'", RelativeLayout.class);
    target.ivWeb = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_web_iv, "field 'ivWeb'", AppCompatImageView.class);
    target.rlStore = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlStore, "field 'rlStore'", RelativeLayout.class);
    target.ivStore = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_store_iv, "field 'ivStore'", AppCompatImageView.class);
    target.rlMap = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_rlMap, "field 'rlMap'", RelativeLayout.class);
    target.ivMap = Utils.findRequiredViewAsType(view, R.id.view_slide_menu_search_ext_map_iv, "field 'ivMap'", AppCompatImageView.class);
    // Last binding: the edit label, a TextViewExt.
    target.tvEdit = Utils.findRequiredViewAsType(view, R.id.view_sm_new_tvEdit, "field 'tvEdit'", TextViewExt.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenuNew target = this.target;
    // The target field is reset before the views are released, so calling unbind a second time
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled in the same order, so code in SlideMenuNew
    // that runs after unbind sees null views.
    target.rlAll = null;
    target.actionbarBlurView = null;
    target.rlSearch = null;
    target.rlTmp = null;
    target.rlFAQ = null;
    target.FAQButton = null;
    target.FAQClose = null;
    target.rlActionbar = null;
    target.ivSearch = null;
    target.actionbarLLCenter = null;
    target.etSearch = null;
    target.etSearchExt = null;
    target.ivGoogle = null;
    target.tmpView = null;
    target.smChild = null;
    target.scrollView = null;
    target.svContent = null;
    target.applicationsTitle = null;
    target.applicationsTvTitle = null;
    target.applicationsIvExt = null;
    target.rvApplications = null;
    target.contactsPermissionLl = null;
    target.contactsPermissionIvClose = null;
    target.contactsTitle = null;
    target.contactsTvTitle = null;
    target.contactsIvExt = null;
    target.rvContacts = null;
    target.llExt = null;
    target.rlWeb = null;
    target.ivWeb = null;
    target.rlStore = null;
    target.ivStore = null;
    target.rlMap = null;
    target.ivMap = null;
    target.tvEdit = null;
  }
}

/*
 * Binds the five views of an expanded group's title row into
 * NotificationAdapterNew.TitleGroupViewHolder. These are the app name text, the show-less
 * container with its collapse icon and text, and the delete icon. The holder calls
 * ButterKnife.bind before it installs its click listeners, since those fields are null until this
 * constructor runs; unbind nulls them again.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public class NotificationAdapterNew$TitleGroupViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapterNew.TitleGroupViewHolder target;

  public NotificationAdapterNew$TitleGroupViewHolder_ViewBinding(
      NotificationAdapterNew.TitleGroupViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the title-group layout lacks the id or holds
    // another view type.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.notification_group_title_tvAppName, "field 'tvAppName'",TextViewExt.class);
    target.llShowLess = Utils.findRequiredViewAsType(source, R.id.notification_group_title_showLess, "field 'llShowLess'",LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.notification_group_title_ivDelete, "field 'ivDelete'",ImageView.class);
    target.ivCollapse = Utils.findRequiredViewAsType(source, R.id.notification_group_title_ivCollapse, "field 'ivCollapse'",ImageView.class);
    target.tvCollapse = Utils.findRequiredViewAsType(source, R.id.notification_group_title_tvCollapse, "field 'tvCollapse'",TextViewExt.class);
  }

  @Override
  public void unbind() {
    NotificationAdapterNew.TitleGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first means a second unbind throws instead of repeating the
    // work.
    this.target = null;

    target.tvAppName = null;
    target.llShowLess = null;
    target.ivDelete = null;
    target.ivCollapse = null;
    target.tvCollapse = null;
  }
}

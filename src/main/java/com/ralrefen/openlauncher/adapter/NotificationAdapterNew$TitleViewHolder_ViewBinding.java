/*
 * Binds the delete icon and the title text of the section title row into
 * NotificationAdapterNew.TitleViewHolder, and nulls both on unbind. Calling unbind twice throws,
 * because the holder reference is cleared first.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public class NotificationAdapterNew$TitleViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapterNew.TitleViewHolder target;

  public NotificationAdapterNew$TitleViewHolder_ViewBinding(
      NotificationAdapterNew.TitleViewHolder target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong view type throws with the quoted field
    // name.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.notification_title_ivDelete, "field 'ivDelete'",ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_title_tvTitle, "field 'tvTitle'",TextViewExt.class);
  }

  @Override
  public void unbind() {
    NotificationAdapterNew.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.tvTitle = null;
  }
}

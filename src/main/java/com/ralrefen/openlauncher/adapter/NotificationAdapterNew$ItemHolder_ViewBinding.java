/*
 * Fills the view fields of NotificationAdapterNew.ItemHolder from a single-notification row and
 * clears them again on unbind. It mirrors the group-row binding. Several ids are the same there:
 * rlAll, ivIconSmall, and the options and clear views. The title, message, icon and time views use
 * notification_item ids instead, and the background uses themeBgItem.
 */
package com.ralrefen.openlauncher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public class NotificationAdapterNew$ItemHolder_ViewBinding implements Unbinder {
  private NotificationAdapterNew.ItemHolder target;

  public NotificationAdapterNew$ItemHolder_ViewBinding(NotificationAdapterNew.ItemHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another type throws with the quoted
    // field name, so the single-notification layout must define all twelve ids.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.themeBgItem = Utils.findRequiredViewAsType(source, R.id.themeBgItem, "field 'themeBgItem'",ThemeBackground.class);
    // The top spacer stays a plain View, because the holder only changes its layout height.
    target.themePaddingTopItem = Utils.findRequiredView(source, R.id.themePaddingTopItem, "field 'themePaddingTopItem'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_item_tvTitle, "field 'tvTitle'",TextViewExt.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.notification_item_tvMsg, "field 'tvMsg'",TextViewExt.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.notification_item_ivIcon, "field 'ivIcon'",ImageView.class);
    target.ivIconSmall = Utils.findRequiredViewAsType(source, R.id.ivIconSmall, "field 'ivIconSmall'",ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.notification_item_tvTime, "field 'tvTime'",TextViewExt.class);
    target.themeBgOptions = Utils.findRequiredViewAsType(source, R.id.themeBgOptions, "field 'themeBgOptions'",ThemeBackground.class);
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tvOptions, "field 'tvOptions'",TextViewExt.class);
    target.themeBgClear = Utils.findRequiredViewAsType(source, R.id.themeBgClear, "field 'themeBgClear'",ThemeBackground.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'",TextViewExt.class);
  }

  @Override
  public void unbind() {
    NotificationAdapterNew.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the holder reference first makes any later unbind fail the null check rather than
    // run a second time.
    this.target = null;

    target.rlAll = null;
    target.themeBgItem = null;
    target.themePaddingTopItem = null;
    target.tvTitle = null;
    target.tvMsg = null;
    target.ivIcon = null;
    target.ivIconSmall = null;
    target.tvTime = null;
    target.themeBgOptions = null;
    target.tvOptions = null;
    target.themeBgClear = null;
    target.tvClear = null;
  }
}

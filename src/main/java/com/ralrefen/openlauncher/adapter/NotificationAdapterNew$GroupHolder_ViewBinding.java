/*
 * Connects a NotificationAdapterNew.GroupHolder to the views of its inflated row. The constructor
 * finds each required view under the given root by id, casts it to the field's type and stores it
 * in the holder, and unbind clears those fields again. ButterKnife.bind finds this class by the
 * holder's name plus the _ViewBinding suffix and calls this two-argument constructor, so the class
 * name and the signature must both stay as they are.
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

public class NotificationAdapterNew$GroupHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, and that is how a second
   * unbind is detected.
   */
  private NotificationAdapterNew.GroupHolder target;

  public NotificationAdapterNew$GroupHolder_ViewBinding(NotificationAdapterNew.GroupHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row lacks the id or holds a
    // view of another type, so the group layout must contain every id listed here.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.themeBgGroup = Utils.findRequiredViewAsType(source, R.id.themeBgGroup, "field 'themeBgGroup'",ThemeBackground.class);
    // The top spacer only needs to be a plain View, so no type check is done.
    target.themePaddingTopGroup = Utils.findRequiredView(source, R.id.themePaddingTopGroup, "field 'themePaddingTopGroup'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.notification_group_ivIcon, "field 'ivIcon'",ImageView.class);
    target.ivIconSmall = Utils.findRequiredViewAsType(source, R.id.ivIconSmall, "field 'ivIconSmall'",ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_group_tvTitle, "field 'tvTitle'",TextViewExt.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.notification_group_tvTime, "field 'tvTime'",TextViewExt.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.notification_group_tvMsg, "field 'tvMsg'",TextViewExt.class);
    target.themeBgOptions = Utils.findRequiredViewAsType(source, R.id.themeBgOptions, "field 'themeBgOptions'",ThemeBackground.class);
    target.tvOptions = Utils.findRequiredViewAsType(source, R.id.tvOptions, "field 'tvOptions'",TextViewExt.class);
    target.themeBgClear = Utils.findRequiredViewAsType(source, R.id.themeBgClear, "field 'themeBgClear'",ThemeBackground.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'",TextViewExt.class);
  }

  @Override
  public void unbind() {
    NotificationAdapterNew.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails the check
    // above and throws instead of clearing again.
    this.target = null;

    target.rlAll = null;
    target.themeBgGroup = null;
    target.themePaddingTopGroup = null;
    target.ivIcon = null;
    target.ivIconSmall = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.themeBgOptions = null;
    target.tvOptions = null;
    target.themeBgClear = null;
    target.tvClear = null;
  }
}

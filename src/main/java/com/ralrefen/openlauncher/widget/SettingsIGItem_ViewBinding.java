/*
 * Copies the views of the inflated item layout into SettingsIGItem's package-private fields, and
 * sets them back to null on unbind. ButterKnife.bind creates this class.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class SettingsIGItem_ViewBinding implements Unbinder {
  private SettingsIGItem target;

  public SettingsIGItem_ViewBinding(SettingsIGItem target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // mismatch fails at bind time rather than later.
    target.rlAll = Utils.findRequiredViewAsType(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_tv, "field 'tv'", TextViewExt.class);
  }

  @Override
  public void unbind() {
    SettingsIGItem target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
    target.iv = null;
    target.tv = null;
  }
}

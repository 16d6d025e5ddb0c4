/*
 * Copies the six item views of the inflated tools layout into SettingsMoreToolsItem's fields, and
 * nulls them again on unbind. ButterKnife.bind creates this class.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class SettingsMoreToolsItem_ViewBinding implements Unbinder {
  private SettingsMoreToolsItem target;

  public SettingsMoreToolsItem_ViewBinding(SettingsMoreToolsItem target, View view) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_tv, "field 'tv'", TextViewExt.class);
    // tvDes must be a TextViewExt in the layout, or binding throws.
    target.tvDes = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_tvDes, "field 'tvDes'", TextViewExt.class);
    // line0 is found without a type check, so any View at this id is accepted.
    target.line0 = Utils.findRequiredView(view, R.id.line0, "field 'line0'");
    target.ivArrow = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsMoreToolsItem target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setItem returns early through its iv/tv guard, and updateTheme would hit null
    // fields.
    target.rlAll = null;
    target.iv = null;
    target.tv = null;
    target.tvDes = null;
    target.line0 = null;
    target.ivArrow = null;
  }
}

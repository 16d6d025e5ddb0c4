/*
 * Copies the five item views of the inflated layout into SettingsMoreAppsItem's fields, and nulls
 * them again on unbind. ButterKnife.bind creates this class.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class SettingsMoreAppsItem_ViewBinding implements Unbinder {
  private SettingsMoreAppsItem target;

  public SettingsMoreAppsItem_ViewBinding(SettingsMoreAppsItem target, View view) {
    this.target = target;

    // Typed lookups throw if the id is absent or the view has another class, so layout changes
    // surface at bind time.
    target.rlAll = Utils.findRequiredViewAsType(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_tv, "field 'tv'", TextViewExt.class);
    // line0 is found without a type check, so any View at that id is accepted.
    target.line0 = Utils.findRequiredView(view, R.id.line0, "field 'line0'");
    target.ivArrow = Utils.findRequiredViewAsType(view, R.id.view_more_apps_item_ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsMoreAppsItem target = this.target;
    // target is cleared first, so a repeated unbind throws instead of silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once iv and tv are null, setItem's guard returns early, while updateTheme would still
    // dereference ivArrow and line0.
    target.rlAll = null;
    target.iv = null;
    target.tv = null;
    target.line0 = null;
    target.ivArrow = null;
  }
}

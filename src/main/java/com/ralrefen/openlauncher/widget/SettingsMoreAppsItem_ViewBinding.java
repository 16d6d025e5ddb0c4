package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import binding.ViewFinder;

/**
 * Fills SettingsMoreAppsItem's fields from its row layout; a missing id or a view of the wrong
 * type fails when the row is bound.
 */
public class SettingsMoreAppsItem_ViewBinding implements Unbinder {
  private SettingsMoreAppsItem target;

  public SettingsMoreAppsItem_ViewBinding(SettingsMoreAppsItem target, View view) {
    this.target = target;

    target.rlAll = ViewFinder.findRequiredViewAsType(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.iv = ViewFinder.findRequiredViewAsType(view, R.id.view_more_apps_item_iv, "field 'iv'", ImageView.class);
    target.tv = ViewFinder.findRequiredViewAsType(view, R.id.view_more_apps_item_tv, "field 'tv'", TextViewExt.class);
    // line0 is fetched as a plain View because only its background color is set.
    target.line0 = ViewFinder.findRequiredView(view, R.id.line0, "field 'line0'");
    // Arrow id matches the one in the tools row layout, so both rows can share theme code.
    target.ivArrow = ViewFinder.findRequiredViewAsType(view, R.id.view_more_apps_item_ivArrow, "field 'ivArrow'", ImageView.class);
  }

}

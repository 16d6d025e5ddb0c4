/*
 * Fills the nine view fields of SettingsNotificationCenter from the source view and nulls them on
 * unbind, which may run only once. updateState and the activity's listeners dereference these
 * fields, so they must not run after unbind.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class SettingsNotificationCenter_ViewBinding implements Unbinder {
  private SettingsNotificationCenter target;

  public SettingsNotificationCenter_ViewBinding(SettingsNotificationCenter target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of the wrong type, throws with the quoted
    // field name, so layout ids and the activity's @BindView annotations must match.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_swEnable, "field 'swEnable'", Switch.class);
    target.cbManager = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_manager_cb, "field 'cbManager'", AppCompatCheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.svAll = Utils.findRequiredViewAsType(source, R.id.activity_settings_notification_center_all, "field 'svAll'", ScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    // The swatch fields are plain View, so findRequiredView checks only that the id exists and
    // casts nothing.
    target.titleColorPanelView = Utils.findRequiredView(source, R.id.title_colorPanelView, "field 'titleColorPanelView'");
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rlMsg, "field 'rlMsg'", RelativeLayout.class);
    target.msgColorPanelView = Utils.findRequiredView(source, R.id.msg_colorPanelView, "field 'msgColorPanelView'");
  }

  @Override
  public void unbind() {
    SettingsNotificationCenter target = this.target;
    // A second call throws, because target is nulled right below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.swEnable = null;
    target.cbManager = null;
    target.tvTitle = null;
    target.svAll = null;
    target.rlTitle = null;
    target.titleColorPanelView = null;
    target.rlMsg = null;
    target.msgColorPanelView = null;
  }
}

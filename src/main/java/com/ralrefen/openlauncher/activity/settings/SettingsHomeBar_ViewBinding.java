/*
 * Binds the views of the home bar settings screen into a SettingsHomeBar instance: the enable
 * switch, the vibrate and shadow rows with their check boxes, a time message text, three style
 * rows with check boxes, the title and the scroll container. The constructor fills every field
 * from the source view. unbind() sets the same fields back to null so the activity no longer holds
 * the views, and it may run only once.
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

/**
 * Holds the activity only between construction and unbind; a null value marks the binding as
 * already released.
 */
public class SettingsHomeBar_ViewBinding implements Unbinder {
  private SettingsHomeBar target;

  public SettingsHomeBar_ViewBinding(SettingsHomeBar target, View source) {
    this.target = target;

    // Each row and its check box are looked up separately, for example rlVibrate and cbVibrate, so
    // the activity can react to either. Every id must exist in the layout with the stated type, or
    // the lookup throws with the quoted field name.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_swEnable, "field 'swEnable'", Switch.class);
    target.rlVibrate = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_vibrate, "field 'rlVibrate'", RelativeLayout.class);
    target.cbVibrate = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_vibrate_cb, "field 'cbVibrate'", AppCompatCheckBox.class);
    target.rlShadow = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_shadow, "field 'rlShadow'", RelativeLayout.class);
    target.cbShadow = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_shadow_cb, "field 'cbShadow'", AppCompatCheckBox.class);
    target.tvTimeShow = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_show_tv_msg, "field 'tvTimeShow'", TextViewExt.class);
    target.rlStyle0 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_0, "field 'rlStyle0'", RelativeLayout.class);
    target.cbStyle0 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_0_cb, "field 'cbStyle0'", AppCompatCheckBox.class);
    target.rlStyle1 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_1, "field 'rlStyle1'", RelativeLayout.class);
    target.cbStyle1 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_1_cb, "field 'cbStyle1'", AppCompatCheckBox.class);
    target.rlStyle2 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_2, "field 'rlStyle2'", RelativeLayout.class);
    target.cbStyle2 = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_style_2_cb, "field 'cbStyle2'", AppCompatCheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_setting_home_bar_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_all, "field 'all'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SettingsHomeBar target = this.target;
    // A repeated call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so no field keeps a view reference after unbind.
    target.llBack = null;
    target.swEnable = null;
    target.rlVibrate = null;
    target.cbVibrate = null;
    target.rlShadow = null;
    target.cbShadow = null;
    target.tvTimeShow = null;
    target.rlStyle0 = null;
    target.cbStyle0 = null;
    target.rlStyle1 = null;
    target.cbStyle1 = null;
    target.rlStyle2 = null;
    target.cbStyle2 = null;
    target.tvTitle = null;
    target.all = null;
  }
}

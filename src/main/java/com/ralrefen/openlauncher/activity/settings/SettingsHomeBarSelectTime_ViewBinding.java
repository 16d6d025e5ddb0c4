/*
 * Resolves the views of the home bar time selection screen from a root view into fields of a
 * SettingsHomeBarSelectTime instance, and later clears them again. The constructor does every
 * lookup at once, and unbind() undoes them only once, so the two must be called in that order.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class SettingsHomeBarSelectTime_ViewBinding implements Unbinder {
  private SettingsHomeBarSelectTime target;

  /**
   * Each lookup must find a view with the given id and type under source. Otherwise Butterknife
   * throws an exception that names the field in the quoted string, so a layout missing one of
   * these ids fails here rather than at first use.
   */
  public SettingsHomeBarSelectTime_ViewBinding(SettingsHomeBarSelectTime target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_select_time_actionbar_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_settings_home_bar_select_time_all, "field 'all'", ScrollView.class);
    target.iv0s = Utils.findRequiredViewAsType(source, R.id.select_time_0s_ivTick, "field 'iv0s'", ImageView.class);
    target.iv5s = Utils.findRequiredViewAsType(source, R.id.select_time_5s_ivTick, "field 'iv5s'", ImageView.class);
    target.iv10s = Utils.findRequiredViewAsType(source, R.id.select_time_10s_ivTick, "field 'iv10s'", ImageView.class);
    target.iv15s = Utils.findRequiredViewAsType(source, R.id.select_time_15s_ivTick, "field 'iv15s'", ImageView.class);
    target.ivNever = Utils.findRequiredViewAsType(source, R.id.select_time_never_ivTick, "field 'ivNever'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling this.target before clearing means a second unbind()
    // throws instead of silently clearing again.
    SettingsHomeBarSelectTime target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.all = null;
    target.iv0s = null;
    target.iv5s = null;
    target.iv10s = null;
    target.iv15s = null;
    target.ivNever = null;
  }
}

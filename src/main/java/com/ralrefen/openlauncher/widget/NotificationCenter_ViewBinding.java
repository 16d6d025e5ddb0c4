/*
 * Sets each view field of a NotificationCenter from the inflated source view, and clears them all
 * again on unbind. The constructor and unbind must touch the same fields, so a field added to
 * NotificationCenter needs a line in both. After unbind the fields are null, so NotificationCenter
 * code that still uses them then throws NullPointerException.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Binds NotificationCenter fields to the views of view_notification_center; a missing or
 * mistyped view throws.
 */
public class NotificationCenter_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; null once unbind has run.
   */
  private NotificationCenter target;

  public NotificationCenter_ViewBinding(NotificationCenter target, View source) {
    this.target = target;

    // Ids are looked up under source, so source must be the root that holds
    // view_notification_center's views.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    target.tvReNew = Utils.findRequiredViewAsType(source, R.id.tvReNew, "field 'tvReNew'", TextViewExt.class);
    target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.ivFlashlight, "field 'ivFlashlight'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.llPermission = Utils.findRequiredViewAsType(source, R.id.llPermission, "field 'llPermission'", LinearLayout.class);
    target.permissionIvClose = Utils.findRequiredViewAsType(source, R.id.permissionIvClose, "field 'permissionIvClose'", ImageView.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.ivSignal, "field 'ivSignal'", ImageView.class);
    target.ivAirPlane = Utils.findRequiredViewAsType(source, R.id.ivAirPlane, "field 'ivAirPlane'", ImageView.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.ivBluetooth, "field 'ivBluetooth'", ImageView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.ivWifi, "field 'ivWifi'", ImageView.class);
    target.tvMobileData = Utils.findRequiredViewAsType(source, R.id.tvMobileData, "field 'tvMobileData'", TextViewExt.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tvNetwork, "field 'tvNetwork'", TextViewExt.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared first and the fields still reached.
    NotificationCenter target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the NotificationCenter object
    // lives on.
    target.rcView = null;
    target.tvReNew = null;
    target.ivFlashlight = null;
    target.ivCamera = null;
    target.llPermission = null;
    target.permissionIvClose = null;
    target.viewBottom = null;
    target.pb = null;
    target.ivBattery = null;
    target.ivSignal = null;
    target.ivAirPlane = null;
    target.ivBluetooth = null;
    target.ivWifi = null;
    target.tvMobileData = null;
    target.tvNetwork = null;
  }
}

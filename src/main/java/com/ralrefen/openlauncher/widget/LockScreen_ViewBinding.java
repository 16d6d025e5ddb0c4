/*
 * Connects a LockScreen to the views of its layout: the constructor finds each view by id in
 * source, checks it against the expected type and stores it in the matching LockScreen field, and
 * unbind sets every one of those fields back to null. LockScreen must keep these fields visible to
 * this package, since they are assigned directly.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

public class LockScreen_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind fail.
   */
  private LockScreen target;

  /**
   * source is the view tree searched for every id; it need not be the target itself.
   */
  public LockScreen_ViewBinding(LockScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, and the
    // quoted text names the field in that error, so a layout missing any of these ids fails here,
    // at construction.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_rcView, "field 'rcView'", RecyclerView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivBattery, "field 'ivBattery'", ImageView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivSignal, "field 'ivSignal'", ImageView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivWifi, "field 'ivWifi'", ImageView.class);
    target.ivAirPlane = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivAirPlane, "field 'ivAirPlane'", ImageView.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivBluetooth, "field 'ivBluetooth'", ImageView.class);
    target.ivFlashlight = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivFlashlight, "field 'ivFlashlight'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivCamera, "field 'ivCamera'", ImageView.class);
    target.permissionIvClose = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_permission_ivClose, "field 'permissionIvClose'", ImageView.class);
    target.ivTaiTho = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivTaiTho, "field 'ivTaiTho'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_ivLock, "field 'ivLock'", ImageView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_tvNetwork, "field 'tvNetwork'", TextViewExt.class);
    target.tvMobileData = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_tvMobileData, "field 'tvMobileData'", TextViewExt.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_tvBottom, "field 'tvBottom'", TextViewExt.class);
    target.tvReNew = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_tvReNew, "field 'tvReNew'", TextViewExt.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_tvMsg, "field 'tvMsg'", TextViewExt.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_rlMain, "field 'rlMain'", RelativeLayout.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_viewBg, "field 'viewBg'", View.class);
    // viewBg, viewBgBlur and viewBlack are bound as plain View, so any view type in the layout
    // passes the type check.
    target.viewBgBlur = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_viewBgBlur, "field 'viewBgBlur'", View.class);
    target.viewBlack = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_viewBlack, "field 'viewBlack'", View.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_lineBottom, "field 'lineBottom'", View.class);
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_viewBottom, "field 'viewBottom'", View.class);
    target.clCode = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_clCode, "field 'clCode'", ConstraintLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_pb, "field 'pb'", ProgressBar.class);
    target.llPermission = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_permission, "field 'llPermission'", LinearLayout.class);
    // The layout must hold a KeyBoardPIN under this id, the PIN pad whose listener the lock screen
    // uses.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_keyboard, "field 'keyboard'", KeyBoardPIN.class);
    target.patternLockView = Utils.findRequiredViewAsType(source, R.id.view_lock_screen_patternLockView, "field 'patternLockView'", PatternLockView.class);
  }

  /**
   * Releases the view references so the LockScreen no longer holds its layout's views once they
   * are discarded.
   */
  @Override
  public void unbind() {
    LockScreen target = this.target;
    // Unbinding twice is an error, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fields reachable while the binding drops its own reference first.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above needs a matching line
    // below, or its view stays referenced.
    target.rcView = null;
    target.ivBattery = null;
    target.ivSignal = null;
    target.ivWifi = null;
    target.ivAirPlane = null;
    target.ivBluetooth = null;
    target.ivFlashlight = null;
    target.ivCamera = null;
    target.permissionIvClose = null;
    target.ivTaiTho = null;
    target.ivLock = null;
    target.tvNetwork = null;
    target.tvMobileData = null;
    target.tvBottom = null;
    target.tvReNew = null;
    target.tvMsg = null;
    target.rlMain = null;
    target.viewBg = null;
    target.viewBgBlur = null;
    target.viewBlack = null;
    target.lineBottom = null;
    target.viewBottom = null;
    target.clCode = null;
    target.pb = null;
    target.llPermission = null;
    target.keyboard = null;
    target.patternLockView = null;
  }
}

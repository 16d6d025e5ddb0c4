/*
 * Looks up the fourteen views of the lock screen settings layout, including the TutorialView, into
 * the matching fields of SettingsLockScreen. unbind() nulls them again. The constructor needs the
 * layout already set on the source view, which the activity ensures by calling
 * ButterKnife.bind(this) right after setContentView.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.ralrefen.openlauncher.widget.TutorialView;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

/**
 * Keeps the activity between construction and unbind; null afterwards marks the binding as
 * released.
 */
public class SettingsLockScreen_ViewBinding implements Unbinder {
  private SettingsLockScreen target;

  public SettingsLockScreen_ViewBinding(SettingsLockScreen target, View source) {
    this.target = target;

    // Each field here pairs with a @BindView id in SettingsLockScreen. A missing id, or a view of
    // another type, throws with the quoted field name, so layout and field declarations must
    // change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.rlEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_enable, "field 'rlEnable'", RelativeLayout.class);
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvEnable, "field 'tvEnable'", TextViewExt.class);
    target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable, "field 'swEnable'", Switch.class);
    target.rlSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_security, "field 'rlSecurity'", RelativeLayout.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvSecurity, "field 'tvSecurity'", TextViewExt.class);
    target.swSecurity = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable_security, "field 'swSecurity'", Switch.class);
    target.rlPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin, "field 'rlPIN'", RelativeLayout.class);
    target.cbPIN = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin_cb, "field 'cbPIN'", AppCompatCheckBox.class);
    target.rlPattern = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern, "field 'rlPattern'", RelativeLayout.class);
    target.cbPattern = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern_cb, "field 'cbPattern'", AppCompatCheckBox.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_all, "field 'all'", ScrollView.class);
    // The TutorialView must be present in the layout too, even when no tutorial is requested,
    // because this lookup is required.
    target.tutorialView = Utils.findRequiredViewAsType(source, R.id.activity_settings_ls_tutorialView, "field 'tutorialView'", TutorialView.class);
  }

  @Override
  public void unbind() {
    SettingsLockScreen target = this.target;
    // Guards against a second call: target is nulled just below, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's listeners, updateSwitchStates and showTutorialHint would
    // dereference null fields. unbind must therefore not run while the activity still uses its
    // views.
    target.tvTitle = null;
    target.llBack = null;
    target.rlEnable = null;
    target.tvEnable = null;
    target.swEnable = null;
    target.rlSecurity = null;
    target.tvSecurity = null;
    target.swSecurity = null;
    target.rlPIN = null;
    target.cbPIN = null;
    target.rlPattern = null;
    target.cbPattern = null;
    target.all = null;
    target.tutorialView = null;
  }
}

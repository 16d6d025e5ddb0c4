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

import bindutils.ViewFinder;

public class SettingsLockScreen_ViewBinding implements Unbinder {
  private SettingsLockScreen target;

  public SettingsLockScreen_ViewBinding(SettingsLockScreen target, View source) {
    this.target = target;

    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvTitle, "field 'tvTitle'", TextViewExt.class);
    target.llBack = ViewFinder.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.rlEnable = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_enable, "field 'rlEnable'", RelativeLayout.class);
    target.tvEnable = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvEnable, "field 'tvEnable'", TextViewExt.class);
    target.swEnable = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable, "field 'swEnable'", Switch.class);
    target.rlSecurity = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_security, "field 'rlSecurity'", RelativeLayout.class);
    target.tvSecurity = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_tvSecurity, "field 'tvSecurity'", TextViewExt.class);
    target.swSecurity = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_swEnable_security, "field 'swSecurity'", Switch.class);
    target.rlPIN = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin, "field 'rlPIN'", RelativeLayout.class);
    target.cbPIN = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pin_cb, "field 'cbPIN'", AppCompatCheckBox.class);
    target.rlPattern = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern, "field 'rlPattern'", RelativeLayout.class);
    target.cbPattern = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_pattern_cb, "field 'cbPattern'", AppCompatCheckBox.class);
    target.all = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_lock_screen_all, "field 'all'", ScrollView.class);
    target.tutorialView = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_ls_tutorialView, "field 'tutorialView'", TutorialView.class);
  }
}

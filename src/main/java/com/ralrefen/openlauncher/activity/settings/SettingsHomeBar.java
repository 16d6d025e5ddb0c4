/*
 * Each control reads its value from AppSettings in onCreate and writes it back when changed. The
 * enable switch restarts OverlayService with a null action, while the shadow and style controls
 * send "ACTION_DRAW_HOME_BAR". The show time is chosen in SettingsHomeBarSelectTime. refresh runs
 * in onResume, so the time label and the style ticks match the stored values on each return to
 * this screen.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.service.OverlayService;

import app.launch.AppSettings;

import base.BaseActivity;

/** Home bar settings: on/off, vibration, shadow, how long it shows, and its button style. */
public class SettingsHomeBar extends BaseActivity {
    /**
     * ButterKnife fills these bound fields in onCreate after setContentView.
     */
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.activity_settings_home_bar_swEnable)
    Switch swEnable;
    @BindView(R.id.activity_settings_home_bar_vibrate)
    RelativeLayout rlVibrate;
    @BindView(R.id.activity_settings_home_bar_vibrate_cb)
    AppCompatCheckBox cbVibrate;
    @BindView(R.id.activity_settings_home_bar_shadow)
    RelativeLayout rlShadow;
    @BindView(R.id.activity_settings_home_bar_shadow_cb)
    AppCompatCheckBox cbShadow;
    @BindView(R.id.activity_settings_home_bar_show_tv_msg)
    TextViewExt tvTimeShow;
    @BindView(R.id.activity_settings_home_bar_style_0)
    RelativeLayout rlStyle0;
    @BindView(R.id.activity_settings_home_bar_style_0_cb)
    AppCompatCheckBox cbStyle0;
    @BindView(R.id.activity_settings_home_bar_style_1)
    RelativeLayout rlStyle1;
    @BindView(R.id.activity_settings_home_bar_style_1_cb)
    AppCompatCheckBox cbStyle1;
    @BindView(R.id.activity_settings_home_bar_style_2)
    RelativeLayout rlStyle2;
    @BindView(R.id.activity_settings_home_bar_style_2_cb)
    AppCompatCheckBox cbStyle2;
    @BindView(R.id.activity_setting_home_bar_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_home_bar_all)
    ScrollView all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_home_bar);
        ButterKnife.bind(this);

        AppSettings settings = AppSettings.getInstance();
        llBack.setOnClickListener(v -> onBackPressed());
        swEnable.setChecked(settings.isEnableHomeBar());
        swEnable.setOnCheckedChangeListener((button, checked) -> {
            settings.setEnableHomeBar(checked);
            // Unlike the shadow and style changes, the on/off change restarts the service with no
            // action.
            OverlayService.startServiceExt(this, null);
        });
        cbVibrate.setChecked(settings.isHomeBarVibrate());
        // Vibration is only stored; no service call follows.
        cbVibrate.setOnCheckedChangeListener((button, checked) -> settings.setHomeBarVibrate(checked));
        // Tapping the row toggles the box, which runs the box's listener.
        rlVibrate.setOnClickListener(v -> cbVibrate.toggle());
        cbShadow.setChecked(settings.isHomeBarShadow());
        cbShadow.setOnCheckedChangeListener((button, checked) -> {
            settings.setHomeBarShadow(checked);
            // A shadow change asks the overlay service to redraw the home bar.
            OverlayService.startServiceExt(this, "ACTION_DRAW_HOME_BAR");
        });
        rlShadow.setOnClickListener(v -> cbShadow.toggle());
        ((View) tvTimeShow.getParent()).setOnClickListener(v ->
                startActivity(new Intent(this, SettingsHomeBarSelectTime.class)));
        // Three rows followed by their three boxes, so i % 3 gives the style: index 1 (rlStyle1)
        // and index 4 (cbStyle1) both map to style 1.
        View[] rows = {rlStyle0, rlStyle1, rlStyle2, cbStyle0, cbStyle1, cbStyle2};
        for (int i = 0; i < rows.length; i++) {
            // style is a fresh local each pass, so each lambda captures its own value.
            int style = i % 3;
            // A tapped box toggles itself before this listener runs. refresh then sets all three
            // boxes from the stored style, so tapping an already ticked box leaves it ticked.
            rows[i].setOnClickListener(v -> {
                settings.setStyleHomeBar(style);
                OverlayService.startServiceExt(this, "ACTION_DRAW_HOME_BAR");
                refresh();
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up a show time chosen in the picker when the user returns.
        refresh();
    }

    /** Shows the stored show time and ticks the stored style (0, 1 or 2). */
    private void refresh() {
        // label falls back to the first label for any value not in the picker's list.
        tvTimeShow.setText(SettingsHomeBarSelectTime.label(AppSettings.getInstance().getHomeBarTimeShow()));
        AppCompatCheckBox[] styles = {cbStyle0, cbStyle1, cbStyle2};
        // A stored style outside 0 to 2 leaves every box unticked.
        for (int i = 0; i < styles.length; i++) styles[i].setChecked(i == AppSettings.getInstance().getStyleHomeBar());
    }
}

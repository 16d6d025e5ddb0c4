/*
 * Shows the lock screen settings. Two switches write lock screen enable and security enable to
 * AppSettings, and the PIN and pattern rows open their own setup activities. onCreate binds views,
 * reads an optional "tutorial" intent extra, sets fonts and wires listeners. onResume copies
 * AppSettings back into the switches and check boxes, so a style chosen in the PIN or pattern
 * screen shows on return. When the extra is true, onPostCreate schedules a tutorial hint pointing
 * at the enable switch one second later.
 */
package com.ralrefen.openlauncher.activity.settings;

import util.Logger;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.widget.TutorialView;
import com.huyanh.base.dao.BaseTypeface;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launch.AppSettings;

import ui.OnTutorialDismissListener;

import base.BaseActivity;

public class SettingsLockScreen extends BaseActivity {
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.activity_settings_lock_screen_tvTitle)
    TextViewExt tvTitle;

    /**
     * Each setting is a row plus its switch; tapping the row toggles the switch, so both share one
     * save path.
     */
    @BindView(R.id.activity_settings_lock_screen_enable)
    RelativeLayout rlEnable;
    @BindView(R.id.activity_settings_lock_screen_tvEnable)
    TextViewExt tvEnable;
    @BindView(R.id.activity_settings_lock_screen_swEnable)
    Switch swEnable;

    @BindView(R.id.activity_settings_lock_screen_security)
    RelativeLayout rlSecurity;
    @BindView(R.id.activity_settings_lock_screen_tvSecurity)
    TextViewExt tvSecurity;
    @BindView(R.id.activity_settings_lock_screen_swEnable_security)
    Switch swSecurity;

    @BindView(R.id.activity_settings_lock_screen_pin)
    RelativeLayout rlPIN;
    @BindView(R.id.activity_settings_lock_screen_pin_cb)
    AppCompatCheckBox cbPIN;
    @BindView(R.id.activity_settings_lock_screen_pattern)
    RelativeLayout rlPattern;
    @BindView(R.id.activity_settings_lock_screen_pattern_cb)
    AppCompatCheckBox cbPattern;

    @BindView(R.id.activity_settings_lock_screen_all)
    ScrollView all;
    @BindView(R.id.activity_settings_ls_tutorialView)
    TutorialView tutorialView;

    /**
     * Stays false when the intent carries no "tutorial" extra or no extras at all.
     */
    private boolean tutorialRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_lock_screen);
        ButterKnife.bind(this);

        // getExtras() returns null when the intent has no extras; the resulting
        // NullPointerException is swallowed and tutorialRequested keeps its default of false.
        try {
            tutorialRequested = getIntent().getExtras().getBoolean("tutorial", false);
        } catch (Exception ignore) {

        }
        setupTypeface();
        setupListeners();
    }

    private void setupListeners() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Flipping the switch here fires its OnCheckedChangeListener below, which performs the
        // actual save.
        rlEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swEnable.setChecked(!swEnable.isChecked());
            }
        });
        // Also fires when updateSwitchStates in onResume changes the switch to the stored value,
        // writing that same value back.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setLockScreenEnable(isChecked);
            }
        });

        rlSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swSecurity.setChecked(!swSecurity.isChecked());
            }
        });
        swSecurity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setLockScreenSecurityEnable(isChecked);
            }
        });

        // The row and its check box both open the PIN screen instead of saving anything here. A
        // click on the box still toggles it visually; onResume resets it from the stored style on
        // return.
        rlPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });
        cbPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });

        rlPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });
        cbPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });
    }

    private void setupTypeface() {
        cbPIN.setTypeface(BaseTypeface.getRegular());
        cbPattern.setTypeface(BaseTypeface.getRegular());
    }

    /**
     * Maps the stored security style to the two boxes: 0 checks PIN only, 1 checks pattern only,
     * and -1 clears both. Any other value leaves the boxes as they were.
     */
    private void updateSwitchStates() {
        swEnable.setChecked(AppSettings.getInstance().isLockScreenEnable());
        swSecurity.setChecked(AppSettings.getInstance().isLockScreenSecurityEnable());
        switch (AppSettings.getInstance().getLockScreenSecurityStyle()) {
            case 0: // PIN
                cbPIN.setChecked(true);
                cbPattern.setChecked(false);
                break;
            case 1: // pattern
                cbPIN.setChecked(false);
                cbPattern.setChecked(true);
                break;
            case -1: // none selected
                cbPIN.setChecked(false);
                cbPattern.setChecked(false);
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Logger.log("tutorial ------------- " + tutorialRequested);

        // showTutorialHint reads the switch's screen position, so it runs through a main-thread
        // Handler 1000 ms after onPostCreate rather than immediately.
        if (tutorialRequested) {
            new Handler().postDelayed(this::showTutorialHint, 1000);
        }
    }

    private void showTutorialHint() {
        // Anchors the hint to the switch's top-left corner, moved right by _10sdp and up by
        // _12sdp. For example, a switch at (900, 400) with _10sdp = 30 px and _12sdp = 36 px gives
        // (930, 364).
        int[] location = new int[2];
        swEnable.getLocationOnScreen(location);
        location[0] += getResources().getDimensionPixelSize(R.dimen._10sdp);
        location[1] -= getResources().getDimensionPixelSize(R.dimen._12sdp);
        Drawable icon = getResources().getDrawable(R.drawable.ic_baseline_touch_app_24_black);
        // The hint icon is a square _20sdp on each side.
        int[] size = new int[]{getResources().getDimensionPixelSize(R.dimen._20sdp), getResources().getDimensionPixelSize(R.dimen._20sdp)};
        tutorialView.show(icon, getString(R.string.dialog_ls_dup_msg_tutorial_settings), "settings_ls", size, location, new OnTutorialDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSwitchStates();
    }

    /**
     * Only in dark mode do the check box labels take the theme text color; otherwise they keep the
     * color from the layout.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.getInstance().isDarkMode()) {
            cbPattern.setTextColor(getTextColor());
            cbPIN.setTextColor(getTextColor());
        }
    }
}

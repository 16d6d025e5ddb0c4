/*
 * The pattern view reports each finished drawing to onComplete, which turns it into a string with
 * PatternLockUtils. The field first holds the first drawing until a second one is compared with
 * it. A match stores passcode and style and closes the screen; a mismatch clears first so the next
 * drawing starts over. The other listener callbacks do nothing.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.util.List;

import app.launch.AppSettings;
import base.BaseActivity;

/**
 * Sets the lock screen pattern: drawn twice, then stored as the passcode (the string
 * PatternLockUtils.patternToString gives, which the lock screen compares) with style 1.
 */
public class SettingsPatternActivity extends BaseActivity implements PatternLockViewListener {
    TextViewExt tvMsg;
    PatternLockView patternLockView;
    /**
     * Null means the next drawing is the first one.
     */
    private String first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_pattern);
        tvMsg = findViewById(R.id.settings_pattern_tvMsg);
        patternLockView = findViewById(R.id.settings_pattern_view);
        patternLockView.addPatternLockListener(this);
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        // The string depends on this view's grid and the dots' order.
        String code = PatternLockUtils.patternToString(patternLockView, pattern);
        if (first == null) {
            first = code;
            tvMsg.setText(R.string.settings_pattern_confirm);
            // Clearing lets the confirmation drawing start on an empty grid.
            patternLockView.clearPattern();
        } else if (first.equals(code)) {
            AppSettings.getInstance().setContentPasscode(code);
            // Style 1 marks a pattern, where the PIN screen stores 0.
            AppSettings.getInstance().setLockScreenSecurityStyle(1);
            finish();
        } else {
            // After a mismatch, the next drawing counts as a new first entry, and the view is left
            // in WRONG mode.
            first = null;
            tvMsg.setText(R.string.security_pattern_incorrect);
            patternLockView.setViewMode(PatternLockView.WRONG);
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {
    }

    @Override
    public void onCleared() {
    }
}

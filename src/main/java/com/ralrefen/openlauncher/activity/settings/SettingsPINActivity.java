package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launch.AppSettings;
import base.BaseActivity;

/**
 * Sets the lock screen PIN: typed twice, then stored as the passcode with style 0 (PIN) and the
 * 4- or 6-digit choice the lock screen's keyboard reads.
 */
public class SettingsPINActivity extends BaseActivity {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
    TextViewExt tvMsg, tvCode, tvDigits;
    GridLayout keypad;
    private boolean fourDigits;
    private String code = "", first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_pin);
        tvMsg = findViewById(R.id.settings_pin_tvMsg);
        tvCode = findViewById(R.id.settings_pin_tvCode);
        tvDigits = findViewById(R.id.settings_pin_tvDigits);
        keypad = findViewById(R.id.settings_pin_keypad);
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
        int size = getResources().getDimensionPixelSize(R.dimen._60sdp);
        for (String key : KEYS) {
            TextViewExt button = new TextViewExt(this);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(28);
            button.setTextColor(0xFF007AFF);
            button.setOnClickListener(v -> onKey(key));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            keypad.addView(button, params);
        }
        tvDigits.setOnClickListener(v -> {
            fourDigits = !fourDigits;
            restart(R.string.security_pin_type);
        });
        fourDigits = AppSettings.getInstance().isLcPin4Digit();
        restart(R.string.security_pin_type);
    }

    private void onKey(String key) {
        if (key.equals("⌫")) {
            if (!code.isEmpty()) code = code.substring(0, code.length() - 1);
        } else {
            code += key;
        }
        if (code.length() == (fourDigits ? 4 : 6)) {
            if (first == null) {
                first = code;
                code = "";
                tvMsg.setText(R.string.settings_pin_confirm);
            } else if (first.equals(code)) {
                AppSettings.getInstance().setContentPasscode(code);
                AppSettings.getInstance().setLockScreenSecurityStyle(0);
                AppSettings.getInstance().setLcPin4Digit(fourDigits);
                finish();
                return;
            } else {
                restart(R.string.security_pin_incorrect);
                return;
            }
        }
        showCode();
    }

    private void restart(int msg) {
        first = null;
        code = "";
        tvMsg.setText(msg);
        tvDigits.setText(fourDigits ? R.string.settings_pin_6digit : R.string.settings_pin_4digit);
        showCode();
    }

    private void showCode() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < (fourDigits ? 4 : 6); i++) dots.append(i < code.length() ? '●' : '○');
        tvCode.setText(dots);
    }
}

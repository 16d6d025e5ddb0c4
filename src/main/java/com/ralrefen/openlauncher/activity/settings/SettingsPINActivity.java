/*
 * KeyBoardPIN reports each finished code through onDone. The field first is null while the first
 * entry is awaited and holds that entry during confirmation. fourDigits starts from the stored
 * setting and can be flipped before saving. restart resets the keyboard, message and length label,
 * and also clears any first entry. Passcode, style and length are written together, and only after
 * a matching second entry.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;

import app.launch.AppSettings;
import base.BaseActivity;
import listener.PinListener;

/**
 * Sets the lock screen PIN on the lock screen's PIN pad: typed twice, then stored as the passcode
 * with style 0 (PIN) and the 4- or 6-digit choice the lock screen's keyboard reads.
 */
public class SettingsPINActivity extends BaseActivity implements PinListener {
    /**
     * Both views are found in onCreate after setContentView.
     */
    KeyBoardPIN keyboard;
    TextViewExt tvDigits;
    /**
     * Written to AppSettings only after a confirmed PIN, so flipping it and leaving keeps the old
     * length.
     */
    private boolean fourDigits;
    /**
     * Null means the next code is the first entry; otherwise it is the code to confirm against.
     */
    private String first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_pin);
        keyboard = findViewById(R.id.settings_pin_keyboard);
        tvDigits = findViewById(R.id.settings_pin_tvDigits);
        keyboard.setKeyBoardPINListener(this);
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
        tvDigits.setOnClickListener(v -> {
            fourDigits = !fourDigits;
            // Changing the length restarts entry and drops any first code.
            restart(R.string.security_pin_type, false);
        });
        // Read before the first restart so the keyboard starts at the stored length.
        fourDigits = AppSettings.getInstance().isLcPin4Digit();
        restart(R.string.security_pin_type, false);
    }

    @Override
    public void onDone(String code) {
        if (first == null) {
            first = code;
            // clear(false) empties the pad without the error look.
            keyboard.clear(false);
            keyboard.setMsg(getString(R.string.settings_pin_confirm));
        } else if (first.equals(code)) {
            AppSettings.getInstance().setContentPasscode(code);
            AppSettings.getInstance().setLockScreenSecurityStyle(0);
            AppSettings.getInstance().setLcPin4Digit(fourDigits);
            finish();
        } else {
            // A mismatch starts over from the first entry, with the error look and message.
            restart(R.string.security_pin_incorrect, true);
        }
    }

    private void restart(int msg, boolean error) {
        first = null;
        keyboard.set4Digit(fourDigits);
        keyboard.clear(error);
        keyboard.setMsg(getString(msg));
        // The label names the other length to switch to; for example, four-digit mode shows the
        // 6-digit string.
        tvDigits.setText(fourDigits ? R.string.settings_pin_6digit : R.string.settings_pin_4digit);
    }
}

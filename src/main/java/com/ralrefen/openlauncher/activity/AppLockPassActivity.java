/*
 * Asks for the app-lock pass with a PIN keyboard or, when the app-lock style is 1, a pattern view,
 * then compares the entry with the stored pass. Both inputs end in check: the keyboard listener
 * passes its digits, the pattern view a string made from the drawn dots. A match starts the
 * target's main activity and closes this screen. A miss shows an error title and resets the PIN
 * input or marks the pattern wrong.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;

import java.util.List;

import app.launch.AppSettings;

/**
 * The gate of a locked app: asks for the app-lock passcode, as a PIN or (app-lock style 1) as a
 * pattern, and when it is right opens the app named by the extras "packageName" and "className".
 */
public class AppLockPassActivity extends AppCompatActivity implements PatternLockViewListener {
    private KeyBoardPIN keyboard;
    private TextView tvTitle;
    private PatternLockView patternView;
    private boolean pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_pass);
        tvTitle = findViewById(R.id.app_lock_pass_tvTitle);
        keyboard = findViewById(R.id.app_lock_pass_keyboard);
        patternView = findViewById(R.id.app_lock_pass_pattern);
        // Any style other than 1 keeps the PIN keyboard that the layout shows.
        pattern = AppSettings.getInstance().getStyleAppLock() == 1;
        if (pattern) {
            tvTitle.setText(R.string.security_pattern_draw);
            keyboard.setVisibility(View.GONE);
            patternView.setVisibility(View.VISIBLE);
            patternView.addPatternLockListener(this);
        }
        keyboard.set4Digit(AppSettings.getInstance().isAppLockPin4Digit());
        keyboard.setKeyBoardPINListener(this::check);
    }

    private void check(String pass) {
        if (pass.equals(AppSettings.getInstance().getPassAppLock())) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The target comes only from the extras of the intent that opened this screen, so the
            // caller must supply both names.
            intent.setClassName(getIntent().getStringExtra("packageName"), getIntent().getStringExtra("className"));
            // NEW_TASK starts the unlocked app in its own task, apart from this gate, which
            // finishes right after.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (pattern) {
            tvTitle.setText(R.string.security_pattern_incorrect);
            // The pattern is not cleared here; the view only switches to its wrong mode.
            patternView.setViewMode(PatternLockView.WRONG);
        } else {
            tvTitle.setText(R.string.security_pin_incorrect);
            // Clears the typed digits so that a new PIN can be entered.
            keyboard.clear(true);
        }
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> dots) {
        // Turns the dots into a string with PatternLockUtils, so that a pattern can be compared
        // with the stored pass in the same way as a PIN.
        check(PatternLockUtils.patternToString(patternView, dots));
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

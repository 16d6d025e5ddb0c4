package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.launcher.launcher2022.R;

import app.launch.AppSettings;

/**
 * The gate of a locked app: asks for the app-lock passcode and, when it is right, opens the app
 * named by the extras "packageName" and "className".
 */
public class AppLockPassActivity extends AppCompatActivity {
    private EditText etPass;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_pass);
        tvTitle = findViewById(R.id.app_lock_pass_tvTitle);
        etPass = findViewById(R.id.app_lock_pass_etPass);
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= AppSettings.getInstance().getPassAppLock().length()) check(s.toString());
            }
        });
    }

    private void check(String pass) {
        if (pass.equals(AppSettings.getInstance().getPassAppLock())) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName(getIntent().getStringExtra("packageName"), getIntent().getStringExtra("className"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            tvTitle.setText(R.string.security_pin_incorrect);
            etPass.getText().clear();
        }
    }
}

/*
 * Builds its own children in code: a message line, a dot line and a three-column grid of keys,
 * with the typed digits kept in code. Each key press updates code, redraws the dots and, once the
 * length reaches the PIN size, hands the digits to the listener; clear and set4Digit change the
 * pad from outside.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import listener.PinListener;

/**
 * The lock screen's PIN pad: a message, one dot per digit (4 or 6) and the keys. A full PIN goes
 * to the listener, which clears the pad, red after a wrong PIN.
 */
public class KeyBoardPIN extends LinearLayout {
    /**
     * Twelve keys in three columns make four rows; the empty entry is a blank gap left of 0, with
     * no background or click listener.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
    private final TextViewExt tvMsg, tvCode;
    private PinListener listener;
    /**
     * False until set4Digit is called, so the pad starts as a six-digit pad.
     */
    private boolean fourDigit;
    private String code = "";

    public KeyBoardPIN(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tvMsg = addText(16);
        tvCode = addText(24);
        tvCode.setLetterSpacing(0.3f);
        GridLayout keys = new GridLayout(context);
        keys.setColumnCount(3);
        // Keys are squares of the _56sdp dimension with an _8sdp margin on every side.
        int size = getResources().getDimensionPixelSize(R.dimen._56sdp);
        int margin = getResources().getDimensionPixelSize(R.dimen._8sdp);
        for (String key : KEYS) {
            TextViewExt button = new TextViewExt(context);
            button.setText(key);
            button.setTextSize(26);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            if (!key.isEmpty()) {
                button.setBackgroundResource(R.drawable.keyboard_pin_key);
                button.setOnClickListener(v -> onKey(key));
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            keys.addView(button, params);
        }
        addView(keys, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showCode();
    }

    private TextViewExt addText(int sp) {
        TextViewExt tv = new TextViewExt(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private void onKey(String key) {
        // Any key press removes the red left by a wrong PIN.
        tvCode.setTextColor(Color.WHITE);
        if (key.equals("⌫")) {
            // Backspace on an empty code does nothing.
            if (!code.isEmpty()) code = code.substring(0, code.length() - 1);
        } else {
            code += key;
        }
        showCode();
        // The listener fires when the length equals the PIN size, for example on the sixth digit
        // of a six-digit PIN.
        if (code.length() == (fourDigit ? 4 : 6) && listener != null) listener.onDone(code);
    }

    private void showCode() {
        StringBuilder dots = new StringBuilder();
        // Filled dots for typed digits, hollow ones for the rest: two digits on a four-digit pad
        // show two filled and two hollow.
        for (int i = 0; i < (fourDigit ? 4 : 6); i++) dots.append(i < code.length() ? '●' : '○');
        tvCode.setText(dots);
    }

    public void setKeyBoardPINListener(PinListener listener) {
        this.listener = listener;
    }

    public void clear(boolean error) {
        code = "";
        tvCode.setTextColor(error ? Color.RED : Color.WHITE);
        showCode();
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void set4Digit(boolean fourDigit) {
        this.fourDigit = fourDigit;
        showCode();
    }
}

/*
 * Keeps the five choices in parallel arrays: TIMES, LABELS and the ticks array built in onCreate
 * share one order. A tapped row stores its time in AppSettings and redraws the ticks from the
 * stored value. SettingsHomeBar uses label to show the stored time.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launch.AppSettings;

import base.BaseActivity;

/** Picks how long the home bar shows: 0, 5, 10 or 15 seconds, or never hidden (-1). */
public class SettingsHomeBarSelectTime extends BaseActivity {
    /**
     * Must keep the same length and order as LABELS and the ticks array.
     */
    private static final int[] TIMES = {0, 5, 10, 15, -1};
    private static final int[] LABELS = {R.string.settings_time_0s, R.string.settings_time_5s,
            R.string.settings_time_10s, R.string.settings_time_15s, R.string.settings_time_never};

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.activity_settings_home_bar_select_time_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_home_bar_select_time_all)
    ScrollView all;
    @BindView(R.id.select_time_0s_ivTick)
    ImageView iv0s;
    @BindView(R.id.select_time_5s_ivTick)
    ImageView iv5s;
    @BindView(R.id.select_time_10s_ivTick)
    ImageView iv10s;
    @BindView(R.id.select_time_15s_ivTick)
    ImageView iv15s;
    @BindView(R.id.select_time_never_ivTick)
    ImageView ivNever;

    /** The label of a stored show time. */
    static int label(int time) {
        for (int i = 0; i < TIMES.length; i++) if (TIMES[i] == time) return LABELS[i];
        // An unknown value falls back to the first label; for example, 7 shows the 0 s label.
        return LABELS[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_home_bar_select_time);
        ButterKnife.bind(this);

        llBack.setOnClickListener(v -> onBackPressed());
        ImageView[] ticks = {iv0s, iv5s, iv10s, iv15s, ivNever};
        for (int i = 0; i < ticks.length; i++) {
            // The time is copied into a local on each pass for the click lambda.
            int time = TIMES[i];
            ((View) ticks[i].getParent()).setOnClickListener(v -> {
                AppSettings.getInstance().setHomeBarTimeShow(time);
                // The ticks are redrawn from the stored value, not from the tapped index.
                showTicks(ticks);
            });
        }
        showTicks(ticks);
    }

    private void showTicks(ImageView[] ticks) {
        for (int i = 0; i < ticks.length; i++) {
            // INVISIBLE keeps the tick's space, so rows do not shift. A stored value not in TIMES,
            // such as 7, shows no tick at all.
            ticks[i].setVisibility(TIMES[i] == AppSettings.getInstance().getHomeBarTimeShow() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

/*
 * Lets the user pick light, dark or automatic appearance and keeps two checkboxes and a switch in
 * step with the value stored in AppSettings. onCreate binds the views, syncs them from the stored
 * mode and then attaches listeners. Row and checkbox taps go through setDarkMode, and the switch
 * goes through onAutoModeClick. Whenever the effective mode changes, the screen posts an
 * "action_change_darkmode" LabelItem on the default EventBus and calls recreate so it is rebuilt
 * under the new theme.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import org.greenrobot.eventbus.EventBus;

import app.launch.AppSettings;
import app.launch.LabelItem;

import base.BaseActivity;

public class SettingsDarkMode extends BaseActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.llLight)
    LinearLayout llLight;
    @BindView(R.id.cbLight)
    AppCompatCheckBox cbLight;
    @BindView(R.id.llDark)
    LinearLayout llDark;
    @BindView(R.id.cbDark)
    AppCompatCheckBox cbDark;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.swAuto)
    Switch swAuto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_darkmode);

        ButterKnife.bind(this);

        initState();
        setUpListeners();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Only the dark branch restyles llContent and the divider; in light mode both keep the
        // layout's own background and color.
        if (AppSettings.getInstance().isDarkMode()) {
            llContent.setBackgroundResource(R.drawable.settings_darkmode_bg_dark);
            line.setBackgroundColor(ContextCompat.getColor(this, R.color.white10));
        }
        syncCheckStates();
    }

    private void initState() {
        syncCheckStates();
    }

    private void setUpListeners() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        llLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDarkMode(false);
            }
        });

        // Tapping the checkbox first flips its own state, then this handler runs setDarkMode,
        // which forces both boxes back to the chosen pair. A tap on an already checked box
        // therefore leaves it checked.
        cbLight.setOnClickListener(this::onLightClick);

        llDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDarkMode(true);
            }
        });

        cbDark.setOnClickListener(this::onDarkClick);

        swAuto.setOnClickListener(this::onAutoModeClick);
    }

    private void onLightClick(View view) {
        setDarkMode(false);
    }

    private void onDarkClick(View view) {
        setDarkMode(true);
    }

    /**
     * The switch has already toggled when this runs, so isChecked gives its new state. Example:
     * the stored mode is 1 with cbDark checked, the switch is turned on, and automatic resolves to
     * light. isDarkMode is then false and differs from cbDark, so the event is posted, the boxes
     * flip to light and the screen is recreated. Turning the switch off stores the checked box as
     * 1 or 0 without recreating.
     */
    private void onAutoModeClick(View view) {
        // dark mode setting: 0 light, 1 dark, 2 automatic
        if (swAuto.isChecked()) {
            AppSettings.getInstance().setDarkMode(2);
            boolean isDarkMode = AppSettings.getInstance().isDarkMode();
            if (isDarkMode != cbDark.isChecked()) {
                EventBus.getDefault().post(new LabelItem("action_change_darkmode"));
                cbLight.setChecked(!isDarkMode);
                cbDark.setChecked(isDarkMode);

                recreate();
            }
        } else {
            AppSettings.getInstance().setDarkMode(cbDark.isChecked() ? 1 : 0);
        }
        // Both checkboxes are disabled while automatic (2) is stored, but the llLight and llDark
        // rows keep their click listeners.
        cbDark.setEnabled(AppSettings.getInstance().getDarkMode() != 2);
        cbLight.setEnabled(AppSettings.getInstance().getDarkMode() != 2);
    }

    /**
     * Sets the requested pair first, then returns when the requested mode already equals the
     * effective one, leaving the switch and the stored value untouched and posting nothing.
     * Otherwise it turns automatic off, stores 1 or 0, posts the change event and recreates.
     */
    private void setDarkMode(boolean isDarkMode) {
        cbLight.setChecked(!isDarkMode);
        cbDark.setChecked(isDarkMode);
        if (isDarkMode == AppSettings.getInstance().isDarkMode()) return;
        swAuto.setChecked(false);
        AppSettings.getInstance().setDarkMode(isDarkMode ? 1 : 0);
        EventBus.getDefault().post(new LabelItem("action_change_darkmode"));
        recreate();
    }

    /**
     * The checkboxes follow the effective mode while the switch follows the raw stored value.
     * Under automatic mode, the boxes show what automatic currently resolves to, while staying
     * disabled.
     */
    private void syncCheckStates() {
        boolean isDarkMode = AppSettings.getInstance().isDarkMode();
        cbLight.setChecked(!isDarkMode);
        cbDark.setChecked(isDarkMode);
        swAuto.setChecked(AppSettings.getInstance().getDarkMode() == 2);
        cbDark.setEnabled(AppSettings.getInstance().getDarkMode() != 2);
        cbLight.setEnabled(AppSettings.getInstance().getDarkMode() != 2);
    }
}

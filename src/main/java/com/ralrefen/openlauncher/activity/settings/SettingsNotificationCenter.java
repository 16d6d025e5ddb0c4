/*
 * Edits the notification center settings: an enable switch, a notification manager check box that
 * may send the user to the system notification access screen, and title and message colors chosen
 * in a ColorPickerDialog. onCreate binds views and wires listeners. onResume calls updateState,
 * which copies AppSettings into the switch, the two color swatches and the check box, and
 * re-attaches the check box listener. A change to the enable switch or a color is written to
 * AppSettings, then OverlayService is started with "ACTION_DRAW_CENTER". After a color change,
 * removeLS and unLockScreen are also called on the static overlay service instance when it is
 * non-null.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.ColorPickerDialog;

import app.launch.NotificationAccessHelper;
import app.launch.AppSettings;

import ui.ColorPickerFlagView;

import com.skydoves.colorpickerview.ColorEnvelope;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import base.BaseActivity;

public class SettingsNotificationCenter extends BaseActivity {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.activity_settings_notification_center_actionbar_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_notification_center_swEnable)
    Switch swEnable;
    @BindView(R.id.activity_settings_notification_center_all)
    ScrollView svAll;
    @BindView(R.id.activity_settings_notification_center_manager_cb)
    AppCompatCheckBox cbManager;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    /**
     * Plain view whose background updateState replaces with a circular swatch of the stored title
     * color; msgColorPanelView does the same for the message color.
     */
    @BindView(R.id.title_colorPanelView)
    View titleColorPanelView;
    @BindView(R.id.rlMsg)
    RelativeLayout rlMsg;
    @BindView(R.id.msg_colorPanelView)
    View msgColorPanelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notification_center);
        ButterKnife.bind(this);
        setupViews();
        setupListeners();
    }

    private void setupListeners() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The value is stored before OverlayService is started. The listener also fires when
        // updateState changes the switch to match the stored value, for example on the first
        // resume when the setting is true.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setEnableNotificationCenter(isChecked);
                OverlayService.startServiceExt(SettingsNotificationCenter.this, "ACTION_DRAW_CENTER");
            }
        });

        // Builds a picker titled for the title color, with alpha and brightness slide bars and a
        // custom flag view. Cancel only dismisses the dialog.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(SettingsNotificationCenter.this);
                builder.setTitle(getString(R.string.settings_nc_title_color))
                        .setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                // envelope.getColor() is a packed ARGB int, including the alpha
                                // chosen on the slide bar, and is stored as is.
                                AppSettings.getInstance().setNotificationTitleColor(envelope.getColor());
                                // Re-running updateState redraws the swatch with the new color,
                                // but it also resets the enable switch and manager box from
                                // AppSettings.
                                updateState();

                                OverlayService.startServiceExt(SettingsNotificationCenter.this, "ACTION_DRAW_CENTER");
                                // overlayService is a static field that may be null, so it is
                                // checked before removeLS and unLockScreen are called on it.
                                if (OverlayService.overlayService != null) {
                                    OverlayService.overlayService.removeLS();
                                    OverlayService.overlayService.unLockScreen();
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12);
                // The picker is seeded with the stored color after the builder is configured, so
                // it opens on the current value.
                ColorPickerView colorPickerView = builder.getColorPickerView();
                colorPickerView.setInitialColor(AppSettings.getInstance().getNotificationTitleColor());
                colorPickerView.setFlagView(new ColorPickerFlagView(SettingsNotificationCenter.this, R.layout.view_color_picker_custom_flag));
                builder.show();
            }
        });
        // Same flow as the title row, but it reads and writes the message color.
        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(SettingsNotificationCenter.this);
                builder.setTitle(getString(R.string.settings_nc_msg_color))
                        .setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                AppSettings.getInstance().setNotificationMsgColor(envelope.getColor());
                                updateState();

                                OverlayService.startServiceExt(SettingsNotificationCenter.this, "ACTION_DRAW_CENTER");
                                if (OverlayService.overlayService != null) {
                                    OverlayService.overlayService.removeLS();
                                    OverlayService.overlayService.unLockScreen();
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .attachAlphaSlideBar(true)
                        .attachBrightnessSlideBar(true)
                        .setBottomSpace(12);

                ColorPickerView colorPickerView = builder.getColorPickerView();
                colorPickerView.setInitialColor(AppSettings.getInstance().getNotificationMsgColor());
                colorPickerView.setFlagView(new ColorPickerFlagView(SettingsNotificationCenter.this, R.layout.view_color_picker_custom_flag));
                builder.show();
            }
        });
    }

    private void setupViews() {

    }

    /**
     * Runs on every onResume and after each color selection. A no-op listener is attached to
     * cbManager first, so the setChecked calls below do not trigger the previous listener, which
     * would store the flag or reopen the access settings.
     */
    private void updateState() {
        swEnable.setChecked(AppSettings.getInstance().isEnableNotificationCenter());

        cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        // Each swatch is an oval filled with the stored color and outlined with a 1sdp stroke,
        // white in dark mode and black otherwise.
        GradientDrawable drawable_title = new GradientDrawable();
        drawable_title.setColor(AppSettings.getInstance().getNotificationTitleColor());
        drawable_title.setShape(GradientDrawable.OVAL);

        GradientDrawable drawable_message = new GradientDrawable();
        drawable_message.setColor(AppSettings.getInstance().getNotificationMsgColor());
        drawable_message.setShape(GradientDrawable.OVAL);

        if (AppSettings.getInstance().isDarkMode()) {
            drawable_title.setStroke(getResources().getDimensionPixelSize(R.dimen._1sdp), Color.WHITE);
            drawable_message.setStroke(getResources().getDimensionPixelSize(R.dimen._1sdp), Color.WHITE);
        } else {
            drawable_title.setStroke(getResources().getDimensionPixelSize(R.dimen._1sdp), Color.BLACK);
            drawable_message.setStroke(getResources().getDimensionPixelSize(R.dimen._1sdp), Color.BLACK);
        }

        titleColorPanelView.setBackground(drawable_title);
        msgColorPanelView.setBackground(drawable_message);

        // The box shows checked only when all three hold: the manager is enabled in AppSettings,
        // notification access is granted, and NotificationServiceCustom.myService is non-null. For
        // example, if the setting is enabled but access was revoked, the box shows unchecked while
        // the stored flag stays true.
        if (AppSettings.getInstance().isEnableNotificationManager() && NotificationAccessHelper.isNotificationAccessGranted(this) && NotificationServiceCustom.myService != null) {
            cbManager.setChecked(true);
            // Both branches attach the same behavior, set only after setChecked. Checking stores
            // true and, if access is missing or the service instance is null, opens the system
            // notification access settings. Unchecking stores false.
            cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AppSettings.getInstance().setEnableNotificationManager(true);
                        if (!NotificationAccessHelper.isNotificationAccessGranted(SettingsNotificationCenter.this) || NotificationServiceCustom.myService == null) {
                            NotificationAccessHelper.openNotificationAccessSettings(SettingsNotificationCenter.this);
                        }
                    } else {
                        AppSettings.getInstance().setEnableNotificationManager(false);
                    }
                }
            });
        } else {
            cbManager.setChecked(false);
            cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AppSettings.getInstance().setEnableNotificationManager(true);
                        if (!NotificationAccessHelper.isNotificationAccessGranted(SettingsNotificationCenter.this) || NotificationServiceCustom.myService == null) {
                            NotificationAccessHelper.openNotificationAccessSettings(SettingsNotificationCenter.this);
                        }
                    } else {
                        AppSettings.getInstance().setEnableNotificationManager(false);
                    }
                }
            });
        }
    }

    /**
     * Only in dark mode do the two cards, cardView and cardView1, take the theme card color. These
     * are looked up with findViewById because they are not bound fields.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.getInstance().isDarkMode()) {
            CardView cardView = findViewById(R.id.cardView);
            cardView.setCardBackgroundColor(getCardColor());

            cardView = findViewById(R.id.cardView1);
            cardView.setCardBackgroundColor(getCardColor());
        }
    }

    /**
     * Refreshing in onResume picks up changes made elsewhere, such as notification access granted
     * in system settings after the check box sent the user there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateState();
    }
}

/*
 * Settings screen for the home-screen grid and look: column and row counts, fullscreen, position
 * indicator, labels, contact search, and the background and label colors. Every control writes
 * straight to the AppSettings singleton. All but contact search also call setQueueRestart(true),
 * flagging the change for a later restart. refreshViews then redraws the summaries, checkboxes and
 * color swatches from the stored values. onCreate fills the views before attaching listeners, and
 * contact search may also open a consent dialog and a runtime permission request.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.skydoves.colorpickerview.ColorPickerView;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.launch.AppSettings;
import app.launch.LauncherHelper;
import app.launch.OnNumberSelectedListener;

import ui.ColorPickerFlagView;

import base.BaseActivity;

public class SettingsDesktop extends BaseActivity {
    @BindView(R.id.activity_settings_desktop_all)
    ScrollView all;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.activity_settings_desktop_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.activity_settings_desktop_size_tvTitle)
    TextViewExt sizeTvTitle;
    @BindView(R.id.activity_settings_desktop_size_columns)
    LinearLayout llColumns;
    @BindView(R.id.activity_settings_desktop_size_columns_tv)
    TextViewExt tvColumns;
    @BindView(R.id.activity_settings_desktop_size_columns_tv_ext)
    TextViewExt tvColumnsExt;
    @BindView(R.id.activity_settings_desktop_size_rows)
    LinearLayout llRows;
    @BindView(R.id.activity_settings_desktop_size_rows_tv)
    TextViewExt tvRows;
    @BindView(R.id.activity_settings_desktop_size_rows_tv_ext)
    TextViewExt tvRowsExt;
    @BindView(R.id.activity_settings_desktop_appearance_tvTitle)
    TextViewExt appearanceTvTitle;
    @BindView(R.id.activity_settings_desktop_indicator_tv)
    TextViewExt tvIndicator;
    @BindView(R.id.activity_settings_desktop_indicator_tv_ext)
    TextViewExt tvIndicatorExt;
    @BindView(R.id.activity_settings_desktop_labels_tv)
    TextViewExt tvLabels;
    @BindView(R.id.activity_settings_desktop_labels_tv_ext)
    TextViewExt tvLabelsExt;
    @BindView(R.id.activity_settings_desktop_full_screen)
    RelativeLayout rlFullscreen;
    @BindView(R.id.activity_settings_desktop_full_screen_cb)
    AppCompatCheckBox cbFullscreen;
    @BindView(R.id.activity_settings_desktop_full_screen_tv)
    TextViewExt tvFullscreen;
    @BindView(R.id.activity_settings_desktop_full_screen_tv_ext)
    TextViewExt tvFullscreenExt;
    @BindView(R.id.activity_settings_desktop_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.activity_settings_desktop_indicator_cb)
    AppCompatCheckBox cbIndicator;
    @BindView(R.id.activity_settings_desktop_labels)
    RelativeLayout rlLabels;
    @BindView(R.id.activity_settings_desktop_labels_cb)
    AppCompatCheckBox cbLabels;
    @BindView(R.id.activity_settings_desktop_background)
    RelativeLayout rlBackground;
    @BindView(R.id.activity_settings_desktop_background_colorPanelView)
    View colorPanelView;
    @BindView(R.id.textColorCPV)
    View colorPanelViewText;
    @BindView(R.id.rlTextColor)
    RelativeLayout rlTextColor;
    @BindView(R.id.activity_settings_desktop_search_contacts)
    RelativeLayout rlSearchContacts;
    @BindView(R.id.activity_settings_desktop_search_contacts_cb)
    AppCompatCheckBox cbSearchContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_desktop);

        ButterKnife.bind(this);

        // initState must run before setUpListeners. refreshViews calls setChecked, and with the
        // checked-change listeners already attached, any box whose layout default differs from the
        // stored value would fire its listener, write the value back and queue a restart just from
        // opening the screen.
        initState();
        setUpListeners();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The three cards have no bound fields and are looked up by id here. In dark mode they
        // take getCardColor; in light mode they keep the layout's color.
        if (AppSettings.getInstance().isDarkMode()) {
            ((CardView) findViewById(R.id.cardView0)).setCardBackgroundColor(getCardColor());
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getCardColor());
            ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getCardColor());
        }
    }

    private void initState() {
        refreshViews();
    }

    private void setUpListeners() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker offers 2 to 8, starting at the stored column count. Picking 5 stores
                // 5, queues a restart, and refreshViews then shows the columns prefix followed by
                // " 5". The setChecked calls in that refresh set values already stored, so no
                // checked-change listener fires.
                LauncherHelper.showNumberPickerDialog(SettingsDesktop.this, getString(R.string.settings_desktop_columns), 2, 8, AppSettings.getInstance().getDesktopColumns(), new OnNumberSelectedListener() {
                    @Override
                    public void onNumberSelected(int value) {
                        AppSettings.getInstance().setDesktopColumns(value);
                        AppSettings.getInstance().setQueueRestart(true);
                        refreshViews();
                    }
                });
            }
        });
        llRows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow and the same 2 to 8 range as the columns picker, applied to the row
                // count.
                LauncherHelper.showNumberPickerDialog(SettingsDesktop.this, getString(R.string.settings_desktop_rows), 2, 8, AppSettings.getInstance().getDesktopRows(), new OnNumberSelectedListener() {
                    @Override
                    public void onNumberSelected(int value) {
                        AppSettings.getInstance().setDesktopRows(value);
                        AppSettings.getInstance().setQueueRestart(true);
                        refreshViews();
                    }
                });
            }
        });
        // Tapping the row only flips the checkbox and leaves storing to the checkbox's
        // checked-change listener, so row taps and direct checkbox taps share one path.
        rlFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbFullscreen.setChecked(!cbFullscreen.isChecked());
            }
        });
        // Runs on every state change, whether from a tap or from a refreshViews setChecked call
        // that actually changes the box.
        cbFullscreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setDesktopFullscreen(isChecked);
                AppSettings.getInstance().setQueueRestart(true);
            }
        });
        rlIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbIndicator.setChecked(!cbIndicator.isChecked());
            }
        });
        // Like the fullscreen toggle, each change stores the value and queues a restart.
        cbIndicator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setDesktopShowPositionIndicator(isChecked);
                AppSettings.getInstance().setQueueRestart(true);
            }
        });
        rlLabels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbLabels.setChecked(!cbLabels.isChecked());
            }
        });
        cbLabels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setDesktopShowLabel(isChecked);
                AppSettings.getInstance().setQueueRestart(true);
            }
        });
        rlSearchContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbSearchContacts.setChecked(!cbSearchContacts.isChecked());
            }
        });

        // The setting is stored before any permission check, so it stays enabled even if the user
        // disagrees or the request is denied.
        cbSearchContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setEnableSearchContacts(isChecked);
                // The dialog appears only when the option is turned on without READ_CONTACTS
                // granted. Turning it off, or on while the permission is already held, just stores
                // the value. Unlike the other toggles, this one never queues a restart.
                if (isChecked && ContextCompat.checkSelfPermission(SettingsDesktop.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(SettingsDesktop.this);
                    builder.setTitle(getString(R.string.settings_desktop_appearance_search_contacts));
                    builder.setMessage(getString(R.string.settings_desktop_appearance_search_contacts_msg_dialog));
                    builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runtime permission requests exist from API 23 (M) onward; below
                            // that, agreeing does nothing here. Request code 1256 identifies this
                            // request in the activity's permission result callback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS,}, 1256);
                            }
                        }
                    });
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });

        rlTextColor.setOnClickListener(this::onTextColorClick);
        // Opens a color picker with alpha and brightness sliders, seeded with the stored
        // background color. Choosing stores the envelope's ARGB int, queues a restart and redraws
        // the swatch. Cancel only dismisses, leaving the settings untouched.
        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(SettingsDesktop.this);
                builder.setTitle(getString(R.string.settings_desktop_colors_background_desktop))
                        .setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                            @Override
                            public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                                AppSettings.getInstance().setDesktopBackgroundColor(envelope.getColor());
                                AppSettings.getInstance().setQueueRestart(true);
                                refreshViews();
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
                // The initial color and flag view are set on the picker view before show, so the
                // dialog opens on the current color.
                ColorPickerView view = builder.getColorPickerView();
                view.setInitialColor(AppSettings.getInstance().getDesktopBackgroundColor());
                view.setFlagView(new ColorPickerFlagView(SettingsDesktop.this, R.layout.view_color_picker_custom_flag));
                builder.show();
            }
        });
    }

    /**
     * Same picker setup as the background color, but it reads and writes the label color and
     * redraws the label swatch.
     */
    private void onTextColorClick(View view) {
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);
        builder.setTitle(getString(R.string.settings_desktop_colors_label_msg))
                .setPositiveButton(getString(R.string.select), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                        AppSettings.getInstance().setLabelColor(envelope.getColor());
                        AppSettings.getInstance().setQueueRestart(true);
                        refreshViews();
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
        ColorPickerView pickerView = builder.getColorPickerView();
        pickerView.setInitialColor(AppSettings.getInstance().getLabelColor());
        pickerView.setFlagView(new ColorPickerFlagView(this, R.layout.view_color_picker_custom_flag));
        builder.show();
    }

    /**
     * Rebuilds every shown value from AppSettings, so it can follow any single change. Each
     * summary is the localized prefix, a space and the number; for four rows, that is the rows
     * prefix then " 4".
     */
    private void refreshViews() {
        tvColumnsExt.setText(getString(R.string.settings_desktop_columns_size) + " " + AppSettings.getInstance().getDesktopColumns());
        tvRowsExt.setText(getString(R.string.settings_desktop_rows_size) + " " + AppSettings.getInstance().getDesktopRows());
        cbFullscreen.setChecked(AppSettings.getInstance().isDesktopFullscreen());
        cbIndicator.setChecked(AppSettings.getInstance().isDesktopShowPositionIndicator());
        cbLabels.setChecked(AppSettings.getInstance().isDesktopShowLabel());

        // New oval drawables are made on each call, one filled with the background color and one
        // with the label color.
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(AppSettings.getInstance().getDesktopBackgroundColor());
        colorDrawable.setShape(GradientDrawable.OVAL);

        GradientDrawable colorTextDrawable = new GradientDrawable();
        colorTextDrawable.setColor(AppSettings.getInstance().getLabelColor());
        colorTextDrawable.setShape(GradientDrawable.OVAL);
        // The 1sdp outline is white on the dark theme and black otherwise, which gives each swatch
        // an edge even when its fill is close to the page color.
        if (AppSettings.getInstance().isDarkMode()) {
            colorDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen._1sdp), Color.WHITE);
            colorTextDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen._1sdp), Color.WHITE);
        } else {
            colorDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen._1sdp), Color.BLACK);
            colorTextDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen._1sdp), Color.BLACK);
        }
        colorPanelView.setBackground(colorDrawable);
        colorPanelViewText.setBackground(colorTextDrawable);

        cbSearchContacts.setChecked(AppSettings.getInstance().isEnableSearchContacts());
    }
}

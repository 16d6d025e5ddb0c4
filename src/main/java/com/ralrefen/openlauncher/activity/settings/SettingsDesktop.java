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

import colors.PickedColor;
import listeners.ColorSelectedListener;

import app.launch.AppSettings;
import app.launch.LauncherHelper;
import app.launch.OnNumberSelectedListener;

import views.CustomFlagView;

import base.BaseActivity;

/**
 * Desktop settings screen: each change is written to AppSettings at once and most also queue a
 * restart so the desktop picks up the new layout or look.
 */
public class SettingsDesktop extends BaseActivity {
    @BindView()
    ScrollView all;
    @BindView()
    LinearLayout llBack;
    @BindView()
    TextViewExt tvTitle;
    @BindView()
    TextViewExt sizeTvTitle;
    @BindView()
    LinearLayout llColumns;
    @BindView()
    TextViewExt tvColumns;
    @BindView()
    TextViewExt tvColumnsExt;
    @BindView()
    LinearLayout llRows;
    @BindView()
    TextViewExt tvRows;
    @BindView()
    TextViewExt tvRowsExt;
    @BindView()
    TextViewExt appearanceTvTitle;
    @BindView()
    TextViewExt tvIndicator;
    @BindView()
    TextViewExt tvIndicatorExt;
    @BindView()
    TextViewExt tvLabels;
    @BindView()
    TextViewExt tvLabelsExt;
    @BindView()
    RelativeLayout rlFullscreen;
    @BindView()
    AppCompatCheckBox cbFullscreen;
    @BindView()
    TextViewExt tvFullscreen;
    @BindView()
    TextViewExt tvFullscreenExt;
    @BindView()
    RelativeLayout rlIndicator;
    @BindView()
    AppCompatCheckBox cbIndicator;
    @BindView()
    RelativeLayout rlLabels;
    @BindView()
    AppCompatCheckBox cbLabels;
    @BindView()
    RelativeLayout rlBackground;
    @BindView()
    View colorPanelView;
    @BindView
    View colorPanelViewText;
    @BindView
    RelativeLayout rlTextColor;
    @BindView
    RelativeLayout rlSearchContacts;
    @BindView
    AppCompatCheckBox cbSearchContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_desktop);

        ButterKnife.bind(this);

        initState();
        setUpListeners();
    }

    /**
     * In dark mode the three cards get the shared card color; in light mode they keep their layout
     * colors.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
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
                // The picker limits columns to 2 through 8 and opens on the current value.
                LauncherHelper.showNumberPickerDialog(SettingsDesktop.this, getString(R.string.settings_desktop_columns), 2, 8, AppSettings.getInstance().getDesktopColumns(), new OnNumberSelectedListener() {
                    @Override
                    public void onNumberSelected(int value) {
                        AppSettings.getInstance().setDesktopColumns(value);
                        // Grid size changes take effect only after the queued restart.
                        AppSettings.getInstance().setQueueRestart(true);
                        refreshViews();
                    }
                });
            }
        });
        llRows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Tapping the row flips the checkbox, which then fires the checked listener that stores
        // the value, so storage happens in one place.
        rlFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbFullscreen.setChecked(!cbFullscreen.isChecked());
            }
        });
        // This listener also fires when refreshViews sets the box from stored state, which writes
        // the same value back and queues a restart.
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

        cbSearchContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved before permission is known, so it stays enabled even if
                // the user disagrees or denies the request.
                AppSettings.getInstance().setEnableSearchContacts(isChecked);
                // The explanation dialog appears only when enabling the option without contacts
                // permission already granted.
                if (isChecked && ContextCompat.checkSelfPermission(SettingsDesktop.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(SettingsDesktop.this);
                    builder.s(getString(R.string.settings_desktop_appearance_search_contacts));
                    builder.i(getString(R.string.settings_desktop_appearance_search_contacts_msg_dialog));
                    builder.j(R.string.disagree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.o(R.string.agree, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runtime permission requests exist only from Android 6.0; on older
                            // versions the permission is granted at install time.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // 1256 is the request code that a permission result handler would
                                // match.
                                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS,}, 1256);
                            }
                        }
                    });
                    // The dialog cannot be dismissed without choosing one of its two buttons.
                    builder.d(false);
                    builder.a().show();
                }
            }
        });

        rlTextColor.setOnClickListener(this::onTextColorClick);
        rlBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.skydoves.colorpickerview.a_2 builder = new com.skydoves.colorpickerview.a_2(SettingsDesktop.this);
                builder.s(getString(R.string.settings_desktop_colors_background_desktop))
                        .P(getString(R.string.select), new ColorSelectedListener() {
                            @Override
                            public void onColorSelected(PickedColor envelope, boolean fromUser) {
                                AppSettings.getInstance().setDesktopBackgroundColor(envelope.getColor());
                                AppSettings.getInstance().setQueueRestart(true);
                                refreshViews();
                            }
                        })
                        .k(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .v(true)
                        .w(true)
                        .B(12);
                ColorPickerView view = builder.x();
                // The picker opens on the stored desktop background color rather than a default.
                view.setInitialColor(AppSettings.getInstance().getDesktopBackgroundColor());
                view.setFlagView(new CustomFlagView(SettingsDesktop.this, R.layout.view_color_picker_custom_flag));
                builder.u();
            }
        });
    }

    /**
     * Opens a color picker for desktop label text, starting from the stored label color; picking a
     * color stores it, queues a restart and refreshes the swatch.
     */
    private void onTextColorClick(View view) {
        com.skydoves.colorpickerview.a_2 builder = new com.skydoves.colorpickerview.a_2(this);
        builder.s(getString(R.string.settings_desktop_colors_label_msg))
                .P(getString(R.string.select), new ColorSelectedListener() {
                    @Override
                    public void onColorSelected(PickedColor envelope, boolean fromUser) {
                        AppSettings.getInstance().setLabelColor(envelope.getColor());
                        AppSettings.getInstance().setQueueRestart(true);
                        refreshViews();
                    }
                })
                .k(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .v(true)
                .w(true)
                .B(12);
        ColorPickerView pickerView = builder.x();
        pickerView.setInitialColor(AppSettings.getInstance().getLabelColor());
        pickerView.setFlagView(new CustomFlagView(this, R.layout.view_color_picker_custom_flag));
        builder.u();
    }

    /**
     * Rebuilds every displayed value from AppSettings; called at start and after each picker
     * choice so the screen never shows stale values.
     */
    private void refreshViews() {
        // Shows the label plus the number, for example a size label followed by " 5" when five
        // columns are stored.
        tvColumnsExt.setText(getString(R.string.settings_desktop_columns_size) + " " + AppSettings.getInstance().getDesktopColumns());
        tvRowsExt.setText(getString(R.string.settings_desktop_rows_size) + " " + AppSettings.getInstance().getDesktopRows());
        cbFullscreen.setChecked(AppSettings.getInstance().isDesktopFullscreen());
        cbIndicator.setChecked(AppSettings.getInstance().isDesktopShowPositionIndicator());
        cbLabels.setChecked(AppSettings.getInstance().isDesktopShowLabel());

        // Each color swatch is drawn as an oval filled with the stored color.
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(AppSettings.getInstance().getDesktopBackgroundColor());
        colorDrawable.setShape(GradientDrawable.OVAL);

        GradientDrawable colorTextDrawable = new GradientDrawable();
        colorTextDrawable.setColor(AppSettings.getInstance().getLabelColor());
        colorTextDrawable.setShape(GradientDrawable.OVAL);
        // The outline contrasts with the theme, white in dark mode and black in light, so a swatch
        // matching the background stays visible.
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

package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import binding.ViewFinder;

/**
 * Binds the desktop settings views into the activity's fields; each lookup is required and fails
 * at bind time if the layout lacks its id.
 */
public class SettingsDesktop_ViewBinding implements Unbinder {
    private SettingsDesktop target;

    public SettingsDesktop_ViewBinding(SettingsDesktop target, View source) {
        this.target = target;

        // The title, size and appearance headers use screen specific ids, while llBack uses the
        // shared id also bound by the other settings screens.
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.llBack = ViewFinder.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.sizeTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_tvTitle, "field 'sizeTvTitle'",
                TextViewExt.class
        );

        target.llColumns = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns,
                "field 'llColumns'", LinearLayout.class);
        target.tvColumns = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns_tv,
                "field 'tvColumns'", TextViewExt.class);
        target.tvColumnsExt = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns_tv_ext,
                "field 'tvColumnsExt'", TextViewExt.class
        );
        target.llRows = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows,
                "field 'llRows'", LinearLayout.class);
        target.tvRows = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows_tv,
                "field 'tvRows'", TextViewExt.class);
        target.tvRowsExt = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows_tv_ext,
                "field 'tvRowsExt'", TextViewExt.class
        );

        target.appearanceTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_appearance_tvTitle,
                "field 'appearanceTvTitle'", TextViewExt.class
        );
        target.tvIndicator = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_tv,
                "field 'tvIndicator'", TextViewExt.class
        );
        target.tvIndicatorExt = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_tv_ext,
                "field 'tvIndicatorExt'", TextViewExt.class
        );
        target.tvLabels = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_tv, "field 'tvLabels'",
                TextViewExt.class
        );
        target.tvLabelsExt = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_tv_ext,
                "field 'tvLabelsExt'", TextViewExt.class
        );
        // Each option row is a RelativeLayout bound separately from its checkbox, since row taps
        // and checkbox changes get separate listeners.
        target.rlFullscreen = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen,
                "field 'rlFullscreen'", RelativeLayout.class
        );
        target.cbFullscreen = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_cb,
                "field 'cbFullscreen'", AppCompatCheckBox.class
        );
        target.tvFullscreen = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_tv,
                "field 'tvFullscreen'", TextViewExt.class
        );
        target.tvFullscreenExt = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_tv_ext,
                "field 'tvFullscreenExt'",
                TextViewExt.class
        );
        target.rlIndicator = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator,
                "field 'rlIndicator'", RelativeLayout.class
        );
        target.cbIndicator = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_cb,
                "field 'cbIndicator'", AppCompatCheckBox.class
        );
        target.rlLabels = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels,
                "field 'rlLabels'", RelativeLayout.class
        );
        target.cbLabels = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_cb,
                "field 'cbLabels'", AppCompatCheckBox.class);
        target.rlBackground = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_background,
                "field 'rlBackground'", RelativeLayout.class
        );
        // Both color swatches are bound as plain Views because only their background drawable is
        // replaced.
        target.colorPanelView = ViewFinder.findRequiredView(source, R.id.activity_settings_desktop_background_colorPanelView,
                "field 'colorPanelView'");
        target.rlTextColor = ViewFinder.findRequiredViewAsType(source, R.id.rlTextColor,
                "field 'rlTextColor'", RelativeLayout.class
        );
        // The label text swatch uses the id textColorCPV, which does not follow the naming of the
        // other ids here.
        target.colorPanelViewText = ViewFinder.findRequiredView(source, R.id.textColorCPV,
                "field 'colorPanelViewText'");
        target.rlSearchContacts = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_search_contacts,
                "field 'rlSearchContacts'", RelativeLayout.class
        );
        target.cbSearchContacts = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_search_contacts_cb,
                "field 'cbSearchContacts'", AppCompatCheckBox.class
        );
        // The root ScrollView is bound last; binding order does not matter because each lookup is
        // independent.
        target.all = ViewFinder.findRequiredViewAsType(source, R.id.activity_settings_desktop_all, "field 'all'", ScrollView.class);
    }
}

/*
 * Connects each of SettingsDesktop's 29 bound fields to its view in the screen's layout and later
 * disconnects them. The constructor reads every required id from the source view, casting to the
 * field's declared class. unbind nulls the same set of fields once and fails if called again.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class SettingsDesktop_ViewBinding implements Unbinder {
    private SettingsDesktop target;

    /**
     * Every call is a required lookup. A missing id, or a view of another class, raises
     * IllegalStateException with the quoted field description in its message, and fields assigned
     * before the failure stay set. The assignment order differs from the activity's field order
     * but has no effect, since each lookup only reads source.
     */
    public SettingsDesktop_ViewBinding(SettingsDesktop target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.sizeTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_tvTitle, "field 'sizeTvTitle'",
                TextViewExt.class
        );

        target.llColumns = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns,
                "field 'llColumns'", LinearLayout.class);
        target.tvColumns = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns_tv,
                "field 'tvColumns'", TextViewExt.class);
        // tvColumnsExt and tvRowsExt receive the count summaries that refreshViews writes, so the
        // layout must provide them as TextViewExt views.
        target.tvColumnsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_columns_tv_ext,
                "field 'tvColumnsExt'", TextViewExt.class
        );
        target.llRows = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows,
                "field 'llRows'", LinearLayout.class);
        target.tvRows = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows_tv,
                "field 'tvRows'", TextViewExt.class);
        target.tvRowsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_size_rows_tv_ext,
                "field 'tvRowsExt'", TextViewExt.class
        );

        target.appearanceTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_appearance_tvTitle,
                "field 'appearanceTvTitle'", TextViewExt.class
        );
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_tv,
                "field 'tvIndicator'", TextViewExt.class
        );
        target.tvIndicatorExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_tv_ext,
                "field 'tvIndicatorExt'", TextViewExt.class
        );
        target.tvLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_tv, "field 'tvLabels'",
                TextViewExt.class
        );
        target.tvLabelsExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_tv_ext,
                "field 'tvLabelsExt'", TextViewExt.class
        );
        // Each toggle binds a row layout and a checkbox separately: the row's click flips the
        // checkbox, and the checkbox's listener stores the setting.
        target.rlFullscreen = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen,
                "field 'rlFullscreen'", RelativeLayout.class
        );
        target.cbFullscreen = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_cb,
                "field 'cbFullscreen'", AppCompatCheckBox.class
        );
        target.tvFullscreen = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_tv,
                "field 'tvFullscreen'", TextViewExt.class
        );
        target.tvFullscreenExt = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_full_screen_tv_ext,
                "field 'tvFullscreenExt'",
                TextViewExt.class
        );
        target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator,
                "field 'rlIndicator'", RelativeLayout.class
        );
        target.cbIndicator = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_indicator_cb,
                "field 'cbIndicator'", AppCompatCheckBox.class
        );
        target.rlLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels,
                "field 'rlLabels'", RelativeLayout.class
        );
        target.cbLabels = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_labels_cb,
                "field 'cbLabels'", AppCompatCheckBox.class);
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_background,
                "field 'rlBackground'", RelativeLayout.class
        );
        // Fetched without a cast, since the field is a plain View. refreshViews only sets its
        // background drawable, which any View accepts.
        target.colorPanelView = Utils.findRequiredView(source, R.id.activity_settings_desktop_background_colorPanelView,
                "field 'colorPanelView'");
        target.rlTextColor = Utils.findRequiredViewAsType(source, R.id.rlTextColor,
                "field 'rlTextColor'", RelativeLayout.class
        );
        // The label-color swatch is bound the same way as the background swatch, without a cast.
        target.colorPanelViewText = Utils.findRequiredView(source, R.id.textColorCPV,
                "field 'colorPanelViewText'");
        target.rlSearchContacts = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_search_contacts,
                "field 'rlSearchContacts'", RelativeLayout.class
        );
        target.cbSearchContacts = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_search_contacts_cb,
                "field 'cbSearchContacts'", AppCompatCheckBox.class
        );
        target.all = Utils.findRequiredViewAsType(source, R.id.activity_settings_desktop_all, "field 'all'", ScrollView.class);
    }

    @Override
    public void unbind() {
        SettingsDesktop target = this.target;
        // Copying target to a local and nulling this.target before clearing means a second unbind
        // stops at this check with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same 29 fields in the same order the constructor set them. SettingsDesktop
        // code that uses one of these fields after this point gets null.
        target.tvTitle = null;
        target.llBack = null;
        target.sizeTvTitle = null;
        target.llColumns = null;
        target.tvColumns = null;
        target.tvColumnsExt = null;
        target.llRows = null;
        target.tvRows = null;
        target.tvRowsExt = null;
        target.appearanceTvTitle = null;
        target.tvIndicator = null;
        target.tvIndicatorExt = null;
        target.tvLabels = null;
        target.tvLabelsExt = null;
        target.rlFullscreen = null;
        target.cbFullscreen = null;
        target.tvFullscreen = null;
        target.tvFullscreenExt = null;
        target.rlIndicator = null;
        target.cbIndicator = null;
        target.rlLabels = null;
        target.cbLabels = null;
        target.rlBackground = null;
        target.colorPanelView = null;
        target.rlTextColor = null;
        target.colorPanelViewText = null;
        target.rlSearchContacts = null;
        target.cbSearchContacts = null;
        target.all = null;
    }
}

/*
 * Binds the control-center settings screen's views into the fields of a SettingsControlCenter and
 * clears them again. The constructor finds each view by resource id inside the given root view and
 * stores it, cast to the field's type, in the matching field. unbind then nulls every one of those
 * nine fields and can run only once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class SettingsControlCenter_ViewBinding implements Unbinder {
    private SettingsControlCenter target;

    /**
     * Every lookup is required. If an id is absent from source, or the view is not of the
     * requested class, ButterKnife's Utils throws an IllegalStateException whose message names the
     * field through the quoted description string. Fields assigned before that failure stay set.
     */
    public SettingsControlCenter_ViewBinding(SettingsControlCenter target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.swEnable = Utils.findRequiredViewAsType(source, R.id.activity_settings_control_center_swEnable, "field 'swEnable'", Switch.class);
        target.rcView = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_rcView, "field 'rcView'", RecyclerView.class);
        target.rcMore = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_rcMore, "field 'rcMore'", RecyclerView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.activity_settings_cc_tvMore, "field 'tvMore'",
                TextViewExt.class);
        target.rlEnableCCExt = Utils.findRequiredViewAsType(source, R.id.rlEnableCCExt, "field 'rlEnableCCExt'",
                RelativeLayout.class);
        // The layout must define this checkbox under the id spelled rlRnableCCExt_cb; the field
        // name rlEnableCCExtCb does not have to match it.
        target.rlEnableCCExtCb = Utils.findRequiredViewAsType(source, R.id.rlRnableCCExt_cb, "field 'rlEnableCCExtCb'",
                AppCompatCheckBox.class
        );

        target.rlCCExtHome = Utils.findRequiredViewAsType(source, R.id.rlCCExtHome, "field 'rlCCExtHome'",
                RelativeLayout.class);
        target.rlCCExtHomeCb = Utils.findRequiredViewAsType(source, R.id.rlCCExtHome_cb, "field 'rlCCExtHomeCb'",
                AppCompatCheckBox.class
        );

    }

    @Override
    public void unbind() {
        SettingsControlCenter target = this.target;
        // Reading target into a local and nulling this.target before touching any field makes a
        // second unbind call stop here with IllegalStateException instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the view tree, so any later
        // use of these fields by the activity gets null.
        target.llBack = null;
        target.swEnable = null;
        target.rcView = null;
        target.rcMore = null;
        target.tvMore = null;
        target.rlEnableCCExt = null;
        target.rlEnableCCExtCb = null;
        target.rlCCExtHome = null;
        target.rlCCExtHomeCb = null;
    }
}

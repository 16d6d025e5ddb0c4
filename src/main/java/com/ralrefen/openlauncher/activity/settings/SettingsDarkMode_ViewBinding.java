/*
 * Fills SettingsDarkMode's nine view fields from a root view, and nulls them again in unbind,
 * which may be called only once.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class SettingsDarkMode_ViewBinding implements Unbinder {
    private SettingsDarkMode target;

    /**
     * Each lookup throws IllegalStateException, with the quoted field description in its message,
     * when the id is missing or the view has another class. The lookups only read source, so their
     * order does not change the result.
     */
    public SettingsDarkMode_ViewBinding(SettingsDarkMode target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.llLight = Utils.findRequiredViewAsType(source, R.id.llLight, "field 'llLight'", LinearLayout.class);
        target.cbLight = Utils.findRequiredViewAsType(source, R.id.cbLight, "field 'cbLight'", AppCompatCheckBox.class);
        target.llDark = Utils.findRequiredViewAsType(source, R.id.llDark, "field 'llDark'", LinearLayout.class);
        target.cbDark = Utils.findRequiredViewAsType(source, R.id.cbDark, "field 'cbDark'", AppCompatCheckBox.class);
        // line is fetched with findRequiredView, which checks only that the view exists and does
        // no cast, since the field is a plain View.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.swAuto = Utils.findRequiredViewAsType(source, R.id.swAuto, "field 'swAuto'", Switch.class);
    }

    @Override
    public void unbind() {
        SettingsDarkMode target = this.target;
        // this.target is nulled before the fields are cleared, so a repeated unbind fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same nine fields the constructor set, so the activity no longer holds its
        // views after unbinding.
        target.llBack = null;
        target.llContent = null;
        target.tvTitle = null;
        target.llLight = null;
        target.cbLight = null;
        target.llDark = null;
        target.cbDark = null;
        target.line = null;
        target.swAuto = null;
    }
}

/*
 * Assigns FloatingViewHelp's three text fields from its help layout when ButterKnife.bind runs in
 * setupView. Each id is required and cast to TextViewExt, so tvStep1Ext is set before setupView
 * writes the app name into it.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class FloatingViewHelp_ViewBinding implements Unbinder {
    private FloatingViewHelp target;

    public FloatingViewHelp_ViewBinding(FloatingViewHelp target, View source) {
        this.target = target;

        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.floating_view_help_tvStep1, "field 'tvStep1'", TextViewExt.class);
        target.tvStep1Ext = Utils.findRequiredViewAsType(source, R.id.floating_view_help_tvStep1_ext, "field 'tvStep1Ext'", TextViewExt.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.floating_view_help_tvStep2, "field 'tvStep2'", TextViewExt.class);
    }

    /**
     * Empty, so nothing is released.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Fills the five text fields of FloatingViewDialog from its inflated view tree when
 * ButterKnife.bind(this, root) runs in setupViews. Each lookup is required. If the layout lacks
 * one of the ids, binding fails at once with an exception that names the field, instead of leaving
 * the field null.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class FloatingViewDialog_ViewBinding implements Unbinder {
    private FloatingViewDialog target;

    public FloatingViewDialog_ViewBinding(FloatingViewDialog target, View source) {
        this.target = target;

        target.tvDisable = Utils.findRequiredViewAsType(source, R.id.floating_view_dialog_text_tvDisable, "field 'tvDisable'", TextViewExt.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.floating_view_dialog_text_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.floating_view_dialog_text_tvMsg, "field 'tvMsg'", TextViewExt.class);
        target.tvYes = Utils.findRequiredViewAsType(source, R.id.floating_view_dialog_text_tvAgree, "field 'tvYes'", TextViewExt.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.floating_view_dialog_text_tvDisagree, "field 'tvNo'", TextViewExt.class);
    }

    /**
     * Releases nothing, so the bound fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}

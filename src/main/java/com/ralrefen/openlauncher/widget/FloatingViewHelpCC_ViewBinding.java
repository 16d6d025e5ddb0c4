/*
 * Assigns the background view and its two icon views of FloatingViewHelpCC from the given view
 * tree when ButterKnife binds it. A missing id throws at once, naming the field.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;

import butterknife.Unbinder;

import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class FloatingViewHelpCC_ViewBinding implements Unbinder {
    private FloatingViewHelpCC target;

    public FloatingViewHelpCC_ViewBinding(FloatingViewHelpCC target, View source) {
        this.target = target;

        target.viewBg = Utils.findRequiredView(source, R.id.view_cc_bg, "field 'viewBg'");
        target.viewBgIcon0 = Utils.findRequiredView(source, R.id.view_cc_bg_icon0, "field 'viewBgIcon0'");
        target.viewBgIcon1 = Utils.findRequiredView(source, R.id.view_cc_bg_icon1, "field 'viewBgIcon1'");
    }

    /**
     * Does nothing, so the three fields keep their views.
     */
    @Override
    public void unbind() {
    }
}

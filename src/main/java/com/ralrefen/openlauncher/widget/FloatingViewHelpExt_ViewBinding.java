/*
 * Assigns the three step text views of FloatingViewHelpExt from the given tree and checks that
 * each is a TextViewExt. A missing id, or a view of another type, throws at once with the field
 * name in the message.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class FloatingViewHelpExt_ViewBinding implements Unbinder {
    private FloatingViewHelpExt target;

    public FloatingViewHelpExt_ViewBinding(FloatingViewHelpExt target, View source) {
        this.target = target;

        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.floating_view_help_ext_tv1, "field 'tvStep1'", TextViewExt.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.floating_view_help_ext_tv2, "field 'tvStep2'", TextViewExt.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.floating_view_help_ext_tv3, "field 'tvStep3'", TextViewExt.class);
    }

    /**
     * Empty, so the fields are not cleared.
     */
    @Override
    public void unbind() {
    }
}

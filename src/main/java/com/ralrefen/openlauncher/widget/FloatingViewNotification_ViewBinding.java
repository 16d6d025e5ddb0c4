/*
 * Assigns the icon and the two text fields of FloatingViewNotification when ButterKnife binds its
 * layout. iv must be an ImageView and the texts TextViewExt, and a missing or mistyped view throws
 * at once, naming the field.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class FloatingViewNotification_ViewBinding implements Unbinder {
    private FloatingViewNotification target;

    public FloatingViewNotification_ViewBinding(FloatingViewNotification target, View source) {
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.floating_view_notification_iv, "field 'iv'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.floating_view_notification_tvTitle, "field 'tvTitle'", TextViewExt.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.floating_view_notification_tvMsg, "field 'tvMsg'", TextViewExt.class);
    }

    /**
     * Empty, so the bound views stay referenced.
     */
    @Override
    public void unbind() {
    }
}

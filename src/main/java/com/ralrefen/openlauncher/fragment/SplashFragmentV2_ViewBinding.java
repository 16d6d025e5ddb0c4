/*
 * Connects SplashFragmentV2's ivPreview field to the view with the matching id in an inflated
 * layout, and clears that field on unbind.
 */
package com.ralrefen.openlauncher.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher.launcher2022.R;

public class SplashFragmentV2_ViewBinding implements Unbinder {
    private SplashFragmentV2 target;

    public SplashFragmentV2_ViewBinding(SplashFragmentV2 target, View source) {
        this.target = target;

        target.ivPreview = Utils.findOptionalViewAsType(source, R.id.activity_splash_item_v2_ivDemo, "field 'ivPreview'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashFragmentV2 target = this.target;
        // Because target is cleared before the field, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPreview = null;
    }
}

/*
 * Connects SplashFragmentV3's ivPreview and ivCheck fields to the views with the matching ids in
 * an inflated layout, and clears both fields on unbind.
 */
package com.ralrefen.openlauncher.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.launcher.launcher2022.R;

public class SplashFragmentV3_ViewBinding implements Unbinder {
    private SplashFragmentV3 target;

    public SplashFragmentV3_ViewBinding(SplashFragmentV3 target, View source) {
        this.target = target;

        // Both lookups are optional, so a layout lacking one of these ids leaves that field null
        // instead of failing here.
        target.ivPreview = Utils.findOptionalViewAsType(source, R.id.activity_splash_item_v3_ivDemo, "field 'ivPreview'", ImageView.class);
        target.ivCheck = Utils.findOptionalViewAsType(source, R.id.activity_splash_item_v3_ivCheck, "field 'ivCheck'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashFragmentV3 target = this.target;
        // Clearing target before the fields makes any second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPreview = null;
        target.ivCheck = null;
    }
}

/*
 * Inflates the help card, attaches it near the top with side and top margins, and binds its three
 * step texts; the full-size container itself takes the taps.
 */
package com.ralrefen.openlauncher.widget;

import util.AppStoreUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.OverlayService;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

/**
 * Three-step help overlay; tapping anywhere on it asks the overlay service to remove all of its
 * overlay views.
 */
public class FloatingViewHelpExt extends RelativeLayout {
    @BindView(R.id.floating_view_help_ext_tv1)
    TextViewExt tvStep1;
    @BindView(R.id.floating_view_help_ext_tv2)
    TextViewExt tvStep2;
    @BindView(R.id.floating_view_help_ext_tv3)
    TextViewExt tvStep3;

    public FloatingViewHelpExt(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        View root = inflate(getContext(), R.layout.floating_view_help_ext, null);
        // Full width but only as tall as its content, so the rest of the overlay stays empty yet
        // can still be tapped.
        LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 12 dp on each side and 36 dp from the top, converted to pixels, with no bottom margin.
        params.setMargins(AppStoreUtil.dpToPx(getContext(), 12), AppStoreUtil.dpToPx(getContext(), 36), AppStoreUtil.dpToPx(getContext(), 12), 0);
        addView(root, params);
        ButterKnife.bind(this, root);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the card's non-clickable children fall through to this container's
                // listener too.
                OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
            }
        });
    }
}

/*
 * Inflates its layout, attaches it to fill the overlay and binds three background views from it;
 * the click listener on the container starts the overlay service with the remove-all action.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

/**
 * Control-center help overlay; tapping anywhere on it asks the overlay service to remove all of
 * its overlay views.
 */
public class FloatingViewHelpCC extends RelativeLayout {
    @BindView(R.id.view_cc_bg)
    View viewBg;
    @BindView(R.id.view_cc_bg_icon0)
    View viewBgIcon0;
    @BindView(R.id.view_cc_bg_icon1)
    View viewBgIcon1;

    public FloatingViewHelpCC(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        // Inflated without a parent so that the next line attaches it with full-size params.
        View root = inflate(getContext(), R.layout.floating_view_help_cc, null);
        addView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding searches the inflated root, after it has been added to this container.
        ButterKnife.bind(this, root);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
            }
        });
    }
}

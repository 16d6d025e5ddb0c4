/*
 * Shows a card of help steps as an overlay panel. Tapping it asks OverlayService to remove the
 * overlays with the "ACION_REMOVE_ALL_EXT" action.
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

public class FloatingViewHelp extends RelativeLayout {
    @BindView(R.id.floating_view_help_tvStep1)
    TextViewExt tvStep1;
    @BindView(R.id.floating_view_help_tvStep1_ext)
    TextViewExt tvStep1Ext;
    @BindView(R.id.floating_view_help_tvStep2)
    TextViewExt tvStep2;

    public FloatingViewHelp(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        View root = inflate(getContext(), R.layout.floating_view_help, null);
        LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are 12 dp left and right and 36 dp at the top, converted to pixels for the
        // screen density, with none at the bottom.
        params.setMargins(AppStoreUtil.dpToPx(getContext(), 12), AppStoreUtil.dpToPx(getContext(), 36), AppStoreUtil.dpToPx(getContext(), 12), 0);
        addView(root, params);
        ButterKnife.bind(this, root);
        // Wraps the app name in literal quote marks, so a name Foo shows as "Foo".
        tvStep1Ext.setText("\"" + getContext().getString(R.string.app_name) + "\"");
        // The listener is set on the outer view, so taps that no child consumes reach it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
            }
        });
    }
}

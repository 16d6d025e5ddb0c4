/*
 * Draws a tappable notification banner as an overlay panel. The static pendingIntent is shared by
 * all instances and assigned elsewhere. A tap on the banner item launches it; a tap on the area
 * around the item only dismisses. Either tap asks OverlayService to remove the overlays and clears
 * pendingIntent, so a given intent is started at most once. setContent fills the icon and texts,
 * and each focus change reapplies the immersive system UI flags.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.service.OverlayService;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import util.Logger;
import app.launch.AppSettings;

public class FloatingViewNotification extends RelativeLayout {
    /**
     * Static, so it outlives any single banner; when it is null, a tap only dismisses.
     */
    public static Intent pendingIntent;
    @BindView(R.id.floating_view_notification_iv)
    ImageView iv;
    @BindView(R.id.floating_view_notification_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.floating_view_notification_tvMsg)
    TextViewExt tvMsg;

    public FloatingViewNotification(Context context) {
        super(context);
        setupView();
    }

    private void setupView() {
        View root = inflate(getContext(), R.layout.floating_view_notification, null);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, root);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
                // Clearing it here stops a later banner from launching an intent meant for this
                // one.
                pendingIntent = null;
            }
        });
        root.findViewById(R.id.floating_view_notification_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
                if(pendingIntent != null){
                    // startActivity would throw if no activity handles the intent, so an
                    // unresolved intent is dropped without launching.
                    if (pendingIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(pendingIntent);
                    }
                    pendingIntent = null;
                }

                // Also collapses the control center, but only if the service and that panel exist.
                if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null) {
                    OverlayService.overlayService.controlCenter.animateExpanded(false);
                }
            }
        });
    }

    public void setContent(int resIcon, String title, String msg) {
        try {
            iv.setImageResource(resIcon);
            tvTitle.setText(title);
            tvMsg.setText(msg);
        }catch (Exception e){
            Logger.error("setContent", e);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            if (AppSettings.getInstance().isDesktopFullscreen()) {
                // With the fullscreen desktop setting, the navigation bar is hidden as well.
                // Otherwise only the status bar is hidden, and in both cases the layout still
                // extends under the system bars.
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else {
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        } catch (Exception e) {
        }

    }
}

package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;

import app.launch.AppSettings;
import app.launch.FlashlightHelper;
import util.AppStoreUtil;

/**
 * The control center the overlay service holds: a panel with the enabled control-center items in
 * their saved order and a media section. It is in the window only while expanded.
 */
public class ControlCenter extends RelativeLayout {
    private final WindowManager windowManager;
    private final View panel, media;
    private final GridLayout grid;
    private final TextView tvMediaTitle, tvMediaPlay;
    private boolean expanded, recording;

    public ControlCenter(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflate(context, R.layout.view_control_center, this);
        panel = findViewById(R.id.view_control_center_panel);
        media = findViewById(R.id.view_control_center_media);
        grid = findViewById(R.id.view_control_center_grid);
        tvMediaTitle = findViewById(R.id.view_control_center_media_title);
        tvMediaPlay = findViewById(R.id.view_control_center_media_play);
        setBackgroundColor(0x66000000);
        // A tap outside the panel closes it; the panel itself is clickable, so taps on it stay.
        setOnClickListener(v -> animateExpanded(false));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        setLayoutParams(params);
    }

    /** Opens (reloading the items, so a new order shows) or closes the panel. */
    public void animateExpanded(boolean isExpand) {
        if (isExpand == expanded || (isExpand && !AppSettings.getInstance().isEnableControlCenter()))
            return;
        expanded = isExpand;
        panel.animate().cancel();
        if (isExpand) {
            loadItems();
            updateMediaController();
            try {
                windowManager.addView(this, getLayoutParams());
            } catch (Exception ignored) {
            }
            panel.setTranslationY(-getResources().getDisplayMetrics().heightPixels);
            panel.animate().translationY(0).setListener(null).start();
        } else {
            panel.animate().translationY(-getResources().getDisplayMetrics().heightPixels).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        windowManager.removeView(ControlCenter.this);
                    } catch (Exception ignored) {
                    }
                }
            }).start();
        }
    }

    private void loadItems() {
        grid.removeAllViews();
        int size = AppStoreUtil.dpToPx(getContext(), 56), margin = AppStoreUtil.dpToPx(getContext(), 5);
        for (ControlCenterItem item : Application.getInstance().appDb.getEnabledControlCenterItems()) {
            TextView tile = new TextView(getContext());
            tile.setText(item.getName().replace('_', ' '));
            tile.setGravity(Gravity.CENTER);
            tile.setTextSize(10);
            tile.setBackgroundResource(R.drawable.control_center_tile);
            tile.setTextColor(getResources().getColorStateList(R.color.control_center_tile_text, null));
            tile.setSelected("screen_recording".equals(item.getName()) && recording);
            if ("flashlight".equals(item.getName()))
                FlashlightHelper.getFlashlightState(getContext(), isOn -> tile.post(() -> tile.setSelected(isOn)));
            tile.setOnClickListener(v -> onItemClick(item, tile));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(tile, params);
        }
    }

    private void onItemClick(ControlCenterItem item, TextView tile) {
        switch (item.getName()) {
            case "flashlight":
                if (tile.isSelected()) FlashlightHelper.turnOffFlashlight(getContext());
                else FlashlightHelper.turnOnFlashlight(getContext());
                tile.setSelected(!tile.isSelected());
                break;
            case "camera":
                animateExpanded(false);
                if (OverlayService.overlayService != null) OverlayService.overlayService.openCamera();
                break;
            case "screen_recording":
                recording = !recording;
                tile.setSelected(recording);
                Intent intent = new Intent(getContext(), RecorderService.class);
                if (recording) getContext().startForegroundService(intent);
                else getContext().startService(intent.setAction("recording_action_stop"));
                break;
            default:
        }
    }

    /** Fills the media section from the listener's active session, or hides it when there is none. */
    public void updateMediaController() {
        MediaController controller = NotificationServiceCustom.myService == null ? null : NotificationServiceCustom.myService.getMediaController();
        if (controller == null) {
            hideMediaController();
            return;
        }
        MediaMetadata metadata = controller.getMetadata();
        String title = metadata == null ? null : metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
        tvMediaTitle.setText(title != null ? title : controller.getPackageName());
        PlaybackState state = controller.getPlaybackState();
        boolean playing = state != null && state.getState() == PlaybackState.STATE_PLAYING;
        tvMediaPlay.setText(playing ? R.string.media_pause : R.string.media_play);
        tvMediaPlay.setOnClickListener(v -> {
            if (playing) controller.getTransportControls().pause();
            else controller.getTransportControls().play();
        });
        media.setVisibility(VISIBLE);
    }

    public void hideMediaController() {
        media.setVisibility(GONE);
    }
}

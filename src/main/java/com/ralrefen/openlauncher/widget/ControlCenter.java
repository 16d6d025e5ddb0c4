/*
 * Builds a full-screen overlay window with a dimmed backdrop and a sliding panel. animateExpanded
 * either adds the window and slides the panel down from above the screen, or slides it back up and
 * removes the window. Each opening rebuilds the tile grid from the database's enabled items and
 * refreshes the media section from the notification listener's session. A tile tap goes to
 * onItemClick, which toggles that tile, starts a service, opens another app's screen through open,
 * or asks the overlay service for a banner through showBanner.
 */
package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;

import app.launch.AppSettings;
import app.launch.FlashlightHelper;
import app.launch.LabelItem;
import org.greenrobot.eventbus.EventBus;
import util.AppStoreUtil;
import util.Logger;

/**
 * The control center the overlay service holds: a panel with the enabled control-center items in
 * their saved order and a media section. It is in the window only while expanded.
 */
public class ControlCenter extends RelativeLayout {
    /** The tiles whose setting the app cannot switch itself, with Android's screen for each. */
    private static final String[][] SETTINGS = {{"wifi", Settings.ACTION_WIFI_SETTINGS},
            {"bluetooth", Settings.ACTION_BLUETOOTH_SETTINGS}, {"airplane", Settings.ACTION_AIRPLANE_MODE_SETTINGS},
            {"cellular", Settings.ACTION_DATA_ROAMING_SETTINGS}, {"hotspot", Settings.ACTION_WIRELESS_SETTINGS},
            {"location", Settings.ACTION_LOCATION_SOURCE_SETTINGS}, {"screen_mirroring", Settings.ACTION_CAST_SETTINGS},
            {"low_power", Settings.ACTION_BATTERY_SAVER_SETTINGS}, {"do_not_disturb", Settings.ACTION_ZEN_MODE_PRIORITY_SETTINGS},
            {"sound", Settings.ACTION_SOUND_SETTINGS}, {"brightness", Settings.ACTION_DISPLAY_SETTINGS},
            {"rotation_lock", Settings.ACTION_DISPLAY_SETTINGS}};
    /**
     * Adds this view as its own window on opening and removes it when the closing slide ends.
     */
    private final WindowManager windowManager;
    private final View panel, media;
    private final GridLayout grid;
    private final TextView tvMediaTitle, tvMediaPlay;
    /**
     * expanded tracks whether the panel is open, so a repeated request for the same state is
     * ignored; recording holds the screen-recording tile's state, which loadItems applies again
     * after rebuilding the tiles.
     */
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
        // Full screen and drawn as an application overlay above other apps; TRANSLUCENT lets the
        // backdrop's alpha show through. The params are stored on the view so animateExpanded can
        // pass them to addView.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        setLayoutParams(params);
    }

    /** Opens (reloading the items, so a new order shows) or closes the panel. */
    public void animateExpanded(boolean isExpand) {
        // Nothing happens when the state would not change, or when opening while the control
        // center is off in settings; closing is not blocked by that setting.
        if (isExpand == expanded || (isExpand && !AppSettings.getInstance().isEnableControlCenter()))
            return;
        expanded = isExpand;
        // Stops any slide still running before the new one starts.
        panel.animate().cancel();
        if (isExpand) {
            loadItems();
            updateMediaController();
            // A failure to add the window is ignored, yet expanded stays true, so a later close
            // still runs its slide and its removal attempt.
            try {
                windowManager.addView(this, getLayoutParams());
            } catch (Exception ignored) {
            }
            // The panel starts one display height above its place, for example -2400 px on a
            // 2400-px display, and slides down to 0.
            panel.setTranslationY(-getResources().getDisplayMetrics().heightPixels);
            // A ViewPropertyAnimator keeps its listener, so without clearing it the removal
            // listener from an earlier close would take the window away when this opening slide
            // ends.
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
        // Every tile is 56 dp square with 5 dp on each side, converted to pixels for this display.
        int size = AppStoreUtil.dpToPx(getContext(), 56), margin = AppStoreUtil.dpToPx(getContext(), 5);
        for (ControlCenterItem item : Application.getInstance().appDb.getEnabledControlCenterItems()) {
            TextView tile = new TextView(getContext());
            // The stored name becomes the label with underscores as spaces: do_not_disturb shows
            // as do not disturb.
            tile.setText(item.getName().replace('_', ' '));
            tile.setGravity(Gravity.CENTER);
            tile.setTextSize(10);
            tile.setBackgroundResource(R.drawable.control_center_tile);
            tile.setTextColor(getResources().getColorStateList(R.color.control_center_tile_text, null));
            // Selected marks a tile as on: the recording tile follows the recording field, dark
            // mode follows settings, and every other tile starts off.
            tile.setSelected("screen_recording".equals(item.getName()) ? recording
                    : "dark_mode".equals(item.getName()) && AppSettings.getInstance().isDarkMode());
            // The flashlight state arrives through a callback, and post moves the tile update onto
            // the UI thread.
            if ("flashlight".equals(item.getName()))
                FlashlightHelper.getFlashlightState(getContext(), isOn -> tile.post(() -> tile.setSelected(isOn)));
            tile.setOnClickListener(v -> onItemClick(item, tile));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            // Centred in its cell: by default GridLayout lines the rows up on the labels' baselines.
            params.setGravity(Gravity.CENTER);
            grid.addView(tile, params);
        }
    }

    /**
     * Dispatches on the item's stored name; tiles that change state set their selected flag here,
     * so the grid shows the change without a reload.
     */
    private void onItemClick(ControlCenterItem item, TextView tile) {
        AppSettings settings = AppSettings.getInstance();
        switch (item.getName()) {
            case "flashlight":
                // The tile's selected flag stands for the current flashlight state, so it decides
                // whether to turn the light off or on before flipping.
                if (tile.isSelected()) FlashlightHelper.turnOffFlashlight(getContext());
                else FlashlightHelper.turnOnFlashlight(getContext());
                tile.setSelected(!tile.isSelected());
                break;
            case "camera":
                animateExpanded(false);
                // The camera opens only while the overlay service instance exists; the panel
                // closes in either case.
                if (OverlayService.overlayService != null) OverlayService.overlayService.openCamera();
                break;
            case "screen_recording":
                // Starting runs the recorder as a foreground service, while stopping sends it the
                // stop action through a plain startService call.
                recording = !recording;
                tile.setSelected(recording);
                Intent intent = new Intent(getContext(), RecorderService.class);
                if (recording) getContext().startForegroundService(intent);
                else getContext().startService(intent.setAction("recording_action_stop"));
                // The hint toast shows only when starting, and only while its shown count is still
                // below the limit kept in settings; each showing raises that count.
                if (recording && settings.isCcToastRecorderBelowLimit()) {
                    Toast.makeText(getContext(), R.string.cc_toast_recorder, Toast.LENGTH_LONG).show();
                    settings.incrementCcToastRecorderCount();
                }
                break;
            case "calculator":
                open(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
                break;
            case "timer":
                open(new Intent(AlarmClock.ACTION_SHOW_TIMERS));
                break;
            case "alarm":
                open(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
                break;
            case "dark_mode":
                // The setting flips, an event tells subscribers to apply the new theme, and the
                // tile reads the setting back for its state.
                settings.setDarkModeEnabled(!settings.isDarkMode());
                EventBus.getDefault().post(new LabelItem("action_change_darkmode"));
                tile.setSelected(settings.isDarkMode());
                break;
            case "volume":
                // ADJUST_SAME with FLAG_SHOW_UI leaves the music volume unchanged and only brings
                // up the system volume panel.
                getContext().getSystemService(AudioManager.class).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                if (settings.isCcToastVolumeBelowLimit()) {
                    Toast.makeText(getContext(), R.string.cc_toast_volume, Toast.LENGTH_LONG).show();
                    settings.incrementCcToastVolumeCount();
                }
                break;
            default:
                // Any other name is looked up in SETTINGS; a matching row shows a banner for its
                // settings screen, and a name without a row does nothing.
                for (String[] setting : SETTINGS) {
                    if (setting[0].equals(item.getName())) showBanner(tile, setting[1]);
                }
        }
    }

    /** Closes the panel and starts an app's screen, which would open behind it otherwise. */
    private void open(Intent intent) {
        animateExpanded(false);
        try {
            // NEW_TASK is required to start an activity from this overlay's context; an intent
            // with no handler is only logged.
            getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Logger.error("open", e);
        }
    }

    /** The banner with the tile's face and name; its tap opens the setting's screen. */
    private void showBanner(TextView tile, String action) {
        // The banner's tap target travels through this static field, so it is set before the
        // service is asked to draw.
        FloatingViewNotification.pendingIntent = new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startService(new Intent(getContext(), OverlayService.class).setAction("ACION_DRAW_NOTIFICATION")
                .putExtra("icon", R.drawable.control_center_tile).putExtra("title", tile.getText().toString())
                .putExtra("msg", getContext().getString(R.string.cc_banner_msg)));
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
        // Falls back to the session's package name when there is no metadata or no title in it.
        tvMediaTitle.setText(title != null ? title : controller.getPackageName());
        PlaybackState state = controller.getPlaybackState();
        boolean playing = state != null && state.getState() == PlaybackState.STATE_PLAYING;
        tvMediaPlay.setText(playing ? R.string.media_pause : R.string.media_play);
        // The listener captures playing as it was at this call, so the label and the action change
        // only when this method runs again.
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

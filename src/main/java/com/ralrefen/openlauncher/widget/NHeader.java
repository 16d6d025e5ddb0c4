/*
 * Shows the clock and date it is given and drives the media session held by
 * NotificationServiceCustom.myService. Views are looked up once in onFinishInflate, so
 * setTimeAndDate, updateMpController and refresh work only after inflation. Each button tap and
 * each refresh fetches the controller again through controller(); when the service or its
 * controller is null, the tap or refresh does nothing. The progress bar moves only when a caller
 * calls refresh or updateMpController(true).
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;

/**
 * The notification list's first row: lock icon, clock, date, and the controller of the media
 * session the listener tracks (title, progress, previous, play or pause, next, close).
 */
public class NHeader extends RelativeLayout {
    public ImageView ivLock;
    private TextView tvTime, tvDate, tvMediaTitle, tvPlay;
    private ProgressBar pbMedia;

    public NHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until inflation ends these fields are null, and any setter here would throw.
        ivLock = findViewById(R.id.nHeader_ivLock);
        tvTime = findViewById(R.id.nHeader_tvTime);
        tvDate = findViewById(R.id.nHeader_tvDate);
        tvMediaTitle = findViewById(R.id.nHeader_tvMediaTitle);
        tvPlay = findViewById(R.id.nHeader_tvPlay);
        pbMedia = findViewById(R.id.nHeader_pbMedia);
        findViewById(R.id.nHeader_tvPrev).setOnClickListener(v -> {
            // controller() is looked up again for the call, so with no service or session the tap
            // does nothing.
            if (controller() != null) controller().getTransportControls().skipToPrevious();
        });
        findViewById(R.id.nHeader_tvNext).setOnClickListener(v -> {
            if (controller() != null) controller().getTransportControls().skipToNext();
        });
        tvPlay.setOnClickListener(v -> {
            MediaController controller = controller();
            if (controller == null) return;
            // Only STATE_PLAYING counts as playing, so a paused, buffering or stopped session, or
            // a null state, is sent play.
            if (isPlaying(controller.getPlaybackState())) controller.getTransportControls().pause();
            else controller.getTransportControls().play();
        });
        findViewById(R.id.nHeader_tvClose).setOnClickListener(v -> {
            // What closing does is left to the service; with no service running the tap is
            // ignored.
            if (NotificationServiceCustom.myService != null) NotificationServiceCustom.myService.closeMpController();
        });
    }

    /**
     * Static and looked up on every call, so it follows the service as it starts and stops.
     */
    private static MediaController controller() {
        return NotificationServiceCustom.myService == null ? null : NotificationServiceCustom.myService.getMediaController();
    }

    /**
     * Treats a null state as not playing, which lets callers pass getPlaybackState() straight in.
     */
    private static boolean isPlaying(PlaybackState state) {
        return state != null && state.getState() == PlaybackState.STATE_PLAYING;
    }

    public void setTimeAndDate(String time, String date) {
        tvTime.setText(time);
        tvDate.setText(date);
    }

    public void updateMpController(boolean show) {
        // GONE, not INVISIBLE, so the hidden media row takes no space in the header.
        findViewById(R.id.nHeader_llMedia).setVisibility(show ? VISIBLE : GONE);
        if (show) refresh();
    }

    /** Title, play state and progress of the session, the position counted on while it plays. */
    public void refresh() {
        MediaController controller = controller();
        if (controller == null) return;
        PlaybackState state = controller.getPlaybackState();
        MediaMetadata metadata = controller.getMetadata();
        // The play or pause label is set before the metadata check, so it is right even when the
        // title and progress cannot be updated.
        tvPlay.setText(isPlaying(state) ? R.string.media_pause : R.string.media_play);
        if (metadata == null) return;
        tvMediaTitle.setText(metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        long duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
        // A zero or unknown duration returns before the division below, which would otherwise
        // divide by zero; the title is already set.
        if (state == null || duration <= 0) return;
        long position = state.getPosition();
        if (isPlaying(state))
            position += (long) ((SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()) * state.getPlaybackSpeed());
        // Clamped to the duration so the bar never passes its max: 32000 of 200000 ms with max 100
        // gives 32000*100/200000 = 16.
        pbMedia.setProgress((int) (Math.min(position, duration) * pbMedia.getMax() / duration));
    }
}

/*
 * Receives the system's notification and media-session events and passes them on to the launcher's
 * overlays and home screen. Each posted or removed notification is forwarded to OverlayService
 * when it passes the app's filter. Each one also starts a background rebuild of a per-package
 * count map, after which icon cells redraw. Active media sessions are followed through one
 * controller and one callback held in static fields, which the static notifyNotificationMedia also
 * reads. Each media change decides whether the media panel shows and starts or stops a one-second
 * header refresh timer. That path does nothing until onListenerConnected has set myService.
 */
package com.ralrefen.openlauncher.service;

import util.BackgroundExecutor;
import util.Logger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;

import app.launch.DefaultLauncherHelper;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.widget.IconCell;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationServiceCustom extends NotificationListenerService {
    /**
     * Count of active notifications per package name, cleared and refilled by every rebuild while
     * the rebuild holds this map's lock.
     */
    private static final HashMap<String, Integer> hashMapNotification = new HashMap<>();
    /**
     * Set in onListenerConnected and cleared in onListenerDisconnected; other classes and the
     * static methods reach the connected service through it.
     */
    public static NotificationServiceCustom myService;
    private static MediaController.Callback callback;
    private static MediaController mediaController;
    /**
     * Set by closeMpController to hide the media panel even while a controller is still held; the
     * next call to notifyNotificationMedia clears it again.
     */
    private static boolean isGoneMpController = false;
    private Handler handler;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Volatile because it is set on the calling thread and cleared on the executor thread.
     */
    private volatile boolean running = false;
    private MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;
    public NotificationServiceCustom() {
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
    private void genNewHashMap() {
        // A burst of posts and removals queues one rebuild: an event that comes while a rebuild
        // waits to start is counted by it, so only then is it skipped. The flag is cleared as the
        // rebuild starts, before it reads the active notifications.
        if (running) return;
        running = true;
        BackgroundExecutor.execute(() -> {
            running = false;
            synchronized (hashMapNotification) {
                try {
                    hashMapNotification.clear();
                    StatusBarNotification[] sbns = getActiveNotifications();
                    // A null or empty array leaves the map empty, so every count drops to nothing.
                    if(sbns!=null && sbns.length > 0){
                        for (StatusBarNotification sbn : sbns) {
                            // only notifications that pass the app's filter are counted
                            if (DefaultLauncherHelper.getNotificationBlockState(getApplicationContext(), sbn) != 0)
                                continue;
                            try {
                                if (!TextUtils.isEmpty(sbn.getPackageName())) {
                                    // For example, three notifications from package a and one from
                                    // b give {a=3, b=1}.
                                    if (hashMapNotification.get(sbn.getPackageName()) == null) {
                                        hashMapNotification.put(sbn.getPackageName(), 1);
                                    } else {
                                        Integer oldValue = hashMapNotification.get(sbn.getPackageName());
                                        hashMapNotification.put(sbn.getPackageName(), oldValue + 1);
                                    }
                                }
                            } catch (Exception e1) {
                                Logger.error("genNewHashMap 1", e1);
                            }
                        }
                    }
                } catch (Throwable e)  {
                    Logger.error("genNewHashMap", e);
                }
                // The redraw is posted to the desktop view's thread and covers only the cells on
                // the current page; any exception there is swallowed.
                if (Home.instance != null && Home.instance.desktop != null) {
                    Home.instance.desktop.post(() -> {
                        try {
                            for (View view : Home.instance.desktop.getCurrentPage().getAllCells()) {
                                if (view instanceof IconCell) {
                                    ((IconCell) view).invalidate();
                                }
                            }
                        } catch (Exception exception) {
                        }
                    });
                }
                // Same redraw for the dock's current page.
                if (Home.instance != null && Home.instance.dockNew != null) {
                    Home.instance.dockNew.post(() -> {
                        try {
                            for (View view : Home.instance.dockNew.getCurrentPage().getAllCells()) {
                                if (view instanceof IconCell) {
                                    ((IconCell) view).invalidate();
                                }
                            }
                        } catch (Exception exception) {
                        }
                    });
                }
            }
        });
    }
    /**
     * Builds a fresh callback each time. The previous object is first taken off the held
     * controller, so unregisterCallback with the current callback field always finds it.
     */
    private void initCallback(){
        try {
            if (mediaController != null && callback != null) mediaController.unregisterCallback(callback);
            callback = new MediaController.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadata metadata) {
                    super.onMetadataChanged(metadata);
                    notifyNotificationMedia();
                }

                @Override
                public void onPlaybackStateChanged(PlaybackState state) {
                    super.onPlaybackStateChanged(state);
                    // The field always holds the newest callback, and closeMpController sets it to
                    // null, so after that call playback changes are ignored here while metadata
                    // changes still notify.
                    if (callback == null) return;
                    notifyNotificationMedia();
                }

                @Override
                public void onSessionDestroyed() {
                    super.onSessionDestroyed();
                    // Dropping the held controller leaves the slot empty, so the next
                    // updateMpController takes the first session in its list.
                    if(mediaController!=null) {
                        if(callback!=null) mediaController.unregisterCallback(callback);
                        mediaController = null;
                    }
                    notifyNotificationMedia();
                }
            };
        } catch (Exception e) {
            Logger.error("initCallback", e);
        }
    }
    private static void notifyNotificationMedia (){
        // Any media change reopens a panel that closeMpController hid.
        isGoneMpController = false;
        // Both are needed, because checkMpController below is called on myService.
        if(OverlayService.overlayService == null || myService == null) return;
        if(OverlayService.overlayService.controlCenter!=null)
            OverlayService.overlayService.controlCenter.post(() -> {
                if (OverlayService.overlayService.controlCenter != null) {
                    OverlayService.overlayService.controlCenter.updateMediaController();
                }
            });
        // checkMpController also starts or stops the header timer as a side effect.
        boolean isShowLayoutMediaController = myService.checkMpController();
        if(OverlayService.overlayService.notificationCenter!=null)
            OverlayService.overlayService.notificationCenter.adapter.setShowMediaController(isShowLayoutMediaController);
        if(OverlayService.overlayService.lockScreen!=null)
            OverlayService.overlayService.lockScreen.notificationAdapter.setShowMediaController(isShowLayoutMediaController);
    }
    private void startTimer() {
        // Stopping first keeps a single timer running, so repeated calls restart the one-second
        // schedule.
        stopTimer();
        try {
            mTimer = new Timer();   //recreate new
            if (mTimerTask != null) mTimerTask.cancel();      //stop the last
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (OverlayService.overlayService == null) return;
                    if (OverlayService.overlayService.notificationCenter != null)
                        OverlayService.overlayService.notificationCenter.adapter.refreshHeader();
                    if (OverlayService.overlayService.lockScreen != null)
                        OverlayService.overlayService.lockScreen.notificationAdapter.refreshHeader();
                }
            };
            // The first run comes after 1000 ms and then every 1000 ms, refreshing the headers of
            // the notification center and lock screen adapters.
            mTimer.schedule(mTimerTask, 1000, 1000);
        } catch (Throwable e) {

        }
    }

    private void updateMpController(List<MediaController> list) {
        Logger.debug("updateMpController " + (list!=null?(""+list.size()):"null"));
        // The work runs 2000 ms later on the main looper, using the list captured at call time.
        getHandler().postDelayed(()->{
            try {
                // With no active sessions the held controller is released and the panel is
                // updated.
                if(list == null || list.size() == 0) {
                    if(mediaController !=null){
                        if(callback!=null) mediaController.unregisterCallback(callback);
                        mediaController = null;
                    }
                    notifyNotificationMedia();
                    return;
                }
                // The first controller is taken if none is held, and after that any PLAYING one
                // replaces it. For [A paused, B playing, C playing] with none held, A, then B,
                // then C is held. The loop variable hides the static field, so the field is
                // reached through the class name.
                for (MediaController mediaController : list) {
                    String packageName = mediaController.getPackageName();
                    if(mediaController.getPlaybackState()!=null) Logger.info(packageName + " ----- " + mediaController.getPlaybackState().getState());
                    // The callback is null after closeMpController, so a new one is built before
                    // it is registered.
                    if(callback == null) initCallback();
                    if(NotificationServiceCustom.mediaController == null) {
                        NotificationServiceCustom.mediaController = mediaController;
                        mediaController.registerCallback(callback);
                    } else if(mediaController.getPlaybackState()!=null && mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                        if(NotificationServiceCustom.mediaController !=null && callback!=null) NotificationServiceCustom.mediaController.unregisterCallback(callback);
                        NotificationServiceCustom.mediaController = mediaController;
                        mediaController.registerCallback(callback);
                    }
                }
                notifyNotificationMedia();
            } catch (Exception ex){
                Logger.error("updateMpController", ex);
            }
        }, 2000);
    }
    public boolean checkMpController(){
        // True only with a connected service, a held controller and the panel not closed.
        boolean valid = NotificationServiceCustom.myService != null && NotificationServiceCustom.myService.getMediaController() != null && !isGoneMpController;
        if(valid) startTimer();
        else stopTimer();
        return valid;
    }
    public void closeMpController() {
        // Only the callback is cleared, so the next registration builds a fresh one, while the
        // controller stays held.
        if(NotificationServiceCustom.mediaController !=null) {
            if(callback!=null) NotificationServiceCustom.mediaController.unregisterCallback(callback);
            NotificationServiceCustom.callback = null;
        }
        isGoneMpController = true;
        if(OverlayService.overlayService == null) return;
        if(OverlayService.overlayService.controlCenter!=null)
            OverlayService.overlayService.controlCenter.hideMediaController();
        // With isGoneMpController now true this returns false and stops the timer, so both
        // adapters hide the media layout.
        boolean isShowLayoutMediaController = myService.checkMpController();
        if(OverlayService.overlayService.notificationCenter!=null)
            OverlayService.overlayService.notificationCenter.adapter.setShowMediaController(isShowLayoutMediaController);
        if(OverlayService.overlayService.lockScreen!=null)
            OverlayService.overlayService.lockScreen.notificationAdapter.setShowMediaController(isShowLayoutMediaController);
    }
    public Handler getHandler() {
        // Created on first use and bound to the main looper.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
    @Override
    public void onListenerConnected() {
        Logger.debug("onListenerConnected " + NotificationServiceCustom.this + " - " + myService);
        super.onListenerConnected();
        // Set before updateMpController so that notifyNotificationMedia can reach the service.
        myService = NotificationServiceCustom.this;
        if(OverlayService.overlayService!=null && OverlayService.overlayService.notificationCenter!=null)
            OverlayService.overlayService.notificationCenter.refreshNotifications();
        genNewHashMap();

        initCallback();
        // Reattaches to a controller that the static field kept from an earlier connection.
        registerCallbackAgain();
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) this.getSystemService(Context.MEDIA_SESSION_SERVICE);
            sessionsListener = new MediaSessionManager.OnActiveSessionsChangedListener() {
                @Override
                public void onActiveSessionsChanged(List<MediaController> list) {
                    updateMpController(list);
                }
            };
            // The listener is registered under this service's ComponentName, and the current
            // sessions are then read once so the state is set without waiting for a change.
            mediaSessionManager.addOnActiveSessionsChangedListener(sessionsListener, new ComponentName(this.getPackageName(), this.getClass().getName()));
            List<MediaController> list = mediaSessionManager.getActiveSessions(new ComponentName(this.getPackageName(), this.getClass().getName()));
            updateMpController(list);
        } catch (Exception e) {
            Logger.error("MediaSessionManager", e);
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        // The static controller and callback are left in place for registerCallbackAgain.
        myService = null;
        // Added again when the listener connects.
        if (sessionsListener != null) ((MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE)).removeOnActiveSessionsChangedListener(sessionsListener);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        // Only notifications that pass the filter reach the overlay, but the count rebuild runs
        // for every event.
        if (OverlayService.overlayService != null && DefaultLauncherHelper.getNotificationBlockState(getApplicationContext(), notification) == 0)
            OverlayService.overlayService.addNotification(notification);
        genNewHashMap();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        if (OverlayService.overlayService != null && DefaultLauncherHelper.getNotificationBlockState(getApplicationContext(), notification) == 0)
            OverlayService.overlayService.removeNotification(notification);
        genNewHashMap();
    }

    /**
     * Registers the current callback on the held controller, building a new callback first if it
     * has been cleared.
     */
    public void registerCallbackAgain() {
        if(mediaController !=null){
            if(callback == null) initCallback();
            mediaController.registerCallback(callback);
        }
    }
    public void stopTimer() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();//stop the last
            }
            // The fields are cleared so that later calls skip the cancel.
            mTimerTask = null;
        } catch (Exception e) {
        }
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = null;
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live static map, not a copy, so its counts change after each rebuild.
     */
    public synchronized HashMap<String, Integer> getHashMapNotification() {
        return hashMapNotification; //trả về biến static
    }
    public MediaController getMediaController(){return mediaController;}
    @Override
    public void onDestroy() {
        // Removes the session listener and stops the header timer before the superclass tears down
        // the service.
        if (sessionsListener != null) ((MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE)).removeOnActiveSessionsChangedListener(sessionsListener);
        stopTimer();
        super.onDestroy();
    }
}

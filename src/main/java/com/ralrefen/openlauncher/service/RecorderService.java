/*
 * Keeps a foreground notification up, titled from the screen-recorder string, that opens Home when
 * tapped. onCreate creates the channel, builds the notification and calls startForeground. A start
 * intent carrying ACTION_STOP stops the service and cancels the notification, and onDestroy
 * cancels it again.
 */
package com.ralrefen.openlauncher.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralrefen.openlauncher.activity.Home;
import com.launcher.launcher2022.R;

public class RecorderService extends Service {
    public final String ACTION_STOP = "recording_action_stop";
    /**
     * The same id is used by startForeground and by both cancels.
     */
    public int ID_NOTIFICATION = 1337;
    public RecorderService() {

    }
    @Override
    public void onCreate(){
        Intent backHome = new Intent(this, Home.class);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is added only from API 23 on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            pendingIntent = PendingIntent.getActivity(this, 0, backHome, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else pendingIntent = PendingIntent.getActivity(this, 0, backHome, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id is the app name string, which matches the channel created below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_app_launcher)
                .setContentTitle(getString(R.string.screen_recorder_service_title))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(getString(R.string.app_name));
            notificationManager.createNotificationChannel(notificationChannel);
        }
        startForeground(ID_NOTIFICATION, builder.build());
        super.onCreate();
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
    @Override
    public void onDestroy(){
        NotificationManagerCompat.from(this).cancel(ID_NOTIFICATION);
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other intent, including a null one, falls through to the default handling.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(ACTION_STOP)) {
            stopSelf();
            NotificationManagerCompat.from(this).cancel(ID_NOTIFICATION);
        }
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }
}

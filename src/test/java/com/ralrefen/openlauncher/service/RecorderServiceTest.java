package com.ralrefen.openlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class RecorderServiceTest {
    @Test
    public void startedItHoldsItsNotificationAndStopRemovesIt() throws Exception {
        // create alone already puts the service in the foreground, before any start command.
        ServiceController<RecorderService> controller = Robolectric.buildService(RecorderService.class).create();
        RecorderService service = controller.get();
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // "android.title" is the extras key for the notification's title.
        assertEquals("Screen recording", shadowOf(service).getLastForegroundNotification().extras.getString("android.title"));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Android 14 lets it be a foreground service only with the type its manifest declares
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, service.getPackageManager()
                .getServiceInfo(new ComponentName(service, RecorderService.class), 0).getForegroundServiceType());

        // An action it does not know leaves the single notification in place.
        controller.withIntent(new Intent("other")).startCommand(0, 1);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // Only "recording_action_stop" stops the service, and stopping also removes its
        // notification.
        controller.withIntent(new Intent("recording_action_stop")).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}

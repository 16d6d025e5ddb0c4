/*
 * Checks whether this package is among the enabled notification listener packages, and opens the
 * system screen where that access is granted.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import util.Logger;

/** Whether the launcher may read notifications, and the system screen that grants it. */
public class NotificationAccessHelper {

    public static boolean isNotificationAccessGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void openNotificationAccessSettings(Context context) {
        try {
            // NEW_TASK lets a non-activity context start the screen. If it cannot be started, the
            // error is only logged.
            context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Logger.error("openNotificationAccessSettings", e);
        }
    }
}

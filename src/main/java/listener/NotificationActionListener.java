package listener;

import android.service.notification.StatusBarNotification;

/** What a notification list reports: a tapped row, and a row's options button. */
public interface NotificationActionListener {
    void onNotificationClick(StatusBarNotification sbn);

    void onNotificationOptions(StatusBarNotification sbn);
}

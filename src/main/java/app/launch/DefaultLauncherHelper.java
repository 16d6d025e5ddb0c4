package app.launch;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.widget.ImageView;

import com.launcher.launcher2022.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The notification filter, today's date in words and the battery icon. */
public class DefaultLauncherHelper {

    /**
     * 0 when the notification is shown and counted; otherwise why it is left out: 1 the
     * notification manager is turned off, 2 it cannot be cleared (ongoing), 3 it only sums up a
     * group whose notifications come on their own.
     */
    public static int getNotificationBlockState(Context context, StatusBarNotification sbn) {
        // The checks run in this order, so a notification that is both ongoing and a group summary
        // reports 2.
        if (!AppSettings.getInstance().isEnableNotificationManager()) return 1;
        if (!sbn.isClearable()) return 2;
        if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) return 3;
        return 0;
    }

    public static String getDayOfWeek() {
        return format("EEEE");
    }

    public static String getMonth() {
        return format("MMMM");
    }

    public static String getDayOfMonth() {
        return format("d");
    }

    private static String format(String pattern) {
        // A new formatter per call, in the default locale, so names come out in the device
        // language and no formatter is shared between threads.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The battery outline filled to the level, green while charging. */
    public static void updateBatteryIcon(int level, boolean charging, ImageView imageView) {
        imageView.setImageResource(charging ? R.drawable.ic_battery_charging : R.drawable.ic_battery);
        // Maps the 0-100 percent onto the 0-10000 drawable level range; e.g. 45 becomes 4500.
        imageView.setImageLevel(level * 100);
    }
}

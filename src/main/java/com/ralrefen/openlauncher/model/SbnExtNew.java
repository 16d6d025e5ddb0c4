package com.ralrefen.openlauncher.model;

import android.app.Notification;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

import app.resources2.LauncherContext;

/**
 * One row of the notification list: a notification, a package's grouped notifications (newest
 * first), an expanded group's title, or the marker above the older notifications.
 */
public class SbnExtNew {
    public enum ITEM_TYPE {NOTIFICATION, GROUP, TITLE_GROUP, TITLE_OLD}

    private ITEM_TYPE type;
    /**
     * Stays empty until a notification is added, so TITLE_OLD rows and other rows built by type
     * alone report an empty package.
     */
    private String packageName = "";
    private final List<StatusBarNotification> list = new ArrayList<>();

    public SbnExtNew(StatusBarNotification sbn) {
        this(ITEM_TYPE.NOTIFICATION);
        addSbn(sbn);
    }

    public SbnExtNew(ITEM_TYPE type) {
        this.type = type;
    }

    public SbnExtNew(ITEM_TYPE type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    /** A notification row that holds more than one notification becomes a group. */
    public void addSbn(StatusBarNotification sbn) {
        // The first notification sets the package. Later ones are not checked against it.
        if (list.isEmpty()) packageName = sbn.getPackageName();
        list.add(sbn);
        // Only a NOTIFICATION row becomes a GROUP. Title rows keep their type however many
        // notifications they hold.
        if (type == ITEM_TYPE.NOTIFICATION && list.size() > 1) type = ITEM_TYPE.GROUP;
    }

    public ITEM_TYPE getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<StatusBarNotification> getList() {
        return list;
    }

    /** One notification row for each notification held. */
    public List<SbnExtNew> getListSbnExtNew() {
        List<SbnExtNew> rows = new ArrayList<>();
        // Each split row is a new NOTIFICATION row holding one entry, so none of them turns into a
        // group.
        for (StatusBarNotification sbn : list) rows.add(new SbnExtNew(sbn));
        return rows;
    }

    public long getPostTime() {
        // The first entry stands for the whole row. An empty row reports 0 here, and null for the
        // title and the message.
        return list.isEmpty() ? 0 : list.get(0).getPostTime();
    }

    public CharSequence getTitle() {
        return list.isEmpty() ? null : list.get(0).getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    public CharSequence getMsg() {
        return list.isEmpty() ? null : list.get(0).getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** The posting app's icon. */
    public Drawable getIcon() {
        try {
            // Any failure, such as an uninstalled package or an empty name, gives null instead of
            // an exception.
            return LauncherContext.getInstance().getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /** The notification's own small icon. */
    public Drawable getIconSmall() {
        try {
            // An empty row, or a notification without a small icon, ends in the catch and gives
            // null.
            return list.get(0).getNotification().getSmallIcon().loadDrawable(LauncherContext.getInstance());
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Feeds a RecyclerView of notifications. Adapter position 0 is always a header row with view type
 * -1, and each position p > 0 shows items[p - 1], whose ITEM_TYPE ordinal is its view type.
 * groupNotifications turns the active StatusBarNotifications into that list: recent ones come
 * first, and older ones are merged per package after a TITLE_OLD marker. Row holders change items
 * in place when tapped, by expanding or collapsing groups or by cancelling notifications through
 * NotificationServiceCustom.myService. They announce each change with offsets of one for the
 * header. The header view is remembered when it is bound, so the public header methods can update
 * it later.
 */
package com.ralrefen.openlauncher.adapter;

import util.AppStoreUtil;
import util.Logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import listener.NotificationActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.widget.NHeader;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launch.AppSettings;
import app.launch.DefaultLauncherHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.resources2.LauncherContext;

public class NotificationAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static long itemAnimationDurationMs = 120L;
    /**
     * Rows below the header; index i appears at adapter position i + 1. Holders modify this list
     * directly, so any outside change must be followed by a notify call on this adapter.
     */
    public ArrayList<SbnExtNew> items = new ArrayList<>();
    private Context context;
    /**
     * Taken once from the context; used to turn a group's package name into its app label.
     */
    private PackageManager packageManager;
    /**
     * Receives taps and option requests for a notification; every use is guarded against null.
     */
    private NotificationActionListener actionListener;
    /**
     * Fixed at construction. It selects the header's lock icon and, when there is no custom icon
     * pack, the text color of title rows.
     */
    private boolean locked = false;
    /**
     * The header row bound most recently. It stays null until the first header bind, and the
     * header methods below do nothing until then.
     */
    private NHeader header = null;


    public NotificationAdapterNew(Context context, NotificationActionListener actionListener, boolean locked) {
        this.context = context;
        packageManager = context.getPackageManager();
        this.actionListener = actionListener;
        this.locked = locked;

    }

    /**
     * Builds the row list from active notifications. Blocked ones are skipped, and those posted
     * within the last 15 minutes each get their own entry, newest first. Older ones are merged
     * into one entry per package, ordered by each package's newest old notification, and placed
     * after a TITLE_OLD marker that appears only when such entries exist. Example: A posted 2
     * minutes ago, B posted 20 and 30 minutes ago, and C posted 40 minutes ago give [A, TITLE_OLD,
     * B holding two notifications, C]. An empty array gives an empty list.
     */
    public static ArrayList<SbnExtNew> groupNotifications(StatusBarNotification[] statusBarNotifications) {

        ArrayList<SbnExtNew> list = new ArrayList<>();

        // Sorts the caller's array in place, newest post time first: times 100, 300, 200 become
        // 300, 200, 100.
        Arrays.sort(statusBarNotifications, new Comparator<StatusBarNotification>() {
            @Override
            public int compare(StatusBarNotification sbn1, StatusBarNotification sbn2) {
                return Long.compare(sbn1.getPostTime(), sbn2.getPostTime()) * -1;
            }
        });

        // Collects the recent notifications, which end up in front of the per-package entries.
        ArrayList<SbnExtNew> tempList = new ArrayList<>();

        // The current time is read once per notification. The age test against 15 * 60 * 1000 =
        // 900000 ms is strict, so a notification exactly 15 minutes old stays a separate recent
        // entry.
        for (StatusBarNotification sbn : statusBarNotifications) {
            // Any nonzero result from getNotificationBlockState drops the notification from the list.
            if (DefaultLauncherHelper.getNotificationBlockState(LauncherContext.getInstance(), sbn) != 0)
                continue;

            // notifications older than 15 minutes are grouped by package
            if ((System.currentTimeMillis() - sbn.getPostTime()) > (15 * 60 * 1000)) {
                boolean added = false;
                // Linear search over the entries built so far. A package's first old notification
                // in sorted order creates its entry, and later ones from that package are added to
                // it.
                for (SbnExtNew item : list) {
                    if (item.getPackageName().equals(sbn.getPackageName())) {
                        item.addSbn(sbn);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    list.add(new SbnExtNew(sbn));
                }
            } else {
                tempList.add(new SbnExtNew(sbn));
            }
        }

        // The marker is appended after the recent entries, so once they are inserted below it sits
        // between them and the grouped entries.
        if (list.size() > 0) {
            tempList.add(new SbnExtNew(SbnExtNew.ITEM_TYPE.TITLE_OLD));
        }
        // Inserting at index 0 puts the recent entries ahead of the grouped ones.
        list.addAll(0, tempList);

        return list;
    }

    /**
     * Removes the row of a group or notification holder. Each notification the row holds is
     * cancelled through the listener service when that service is running, and the row is dropped
     * from items either way. If a TITLE_OLD marker is then the last row, it is dropped too, since
     * no entry follows it. Example: [A, TITLE_OLD, B] with B cleared becomes [A]. Failures are
     * logged; for example, a holder with no position gets -1 from getBindingAdapterPosition and so
     * an index of -2.
     */
    public void dismissItem(RecyclerView.ViewHolder holder) {
        try {
            int position = holder.getBindingAdapterPosition() - 1; //Bo qua Header
            SbnExtNew item = items.get(position);

            for (StatusBarNotification sbn : item.getList()) {
                if (NotificationServiceCustom.myService != null) {
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                }
            }
            items.remove(position);
            try {
                if (items.size() > 0) {
                    SbnExtNew itemLast = items.get(items.size() - 1);
                    if (itemLast.getType() == SbnExtNew.ITEM_TYPE.TITLE_OLD) {
                        items.remove(itemLast);
                    }
                }
            } catch (Exception e) {
                Logger.logError("onSwipe Notification Adapter 0", e);
            }

            // The whole list is refreshed, because either one or two rows may have gone.
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.logError("onSwipe Notification Adapter", e);
        }
    }

    /**
     * Runs on the header's UI thread; does nothing until a header has been bound.
     */
    public void setShowMediaController(boolean show) {
        if (header != null) {
            header.post(() -> applyShowMediaController(show));
        }
    }

    /**
     * Posted to the header's message queue like setShowMediaController, and skipped until a header
     * has been bound.
     */
    public void refreshHeader() {
        if (header != null) {
            header.post(() -> applyRefresh());
        }
    }

    /**
     * Unlike the two methods above, this calls the header directly on the caller's thread instead
     * of posting.
     */
    public void setHeaderTimeAndDate(String time, String date) {
        if (header != null) {
            header.setTimeAndDate(time, date);
        }
    }

    /**
     * Dispatches on the holder's view type; every row type except the header reads items[position
     * - 1]. Any exception is caught and logged, which leaves the row bound only as far as it got.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();

        try {
            if (viewType == -1) {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                // The most recently bound header is kept for the header methods above; this is the
                // only place the field is assigned.
                header = headerHolder.nHeader;

                // "hh" is the 12-hour format and "kk" is 0-23; the header omits the AM/PM marker,
                // while item rows add it.
                String timeText = AppStoreUtil.formatTime(System.currentTimeMillis(), !AppSettings.getInstance().isUse24hTimeFormat() ? "hh:mm" : "kk:mm");
                // Joined as "<day of week>, <month> <day of month>" from the launcher helper's
                // values.
                String dateText = DefaultLauncherHelper.getDayOfWeek() + ", " + DefaultLauncherHelper.getMonth() + " " + DefaultLauncherHelper.getDayOfMonth();

                headerHolder.nHeader.setTimeAndDate(timeText, dateText);

                // The media controller state is refreshed only while the notification service
                // instance exists.
                if (NotificationServiceCustom.myService != null) {
                    headerHolder.nHeader.updateMpController(NotificationServiceCustom.myService.checkMpController());
                }

                // The icon is the opposite of the state: a locked panel shows the unlock icon and
                // an unlocked one shows the lock icon. The icons come from the theme when
                // header_custom_lock is set and are built-in otherwise.
                if (IconPackManager.get().themeConfig.notification.header_custom_lock) {
                    if (locked) {
                        headerHolder.nHeader.ivLock.setImageDrawable(IconPackManager.get().themeConfig.notification.getHeader_icon_unlock());
                    } else {
                        headerHolder.nHeader.ivLock.setImageDrawable(IconPackManager.get().themeConfig.notification.getHeader_icon_lock());
                    }
                } else {
                    if (locked) {
                        headerHolder.nHeader.ivLock.setImageResource(R.drawable.notification_ic_unlock);
                    } else {
                        headerHolder.nHeader.ivLock.setImageResource(R.drawable.notification_ic_lock);
                    }
                }
                return;
            }

            // Single notifications and groups folded back by the show-less handler share this
            // type.
            if (viewType == SbnExtNew.ITEM_TYPE.NOTIFICATION.ordinal()) {
                ItemHolder itemHolder = (ItemHolder) holder;
                SbnExtNew item = items.get(position - 1);
                itemHolder.tvTime.setText(AppStoreUtil.formatTime(item.getPostTime(), !AppSettings.getInstance().isUse24hTimeFormat() ? "hh:mm a" : "kk:mm"));
                itemHolder.ivIcon.setImageDrawable(item.getIcon());

                // Visibility is set on both branches because holders are recycled: a title hidden
                // for one notification must be shown again for the next one that has a title.
                if (TextUtils.isEmpty(item.getTitle())) {
                    itemHolder.tvTitle.setVisibility(View.GONE);
                } else {
                    itemHolder.tvTitle.setVisibility(View.VISIBLE);
                    itemHolder.tvTitle.setText(item.getTitle());
                }

                if (TextUtils.isEmpty(item.getMsg())) {
                    itemHolder.tvMsg.setVisibility(View.GONE);
                } else {
                    itemHolder.tvMsg.setVisibility(View.VISIBLE);
                    itemHolder.tvMsg.setText(item.getMsg());
                }

                itemHolder.ivIconSmall.setImageDrawable(item.getIconSmall());
                return;
            }
            if (viewType == SbnExtNew.ITEM_TYPE.GROUP.ordinal()) {
                GroupHolder groupHolder = (GroupHolder) holder;
                SbnExtNew item = items.get(position - 1);

                // The same steps as for a single notification; the time, icons and texts all come
                // from the group entry's own getters.
                groupHolder.tvTime.setText(AppStoreUtil.formatTime(item.getPostTime(), !AppSettings.getInstance().isUse24hTimeFormat() ? "hh:mm a" : "kk:mm"));
                groupHolder.ivIcon.setImageDrawable(item.getIcon());

                if (TextUtils.isEmpty(item.getTitle())) {
                    groupHolder.tvTitle.setVisibility(View.GONE);
                } else {
                    groupHolder.tvTitle.setVisibility(View.VISIBLE);
                    groupHolder.tvTitle.setText(item.getTitle());
                }

                if (TextUtils.isEmpty(item.getMsg())) {
                    groupHolder.tvMsg.setVisibility(View.GONE);
                } else {
                    groupHolder.tvMsg.setVisibility(View.VISIBLE);
                    groupHolder.tvMsg.setText(item.getMsg());
                }
                groupHolder.ivIconSmall.setImageDrawable(item.getIconSmall());
                return;
            }
            if (viewType == SbnExtNew.ITEM_TYPE.TITLE_GROUP.ordinal()) {
                TitleGroupViewHolder titleGroupViewHolder = (TitleGroupViewHolder) holder;
                try {
                    // The app label is looked up from the row's package. If that fails, for
                    // instance because the package is not installed, the error is logged and the
                    // text keeps whatever the recycled row showed before.
                    ApplicationInfo info = packageManager.getApplicationInfo(items.get(position - 1).getPackageName(), PackageManager.GET_META_DATA);
                    final String title = (String) packageManager.getApplicationLabel(info);
                    titleGroupViewHolder.tvAppName.setText(title.toUpperCase());
                } catch (Exception e) {
                    Logger.logError("titleGroupViewHolder", e);
                }
                // The color is chosen here only when the panel is locked and there is no custom
                // icon pack: white on a dark wallpaper, the black label color otherwise. In every
                // other case the color set when the holder was created stays.
                if (locked && !IconPackManager.get().customIconPack()) {
                    if (AppSettings.getInstance().isDarkWallpaper()) {
                        titleGroupViewHolder.tvAppName.setTextColor(Color.WHITE);
                    } else {
                        titleGroupViewHolder.tvAppName.setTextColor(ContextCompat.getColor(context, R.color.label_text_color_black));
                    }
                }
                return;
            }
            if (viewType == SbnExtNew.ITEM_TYPE.TITLE_OLD.ordinal()) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                // The same color rule as for the group title row.
                if (locked && !IconPackManager.get().customIconPack()) {
                    if (AppSettings.getInstance().isDarkWallpaper()) {
                        titleViewHolder.tvTitle.setTextColor(Color.WHITE);
                    } else {
                        titleViewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.label_text_color_black));
                    }
                }
                return;
            }
        } catch (Exception e) {
            Logger.logError("onBindViewHolder Notification Adapter", e);
        }
    }

    /**
     * Inflates the layout for the view type without attaching it, since RecyclerView adds the view
     * itself. Types are tested in turn, and TITLE_OLD and any unmatched type fall through to the
     * plain title row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_header, parent, false));
        }
        if (viewType == SbnExtNew.ITEM_TYPE.NOTIFICATION.ordinal()) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false));
        }
        if (viewType == SbnExtNew.ITEM_TYPE.GROUP.ordinal()) {
            return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_group, parent, false));
        }
        if (viewType == SbnExtNew.ITEM_TYPE.TITLE_GROUP.ordinal()) {
            return new TitleGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_group_title, parent, false));
        }
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_title, parent, false));
    }

    /**
     * Runs inside the posted task, so the header field is read when the task runs. This class
     * never sets it back to null.
     */
    private void applyShowMediaController(boolean show) {
        header.updateMpController(show);
    }

    private void applyRefresh() {
        header.refresh();
    }

    /**
     * One more than the size of items, for the header, so an empty list still shows the header
     * (count 1).
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * -1 marks the header and cannot collide with an enum ordinal, because ordinals are never
     * negative.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }
        return items.get(position - 1).getType().ordinal();
    }

    /**
     * Row for one package's merged older notifications. Tapping the row expands the group in
     * place, options go to the listener with the group's first notification, and clear dismisses
     * the whole group. Theming and colors are applied once in the constructor, so later setting
     * changes reach only holders created afterwards.
     */
    class GroupHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlAll)
        RelativeLayout rlAll;
        @BindView(R.id.themeBgGroup)
        ThemeBackground themeBgGroup;
        @BindView(R.id.themePaddingTopGroup)
        View themePaddingTopGroup;
        @BindView(R.id.notification_group_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.ivIconSmall)
        ImageView ivIconSmall;
        @BindView(R.id.notification_group_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.notification_group_tvTime)
        TextViewExt tvTime;
        @BindView(R.id.notification_group_tvMsg)
        TextViewExt tvMsg;
        @BindView(R.id.themeBgOptions)
        ThemeBackground themeBgOptions;
        @BindView(R.id.tvOptions)
        TextViewExt tvOptions;
        @BindView(R.id.themeBgClear)
        ThemeBackground themeBgClear;
        @BindView(R.id.tvClear)
        TextViewExt tvClear;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            // Setting a listener, even an empty one, makes the row clickable, so taps on it are
            // consumed by the row and not passed to the parent.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Fills the @BindView fields. It must come before the listener setup below, which
            // would otherwise meet null fields.
            ButterKnife.bind(this, itemView);
            rlAll.setOnClickListener(this::onExpandClick);
            tvOptions.setOnClickListener(this::onOptionsClick);
            tvClear.setOnClickListener(this::onClearClick);
            // A group row uses the clear-all label resource, while ItemHolder keeps the layout's
            // text.
            tvClear.setText(R.string.notification_menu_clear_all);

            if (IconPackManager.get().customIconPack()) {
                tvTitle.setTypeFaceInt(IconPackManager.get().themeConfig.notification.item_title_typeface);
                tvMsg.setTypeFaceInt(IconPackManager.get().themeConfig.notification.item_des_typeface);
                tvOptions.setTypeFaceInt(IconPackManager.get().themeConfig.notification.item_title_typeface);
                tvClear.setTypeFaceInt(IconPackManager.get().themeConfig.notification.item_title_typeface);

                // When the themed group background has a top padding, the spacer above it takes
                // that height. The cast requires the spacer's parent to be a LinearLayout.
                if (IconPackManager.get().themeConfig.notification.getBackground_group() != null && IconPackManager.get().themeConfig.notification.getBackground_group().getPaddingTop() > 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) themePaddingTopGroup.getLayoutParams();
                    params.height = IconPackManager.get().themeConfig.notification.getBackground_group().getPaddingTop();
                    themePaddingTopGroup.setLayoutParams(params);

                }
                themeBgGroup.setBg(IconPackManager.get().themeConfig.notification.getBackground_group());
                if (IconPackManager.get().themeConfig.notification.getBackground_Menu() != null && IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop() > 0) {
                    int paddingTop = IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop();
                    // The menu background's top padding is added to the current padding; for
                    // example, 8 px plus 12 px gives 20 px. The constructor runs once per holder,
                    // so it is added only once.
                    tvClear.setPadding(tvClear.getPaddingLeft(), tvClear.getPaddingTop() + paddingTop, tvClear.getPaddingRight(), tvClear.getPaddingBottom());
                    tvOptions.setPadding(tvOptions.getPaddingLeft(), tvOptions.getPaddingTop() + paddingTop, tvOptions.getPaddingRight(), tvOptions.getPaddingBottom());
                }
                themeBgClear.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                themeBgOptions.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());

            }

            // These AppSettings colors apply to every holder, themed or not.
            tvTime.setTextColor(AppSettings.getInstance().getNotificationTitleColor());
            tvTitle.setTextColor(AppSettings.getInstance().getNotificationTitleColor());
            tvMsg.setTextColor(AppSettings.getInstance().getNotificationMsgColor());
            tvOptions.setTextColor(AppSettings.getInstance().getNotificationMsgColor());
            tvClear.setTextColor(AppSettings.getInstance().getNotificationMsgColor());
        }

        /**
         * Example: a group of 3 at index 3 (adapter position 4) leaves a title at index 3 and
         * notifications at indexes 4 to 6. It reports a change at position 4 and an insert of 3
         * rows from position 5. The changed row also changes view type, so RecyclerView binds it
         * with a TitleGroupViewHolder. The insert count comes from getList, so it has to match the
         * size of getListSbnExtNew.
         */
        private void onExpandClick(View v) {
            Logger.log("GroupHolder onClick");
            int position = getBindingAdapterPosition() - 1;
            // A holder with no position gives -2 here and is ignored, as is an index past the end
            // of items.
            if (position < 0 || items.size() <= position) {
                return;
            }
            try {
                SbnExtNew item = items.get(position);
                // The group row becomes a TITLE_GROUP header and its notifications are inserted
                // right after it; both are announced at adapter positions (row 0 is the header).
                items.set(position, new SbnExtNew(SbnExtNew.ITEM_TYPE.TITLE_GROUP, item.getPackageName()));
                items.addAll(position + 1, item.getListSbnExtNew());
                notifyItemChanged(position + 1);
                notifyItemRangeInserted(position + 2, item.getList().size());
            } catch (Exception e) {
                Logger.logError("expand groupItem", e);
            }
        }

        /**
         * Passes the group's first notification to the listener; an empty group throws, and the
         * exception is logged.
         */
        private void onOptionsClick(View v) {
            int position = getBindingAdapterPosition() - 1;
            if (position < 0 || items.size() <= position) {
                return;
            }
            try {
                SbnExtNew item = items.get(position);

                if (item.getList().get(0) != null) {
                    if (actionListener != null) {
                        actionListener.onNotificationOptions(item.getList().get(0));
                    }
                }
            } catch (Exception e) {
                Logger.logError("GroupHolder options", e);
            }

        }

        /**
         * Cancels and removes the whole group through dismissItem.
         */
        private void onClearClick(View v) {
            dismissItem(this);
        }
    }

    /**
     * Row for a single notification, or for a group folded back by the show-less handler. Tapping
     * it reports the first notification and removes the row; options and clear work as in
     * GroupHolder.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlAll)
        RelativeLayout rlAll;
        @BindView(R.id.themeBgItem)
        ThemeBackground themeBgItem;
        @BindView(R.id.themePaddingTopItem)
        View themePaddingTopItem;
        @BindView(R.id.notification_item_tvTitle)
        TextViewExt tvTitle;
        @BindView(R.id.notification_item_tvMsg)
        TextViewExt tvMsg;
        @BindView(R.id.notification_item_ivIcon)
        ImageView ivIcon;
        @BindView(R.id.ivIconSmall)
        ImageView ivIconSmall;
        @BindView(R.id.notification_item_tvTime)
        TextViewExt tvTime;
        @BindView(R.id.themeBgOptions)
        ThemeBackground themeBgOptions;
        @BindView(R.id.tvOptions)
        TextViewExt tvOptions;
        @BindView(R.id.themeBgClear)
        ThemeBackground themeBgClear;
        @BindView(R.id.tvClear)
        TextViewExt tvClear;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // The same empty listener as in GroupHolder, which makes the row consume taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ButterKnife.bind(this, itemView);
            rlAll.setOnClickListener(this::onItemClick);
            tvOptions.setOnClickListener(this::onOptionsClick);
            tvClear.setOnClickListener(this::onClearClick);

            // The same theming as in GroupHolder, using the item background and spacer instead of
            // the group ones.
            if (IconPackManager.get().customIconPack()) {
                tvTitle.setTypeFaceInt(IconPackManager.get().themeConfig.notification.item_title_typeface);
                tvMsg.setTypeFaceInt(IconPackManager.get().themeConfig.notification.item_des_typeface);
                tvOptions.setTypeFaceInt(IconPackManager.get().themeConfig.notification.item_title_typeface);
                tvClear.setTypeFaceInt(IconPackManager.get().themeConfig.notification.item_title_typeface);

                if (IconPackManager.get().themeConfig.notification.getBackground_item() != null && IconPackManager.get().themeConfig.notification.getBackground_item().getPaddingTop() > 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) themePaddingTopItem.getLayoutParams();
                    params.height = IconPackManager.get().themeConfig.notification.getBackground_item().getPaddingTop();
                    themePaddingTopItem.setLayoutParams(params);

                }
                themeBgItem.setBg(IconPackManager.get().themeConfig.notification.getBackground_item());
                if (IconPackManager.get().themeConfig.notification.getBackground_Menu() != null && IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop() > 0) {
                    int paddingTop = IconPackManager.get().themeConfig.notification.getBackground_Menu().getPaddingTop();
                    tvClear.setPadding(tvClear.getPaddingLeft(), tvClear.getPaddingTop() + paddingTop, tvClear.getPaddingRight(), tvClear.getPaddingBottom());
                    tvOptions.setPadding(tvOptions.getPaddingLeft(), tvOptions.getPaddingTop() + paddingTop, tvOptions.getPaddingRight(), tvOptions.getPaddingBottom());
                }
                themeBgClear.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());
                themeBgOptions.setBg(IconPackManager.get().themeConfig.notification.getBackground_Menu());

            }

            tvTime.setTextColor(AppSettings.getInstance().getNotificationTitleColor());
            tvTitle.setTextColor(AppSettings.getInstance().getNotificationTitleColor());
            tvMsg.setTextColor(AppSettings.getInstance().getNotificationMsgColor());
            tvOptions.setTextColor(AppSettings.getInstance().getNotificationMsgColor());
            tvClear.setTextColor(AppSettings.getInstance().getNotificationMsgColor());
        }

        /**
         * Reports the first notification to the listener, then drops the row locally and notifies
         * its adapter position; the notification itself is not cancelled here. An index past the
         * end throws, and the exception is only logged.
         */
        private void onItemClick(View v) {
            int position = getBindingAdapterPosition() - 1;
            if (position < 0) {
                return;
            }
            try {
                SbnExtNew item = items.get(position);

                if (item.getList().get(0) != null) {
                    if (actionListener != null) {
                        actionListener.onNotificationClick(item.getList().get(0));
                    }
                }
                items.remove(position);
                notifyItemRemoved(position + 1);
            } catch (Exception e) {
                Logger.logError("itemHolder", e);
            }

        }

        /**
         * Like the group options handler, except that only the lower bound is checked; an
         * out-of-range index is caught and logged.
         */
        private void onOptionsClick(View v) {
            int position = getBindingAdapterPosition() - 1;
            if (position < 0) {
                return;
            }
            try {
                SbnExtNew item = items.get(position);
                if (item.getList().get(0) != null) {
                    if (actionListener != null) {
                        actionListener.onNotificationOptions(item.getList().get(0));
                    }
                }
            } catch (Exception e) {
                Logger.logError("itemHolder options", e);
            }

        }

        /**
         * Goes through dismissItem, which cancels every notification the row holds.
         */
        private void onClearClick(View v) {
            dismissItem(this);
        }
    }

    /**
     * Section title row above the older notifications; its delete icon clears that whole section.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_title_ivDelete)
        ImageView ivDelete;
        @BindView(R.id.notification_title_tvTitle)
        TextViewExt tvTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ButterKnife.bind(this, itemView);
            // Keeps every row before the first TITLE_OLD, cancels the notifications of the marker
            // and of every row after it, and then replaces the list. Example: [A, B, TITLE_OLD,
            // G1, G2] becomes [A, B], with G1 and G2 cancelled. If there is no marker, every row
            // is kept. A failure while cancelling one row is logged, and the loop goes on.
            ivDelete.setOnClickListener(v -> {
                ArrayList<SbnExtNew> newItems = new ArrayList<>();

                boolean isOld = true;
                for (SbnExtNew item : new ArrayList<>(items)) {
                    if (item.getType() == SbnExtNew.ITEM_TYPE.TITLE_OLD) {
                        isOld = false;
                    }

                    if (isOld) {
                        newItems.add(item);
                    } else {
                        try {
                            for (StatusBarNotification sbn : item.getList()) {
                                if (NotificationServiceCustom.myService != null) {
                                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                                }
                            }
                        } catch (Exception e) {
                            Logger.logError("ivDelete", e);
                        }

                    }
                }
                items.clear();
                items.addAll(newItems);
                notifyDataSetChanged();
            });
            // With a custom icon pack, title_icon_style 0 tints the delete icon and any other
            // value swaps in the pack's delete drawable. Without a pack, the icon is tinted black
            // in dark mode and white otherwise.
            if (IconPackManager.get().customIconPack()) {
                tvTitle.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());
                if (IconPackManager.get().themeConfig.notification.title_icon_style == 0) {
                    ivDelete.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_icon_color());
                } else {
                    ivDelete.setImageDrawable(IconPackManager.get().themeConfig.notification.getTitleIcDelete(R.drawable.notification_ic_delete));
                }
            } else {
                if (AppSettings.getInstance().isDarkMode()) {
                    ivDelete.setColorFilter(Color.BLACK);
                } else {
                    ivDelete.setColorFilter(Color.WHITE);
                }
            }
        }
    }

    /**
     * Holds only the header view; the adapter fills it in onBindViewHolder and keeps it in the
     * header field.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nHeader)
        NHeader nHeader;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Title row of an expanded group: show less folds the group's rows back into one entry, and
     * delete cancels and removes the whole group.
     */
    class TitleGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_group_title_tvAppName)
        TextViewExt tvAppName;
        @BindView(R.id.notification_group_title_showLess)
        LinearLayout llShowLess;
        @BindView(R.id.notification_group_title_ivDelete)
        ImageView ivDelete;
        @BindView(R.id.notification_group_title_ivCollapse)
        ImageView ivCollapse;
        @BindView(R.id.notification_group_title_tvCollapse)
        TextViewExt tvCollapse;

        public TitleGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            ButterKnife.bind(this, itemView);

            // Collapses the run of NOTIFICATION rows of this package that directly follows the
            // title. Each row's first notification is moved into a new NOTIFICATION entry that
            // replaces the title, and the rows are removed. Example: a title at index 2 with three
            // rows at indexes 3 to 5 gives a change at position 3 and a removal of 3 rows from
            // position 4. A row of another type or another package ends the run.
            llShowLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition() - 1;
                    if (position < 0) return;

                    SbnExtNew item = items.get(position);
                    // Ignored unless the row at that index is still a group title.
                    if (item.getType() != SbnExtNew.ITEM_TYPE.TITLE_GROUP) return;

                    SbnExtNew newItem = new SbnExtNew(SbnExtNew.ITEM_TYPE.NOTIFICATION);

                    // Size before removal, used to count the removed rows.
                    int size = items.size();

                    int pos = position + 1;
                    // pos is never advanced, because removing a row shifts the next one into the
                    // same index.
                    for (; pos < items.size(); ) {
                        SbnExtNew row = items.get(pos);
                        if (row.getType() == SbnExtNew.ITEM_TYPE.NOTIFICATION && row.getPackageName().equals(item.getPackageName())) {
                            if (row.getList().size() > 0) {
                                newItem.addSbn(row.getList().get(0));
                            }
                            items.remove(row);
                        } else {
                            break;
                        }
                    }

                    items.set(position, newItem);
                    int countRemoved = size - items.size();
                    // Removed rows began directly after the header. Since pos stays at that first
                    // index, it is the start of the removed range; adapter positions are one more.
                    notifyItemChanged(position + 1);
                    notifyItemRangeRemoved(pos + 1, countRemoved);
                }
            });

            // Walks from the title down through every consecutive row of the same package, the
            // title included. It cancels the first notification of each NOTIFICATION row and
            // removes every row it passes. The first row of another package stops it. A full
            // refresh covers the variable number of removed rows.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition() - 1;
                    if (position < 0) return;

                    SbnExtNew item = items.get(position);
                    if (item.getType() != SbnExtNew.ITEM_TYPE.TITLE_GROUP) return;

                    // As in show less, pos stays put while each removal shifts the next row into
                    // it.
                    for (int pos = position; pos < items.size(); ) {
                        SbnExtNew row = items.get(pos);
                        if (row.getPackageName().equals(item.getPackageName())) {
                            if (row.getType() == SbnExtNew.ITEM_TYPE.NOTIFICATION) {
                                if (row.getList().size() > 0) {
                                    StatusBarNotification sbn = row.getList().get(0);
                                    if (NotificationServiceCustom.myService != null) {
                                        NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                                    }
                                }
                            }
                            items.remove(row);
                        } else {
                            break;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // Custom icon packs color the app name, the delete icon and the show-less pill; the
            // cast requires the show-less background to be a GradientDrawable. Without a pack,
            // dark mode switches to the dark collapse background with a white icon and white60
            // text, while light mode only tints the delete icon white.
            if (IconPackManager.get().customIconPack()) {
                tvAppName.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());
                if (IconPackManager.get().themeConfig.notification.title_icon_style == 0) {
                    ivDelete.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_icon_color());
                } else {
                    ivDelete.setImageDrawable(IconPackManager.get().themeConfig.notification.getTitleIcDelete(R.drawable.notification_ic_delete));
                }
                ((GradientDrawable) llShowLess.getBackground()).setColor(IconPackManager.get().themeConfig.notification.getTitle_text_color());
                tvCollapse.setTextColor(IconPackManager.get().themeConfig.notification.getTitle_less_text_color());
                ivCollapse.setColorFilter(IconPackManager.get().themeConfig.notification.getTitle_less_text_color());
            } else {
                if (AppSettings.getInstance().isDarkMode()) {
                    ivDelete.setColorFilter(Color.BLACK);
                    llShowLess.setBackgroundResource(R.drawable.notification_collapse_bg_dark);
                    ivCollapse.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    tvCollapse.setTextColor(ContextCompat.getColor(context, R.color.white60));
                } else {
                    ivDelete.setColorFilter(Color.WHITE);
                }
            }
        }
    }
}

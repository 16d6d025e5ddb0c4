/*
 * Binds the views with ButterKnife after setContentView, then wires three toggles that write to
 * AppSettings, some of them restarting OverlayService with a help action. The included and the
 * more controls are read from the database into two lists. Each list backs its own ItemAdapter,
 * which holds the same list object, so changes show only after a notify call. Dragging in the
 * included list calls move, and the round buttons call toggle. Both then call save, which writes
 * the two lists back as one ordered list.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.OverlayService;

import java.util.ArrayList;
import java.util.Collections;

import app.db.LauncherDbHelper;
import app.launch.AppSettings;

import base.BaseActivity;

/**
 * Control Center settings: on/off, the side-edge panel and its home-screen use, and the controls
 * it shows: included ones (reordered by dragging, removed with the red button) and more ones
 * (added with the green button). Each change is saved with updateControlCenterItems.
 */
public class SettingsControlCenter extends BaseActivity {
    /** The control center shows at most this many controls. */
    private static final int MAX_ENABLED = 12;

    /**
     * ButterKnife fills these bound fields in onCreate after setContentView; they are null before
     * then.
     */
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.activity_settings_control_center_swEnable)
    Switch swEnable;
    @BindView(R.id.activity_settings_cc_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_cc_rcMore)
    RecyclerView rcMore;
    @BindView(R.id.activity_settings_cc_tvMore)
    TextViewExt tvMore;
    @BindView(R.id.rlEnableCCExt)
    RelativeLayout rlEnableCCExt;
    @BindView(R.id.rlRnableCCExt_cb)
    AppCompatCheckBox rlEnableCCExtCb;
    @BindView(R.id.rlCCExtHome)
    RelativeLayout rlCCExtHome;
    @BindView(R.id.rlCCExtHome_cb)
    AppCompatCheckBox rlCCExtHomeCb;

    /**
     * Set in onCreate and used by save on every change.
     */
    private LauncherDbHelper db;
    /**
     * Shared with rcView's adapter; its order is both the order shown and the order saved.
     */
    final ArrayList<ControlCenterItem> enabled = new ArrayList<>();
    /**
     * Shared with rcMore's adapter.
     */
    final ArrayList<ControlCenterItem> more = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_control_center);
        // Binding must come after setContentView, so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        AppSettings settings = AppSettings.getInstance();
        llBack.setOnClickListener(v -> onBackPressed());
        swEnable.setChecked(settings.isEnableControlCenter());
        // The overlay service then keeps or drops the edge strip; the first switch-on shows how to open it.
        swEnable.setOnCheckedChangeListener((button, checked) -> {
            settings.setEnableControlCenter(checked);
            // Because of the short-circuit &&, consumeHelpCcFlag runs only when switching on;
            // switching off passes null and leaves the flag as it is.
            OverlayService.startServiceExt(this, checked && settings.consumeHelpCcFlag() ? "ACION_DRAW_HELP_CC" : null);
        });
        rlEnableCCExtCb.setChecked(settings.isEnableCcExt());
        rlEnableCCExtCb.setOnCheckedChangeListener((button, checked) -> {
            settings.setEnableCcExt(checked);
            // The ext help action is sent only when the ext box is ticked while the control center
            // is enabled; otherwise the service gets null.
            OverlayService.startServiceExt(this, checked && settings.isEnableControlCenter() ? "ACION_DRAW_HELP_EXT" : null);
        });
        // Tapping the row toggles the box, which fires the box's listener, so row and box share
        // one path.
        rlEnableCCExt.setOnClickListener(v -> rlEnableCCExtCb.toggle());
        rlCCExtHomeCb.setChecked(settings.isCcExtHome());
        rlCCExtHomeCb.setOnCheckedChangeListener((button, checked) -> settings.setCcExtHome(checked));
        rlCCExtHome.setOnClickListener(v -> rlCCExtHomeCb.toggle());

        db = Application.getInstance().appDb;
        // The database is read only here; later changes live in these lists until save writes them
        // back.
        enabled.addAll(db.getEnabledControlCenterItems());
        more.addAll(db.getDisabledControlCenterItems());
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(new ItemAdapter(enabled, true));
        rcMore.setLayoutManager(new LinearLayoutManager(this));
        rcMore.setAdapter(new ItemAdapter(more, false));
        // Drag directions are up and down, and swipe directions are 0, so onSwiped never runs. The
        // helper is attached to rcView only, so the more list cannot be reordered.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                move(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
                // Returning true tells the helper the move was applied, so the dragged row keeps
                // following the finger.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(rcView);
        // Hides the more title when nothing is left to add.
        tvMore.setVisibility(more.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Moves an included control from one place to another and saves the new order. */
    void move(int from, int to) {
        // Each onMove call swaps two rows. When a drag passes one neighbour at a time, dragging A
        // down two places in [A,B,C] runs swap(0,1) and then swap(1,2), giving [B,A,C] and then
        // [B,C,A].
        Collections.swap(enabled, from, to);
        rcView.getAdapter().notifyItemMoved(from, to);
        // Saves on every swap, so one drag can write several times.
        save();
    }

    /** Moves a control between the included list (status 1) and the more list (status 0). */
    void toggle(ControlCenterItem item, boolean include) {
        // Adding is refused with no message once 12 controls are included; removing is never
        // blocked.
        if (include && enabled.size() >= MAX_ENABLED) return;
        (include ? more : enabled).remove(item);
        (include ? enabled : more).add(new ControlCenterItem(item.getId(), 0, include ? 1 : 0, item.getName()));
        // Both lists changed, so both adapters are refreshed.
        rcView.getAdapter().notifyDataSetChanged();
        rcMore.getAdapter().notifyDataSetChanged();
        tvMore.setVisibility(more.isEmpty() ? View.GONE : View.VISIBLE);
        save();
    }

    /** Stores both lists; a row's position is its index, the included ones first. */
    private void save() {
        // For example, included [X,Y] and more [Z] are saved as [X,Y,Z].
        ArrayList<ControlCenterItem> all = new ArrayList<>(enabled);
        all.addAll(more);
        db.updateControlCenterItems(all);
    }

    /**
     * One adapter class serves both lists: included picks the minus or plus label, its background
     * and whether the drag handle shows.
     */
    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<ControlCenterItem> items;
        private final boolean included;

        /**
         * Keeps a reference to the activity's list, not a copy, so enabled and more changes show
         * after a notify call.
         */
        ItemAdapter(ArrayList<ControlCenterItem> items, boolean included) {
            this.items = items;
            this.included = included;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The action label, background and handle are set once per holder, since included is
            // fixed for each adapter.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_settings_cc_item, parent, false);
            TextView action = view.findViewById(R.id.settings_cc_item_action);
            action.setText(included ? "−" : "+");
            action.setBackgroundResource(included ? R.drawable.settings_cc_remove : R.drawable.settings_cc_add);
            view.findViewById(R.id.settings_cc_item_handle).setVisibility(included ? View.VISIBLE : View.GONE);
            // An anonymous holder with no fields, so bind looks its views up each time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ControlCenterItem item = items.get(position);
            // Names are keys such as "rotation_lock": shown as "Rotation lock".
            String name = item.getName().replace('_', ' ');
            ((TextView) holder.itemView.findViewById(R.id.settings_cc_item_name))
                    .setText(name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1));
            // The listener is set again on each bind and captures this row's item. An included row
            // passes false and is removed; a more row passes true and is added.
            holder.itemView.findViewById(R.id.settings_cc_item_action).setOnClickListener(v -> toggle(item, !included));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

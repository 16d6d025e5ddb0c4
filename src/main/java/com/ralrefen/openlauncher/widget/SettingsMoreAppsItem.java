/*
 * Shows one BaseConfig.more_apps entry as a themed row with an icon, a title, an arrow and a
 * divider. The constructor inflates view_more_apps_item and binds its views through ButterKnife.
 * setItem fills the icon and title, then installs a click handler. The handler starts the entry's
 * package when it can be launched and otherwise opens MoreAppActivity with the entry. setItem ends
 * by calling updateTheme, which can also be called on its own to recolor the row after a dark-mode
 * change.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.huyanh.base.dao.BaseConfig;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.squareup.picasso.Picasso;

import app.launch.AppSettings;

public class SettingsMoreAppsItem extends RelativeLayout {

    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.view_more_apps_item_iv)
    ImageView iv;
    @BindView(R.id.view_more_apps_item_tv)
    TextViewExt tv;
    @BindView(R.id.line0)
    public View line0;
    @BindView(R.id.view_more_apps_item_ivArrow)
    ImageView ivArrow;
    public SettingsMoreAppsItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // A null root drops the layout's root params, so explicit match-parent width and
        // wrap-content height are given here.
        View view = RelativeLayout.inflate(getContext(), R.layout.view_more_apps_item, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

    }
    /**
     * Reads the dark-mode flag from AppSettings each time it runs and tints the arrow and the
     * divider to match. It uses ivArrow and line0 without a null check, so it needs a bound view.
     */
    public void updateTheme() {
        if (AppSettings.getInstance().isDarkMode()) {
            ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.Dark_TextColor));
            line0.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white10));
        } else {
            ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.Light_TextColor));
            line0.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black10));
        }
    }
    public void setItem(final BaseConfig.more_apps item) {
        // The guard covers an unbound view, where iv and tv are null, and a missing entry.
        if (item == null || iv == null || tv == null) return;
        if (!TextUtils.isEmpty(item.getIcon())) {
            Picasso.get().load(item.getIcon()).into(iv);
        }
        tv.setText(item.getTitle());
        rlAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity. resolveActivity then checks that some activity can handle
                // the intent.
                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(item.getPackagename());
                if (launchIntent != null && launchIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    // NEW_TASK lets the launch work even when the view's context is not an
                    // Activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(launchIntent);
                } else {
                    // This is the fallback when the package cannot be launched: the entry is
                    // passed under the key "more_app".
                    Intent intent = new Intent(getContext(), MoreAppActivity.class);
                    intent.putExtra("more_app", item);
                    getContext().startActivity(intent);
                }
            }

        });
        // The theme is applied last, so each setItem call leaves the row colored for the current
        // mode.
        updateTheme();
    }
}

/*
 * Shows one BaseConfig.more_apps entry as a themed row with an icon, a title, a description line,
 * an arrow and a divider. The constructor inflates view_more_tools_item and binds its views via
 * ButterKnife. setItem fills the texts and the icon, then installs a click handler that starts the
 * entry's package when it can be launched and otherwise opens MoreAppActivity. setItem finishes by
 * calling updateTheme, which reads the dark-mode setting. updateTheme may also be called alone to
 * recolor the row after a theme change.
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

public class SettingsMoreToolsItem extends RelativeLayout {

    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.view_more_apps_item_iv)
    ImageView iv;
    @BindView(R.id.view_more_apps_item_tv)
    TextViewExt tv;
    @BindView(R.id.view_more_apps_item_tvDes)
    TextViewExt tvDes;
    @BindView(R.id.line0)
    public View line0;
    @BindView(R.id.view_more_apps_item_ivArrow)
    ImageView ivArrow;
    public SettingsMoreToolsItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // A null root drops the layout's own root params, so the explicit match-parent width and
        // wrap-content height added here decide the size.
        View view = RelativeLayout.inflate(getContext(), R.layout.view_more_tools_item, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

    }
    /**
     * Colors are chosen from AppSettings' dark-mode flag at call time. The description gets a
     * secondary text color, and the arrow and divider get the mode's tint. It touches tvDes,
     * ivArrow and line0 directly, so the view must still be bound.
     */
    public void updateTheme() {
        if (AppSettings.getInstance().isDarkMode()) {
            tvDes.setTextColor(ContextCompat.getColor(getContext(), R.color.Dark_TextColorSec));
            ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.Dark_TextColor));
            line0.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white10));
        } else {
            tvDes.setTextColor(ContextCompat.getColor(getContext(), R.color.black60));
            ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.Light_TextColor));
            line0.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black10));
        }
    }
    public void setItem(final BaseConfig.more_apps item) {
        // Returns early when there is no entry or when the binding was cleared, which leaves iv
        // and tv null.
        if (item == null || iv == null || tv == null) return;
        if (!TextUtils.isEmpty(item.getIcon())) {
            Picasso.get().load(item.getIcon()).into(iv);
        }
        tv.setText(item.getTitle());
        // The description is taken from the same entry, so this row shows one more line of text
        // than the more-apps row.
        tvDes.setText(item.getDescription());
        rlAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null result means the package is missing or has no launcher activity.
                // resolveActivity confirms that something can handle a non-null intent.
                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(item.getPackagename());
                if (launchIntent != null && launchIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    // NEW_TASK is needed for startActivity to succeed when the context is not an
                    // Activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(launchIntent);
                } else {
                    Intent intent = new Intent(getContext(), MoreAppActivity.class);
                    // Fallback path: the entry is attached under the key "more_app".
                    intent.putExtra("more_app", item);
                    getContext().startActivity(intent);
                }
            }

        });
        // Applying the theme last means every filled row matches the current mode.
        updateTheme();
    }
}

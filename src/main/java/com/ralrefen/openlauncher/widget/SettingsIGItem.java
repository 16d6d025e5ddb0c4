/*
 * Shows one BaseConfig.ig_games entry as a row with an icon and a title, which opens
 * MoreAppActivity when tapped. The constructor inflates view_ig_item and calls ButterKnife.bind,
 * which fills the annotated fields through SettingsIGItem_ViewBinding. setItem must be called
 * after construction to show the content and attach the click handler.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.huyanh.base.dao.BaseConfig;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;
import com.squareup.picasso.Picasso;

public class SettingsIGItem extends RelativeLayout {

    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.view_more_apps_item_iv)
    ImageView iv;
    @BindView(R.id.view_more_apps_item_tv)
    TextViewExt tv;

    public SettingsIGItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the layout's own root params, so the view is added with
        // explicit match-parent width and wrap-content height.
        View view = RelativeLayout.inflate(getContext(), R.layout.view_ig_item, null);
        addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);

    }

    public void setItem(final BaseConfig.ig_games item) {
        // iv and tv are nulled when the binding is unbound, so a call after that returns without
        // doing anything.
        if (item == null || iv == null || tv == null) return;
        // When the icon is null or empty, no load is started and the ImageView keeps whatever
        // image it already had.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Picasso.get().load(item.getIcon()).into(iv);
        }
        tv.setText(item.getTitle());
        rlAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MoreAppActivity.class);
                // The whole entry travels in the intent under the key "ig_game".
                intent.putExtra("ig_game", item);
                getContext().startActivity(intent);
            }
        });
    }
}

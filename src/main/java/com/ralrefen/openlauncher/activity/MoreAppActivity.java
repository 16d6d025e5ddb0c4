/*
 * Reads one more_apps entry from the launching intent, trying the "more_app" extra and then
 * "ig_game", and finishes at once when neither holds one. Otherwise it fills the layout with the
 * entry's icon, title and description. The store button hands the entry's package name to
 * AppStoreUtil.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.huyanh.base.dao.BaseConfig;
import com.launcher.launcher2022.R;
import com.squareup.picasso.Picasso;

import base.BaseActivity;
import util.AppStoreUtil;

/** Shows one of the maker's apps or games (extra "more_app" or "ig_game") and opens its store page. */
public class MoreAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseConfig.more_apps item = (BaseConfig.more_apps) getIntent().getSerializableExtra("more_app");
        // The "ig_game" extra is also cast to BaseConfig.more_apps, so a sender must put that type
        // under either key; any other Serializable type fails the cast.
        if (item == null) item = (BaseConfig.more_apps) getIntent().getSerializableExtra("ig_game");
        // With no entry the activity finishes before setContentView, so no layout is inflated, and
        // the return skips every later step.
        if (item == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_more_app);
        // Picasso is called only for a non-null, non-empty icon path; otherwise the image view
        // keeps what the layout gives it.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Picasso.get().load(item.getIcon()).into((ImageView) findViewById(R.id.more_app_iv));
        }
        ((TextView) findViewById(R.id.more_app_tvTitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.more_app_tvDes)).setText(item.getDescription());
        // The package name is read once here, and the click lambda captures it.
        String packageName = item.getPackagename();
        findViewById(R.id.more_app_tvStore).setOnClickListener(v -> AppStoreUtil.openInStore(this, packageName));
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
    }
}

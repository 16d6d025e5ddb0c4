// Stand-in for the maker's base library (not served): its in-house popup ad. It shows one of the
// app config's more apps; Install opens that app in the store, Close just closes. The caller gets
// the result (request code 1221) and hands it on to AdManager.dispatchPopupClosed.
package com.huyanh.base.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huyanh.base.dao.BaseConfig;

import java.util.List;
import java.util.Random;

import app.resources2.LauncherContext;
import util.AppStoreUtil;

public class PopupCustom extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<BaseConfig.more_apps> apps = LauncherContext.getInstance().getAppConfig().getMore_apps();
        if (apps.isEmpty()) {
            finish();
            return;
        }
        BaseConfig.more_apps app = apps.get(new Random().nextInt(apps.size()));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = AppStoreUtil.dpToPx(this, 16);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(app.getTitle());
        title.setTextSize(20);
        root.addView(title);
        TextView description = new TextView(this);
        description.setText(app.getDescription());
        root.addView(description);
        Button install = new Button(this);
        install.setText("Install");
        install.setOnClickListener(v -> {
            AppStoreUtil.openInStore(this, app.getPackagename());
            setResult(RESULT_OK);
            finish();
        });
        root.addView(install);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close);
        setContentView(root);
    }
}

/*
 * Assigns HomeBarNew's row, its three button containers, and each container's content and shadow
 * view from the view_home_bar tree when ButterKnife.bind runs in setupView. The row and containers
 * are checked to be LinearLayout or RelativeLayout, while content and shadow views are taken as
 * plain View. A missing id throws at once with the field name, so setupView can use every field
 * without null checks.
 */
package com.ralrefen.openlauncher.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.launcher.launcher2022.R;

import butterknife.internal.Utils;

public class HomeBarNew_ViewBinding implements Unbinder {
    private HomeBarNew target;

    public HomeBarNew_ViewBinding(HomeBarNew target, View source) {
        this.target = target;

        target.llAll = Utils.findRequiredViewAsType(source, R.id.view_home_bar_all, "field 'llAll'", LinearLayout.class);
        target.rl0 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl0, "field 'rl0'", RelativeLayout.class);
        target.ivContent0 = Utils.findRequiredView(source, R.id.view_home_bar_rl0_ivContent, "field 'ivContent0'");
        target.ivShadow0 = Utils.findRequiredView(source, R.id.view_home_bar_rl0_ivShadow, "field 'ivShadow0'");
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl1, "field 'rl1'", RelativeLayout.class);
        target.ivContent1 = Utils.findRequiredView(source, R.id.view_home_bar_rl1_ivContent, "field 'ivContent1'");
        target.ivShadow1 = Utils.findRequiredView(source, R.id.view_home_bar_rl1_ivShadow, "field 'ivShadow1'");
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.view_home_bar_rl2, "field 'rl2'", RelativeLayout.class);
        target.ivContent2 = Utils.findRequiredView(source, R.id.view_home_bar_rl2_ivContent, "field 'ivContent2'");
        target.ivShadow2 = Utils.findRequiredView(source, R.id.view_home_bar_rl2_ivShadow, "field 'ivShadow2'");
    }

    /**
     * Nothing is released, and the fields keep their views, which hideContent and showContent
     * still check for null.
     */
    @Override
    public void unbind() {
    }
}

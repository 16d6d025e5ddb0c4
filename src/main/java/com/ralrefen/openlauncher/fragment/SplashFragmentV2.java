/*
 * Shows one full-size preview image for a splash page, chosen by the int "position" in the
 * fragment arguments. onCreate reads the position, then onCreateView inflates the item once, binds
 * ivPreview, sets that position's drawable and returns the item wrapped in a fresh FrameLayout.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher.launcher2022.R;

public class SplashFragmentV2 extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and null before the first view creation.
     */
    @BindView(R.id.activity_splash_item_v2_ivDemo)
    ImageView ivPreview;
    private FrameLayout container;
    /**
     * Inflated only once per fragment instance and reused each time the view is created again.
     */
    private View itemView;
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding an int under "position"; a fragment with no arguments gets
        // null here and throws.
        position = getArguments().getInt("position");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached itemView still has the previous FrameLayout as its parent, and a view may
        // have only one parent, so it is detached here to let addView below succeed.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }


        this.container = new FrameLayout(getActivity());
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.activity_splash_item_v2, container, false);
            ButterKnife.bind(this, itemView);
        }

        // Positions 0 to 9 map in order to the ten drawables, e.g. position 3 shows v2_w4; any
        // other value keeps the image the layout set.
        switch (position) {
            case 0:
                ivPreview.setImageResource(R.drawable.v2_w1);
                break;
            case 1:
                ivPreview.setImageResource(R.drawable.v2_w2);
                break;
            case 2:
                ivPreview.setImageResource(R.drawable.v2_w3);
                break;
            case 3:
                ivPreview.setImageResource(R.drawable.v2_w4);
                break;
            case 4:
                ivPreview.setImageResource(R.drawable.v2_w5);
                break;
            case 5:
                ivPreview.setImageResource(R.drawable.v2_w6);
                break;
            case 6:
                ivPreview.setImageResource(R.drawable.v2_w7);
                break;
            case 7:
                ivPreview.setImageResource(R.drawable.v2_w8);
                break;
            case 8:
                ivPreview.setImageResource(R.drawable.v2_w9);
                break;
            case 9:
                ivPreview.setImageResource(R.drawable.v2_w10);
                break;
        }

        this.container.addView(itemView);
        return this.container;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}

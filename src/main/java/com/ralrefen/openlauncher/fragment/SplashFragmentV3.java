/*
 * Shows one selectable preview tile for a splash page, its index taken from the "position"
 * argument that newInstance writes. The tile has a selected look (check mark plus a _select
 * drawable) and an unselected look (no check, _unselect drawable). onCreate reads the position,
 * and onCreateView inflates and binds the item once, applies the selected look only for position 0
 * and wraps the item in a fresh FrameLayout. Callers can later switch looks with showSelected and
 * showUnselected, which need the views bound by onCreateView first.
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

public class SplashFragmentV3 extends Fragment {

    /**
     * Both image fields are set by ButterKnife.bind in onCreateView and are null before the first
     * view creation.
     */
    @BindView(R.id.activity_splash_item_v3_ivDemo)
    ImageView ivPreview;
    @BindView(R.id.activity_splash_item_v3_ivCheck)
    ImageView ivCheck;
    private FrameLayout container;
    /**
     * Inflated once and reused, but each onCreateView reapplies the look from position, so a
     * selection made later through showSelected is reset when the view is recreated.
     */
    private View itemView;
    private int position = 0;

    /**
     * The "position" key must match the one read back in onCreate.
     */
    public static SplashFragmentV3 newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        SplashFragmentV3 fragment = new SplashFragmentV3();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Needs the bound views; before onCreateView, ivCheck is null and this throws. Positions 0 to
     * 17 pick the matching _select drawable, e.g. position 2 shows v3_w3_select; other values keep
     * the current preview but still show the check mark.
     */
    public void showSelected() {
        ivCheck.setImageResource(R.drawable.splash_v3_ic_check);
        switch (position) {
            case 0:
                ivPreview.setImageResource(R.drawable.v3_w1_select);
                break;
            case 1:
                ivPreview.setImageResource(R.drawable.v3_w2_select);
                break;
            case 2:
                ivPreview.setImageResource(R.drawable.v3_w3_select);
                break;
            case 3:
                ivPreview.setImageResource(R.drawable.v3_w4_select);
                break;
            case 4:
                ivPreview.setImageResource(R.drawable.v3_w5_select);
                break;
            case 5:
                ivPreview.setImageResource(R.drawable.v3_w6_select);
                break;
            case 6:
                ivPreview.setImageResource(R.drawable.v3_w7_select);
                break;
            case 7:
                ivPreview.setImageResource(R.drawable.v3_w8_select);
                break;
            case 8:
                ivPreview.setImageResource(R.drawable.v3_w9_select);
                break;
            case 9:
                ivPreview.setImageResource(R.drawable.v3_w10_select);
                break;
            case 10:
                ivPreview.setImageResource(R.drawable.v3_w11_select);
                break;
            case 11:
                ivPreview.setImageResource(R.drawable.v3_w12_select);
                break;
            case 12:
                ivPreview.setImageResource(R.drawable.v3_w13_select);
                break;
            case 13:
                ivPreview.setImageResource(R.drawable.v3_w14_select);
                break;
            case 14:
                ivPreview.setImageResource(R.drawable.v3_w15_select);
                break;
            case 15:
                ivPreview.setImageResource(R.drawable.v3_w16_select);
                break;
            case 16:
                ivPreview.setImageResource(R.drawable.v3_w17_select);
                break;
            case 17:
                ivPreview.setImageResource(R.drawable.v3_w18_select);
                break;
        }
    }

    /**
     * Mirror of showSelected: a null drawable removes the check mark, and positions 0 to 17 pick
     * the _unselect drawable, e.g. position 17 shows v3_w18_unselect.
     */
    public void showUnselected() {
        ivCheck.setImageDrawable(null);
        switch (position) {
            case 0:
                ivPreview.setImageResource(R.drawable.v3_w1_unselect);
                break;
            case 1:
                ivPreview.setImageResource(R.drawable.v3_w2_unselect);
                break;
            case 2:
                ivPreview.setImageResource(R.drawable.v3_w3_unselect);
                break;
            case 3:
                ivPreview.setImageResource(R.drawable.v3_w4_unselect);
                break;
            case 4:
                ivPreview.setImageResource(R.drawable.v3_w5_unselect);
                break;
            case 5:
                ivPreview.setImageResource(R.drawable.v3_w6_unselect);
                break;
            case 6:
                ivPreview.setImageResource(R.drawable.v3_w7_unselect);
                break;
            case 7:
                ivPreview.setImageResource(R.drawable.v3_w8_unselect);
                break;
            case 8:
                ivPreview.setImageResource(R.drawable.v3_w9_unselect);
                break;
            case 9:
                ivPreview.setImageResource(R.drawable.v3_w10_unselect);
                break;
            case 10:
                ivPreview.setImageResource(R.drawable.v3_w11_unselect);
                break;
            case 11:
                ivPreview.setImageResource(R.drawable.v3_w12_unselect);
                break;
            case 12:
                ivPreview.setImageResource(R.drawable.v3_w13_unselect);
                break;
            case 13:
                ivPreview.setImageResource(R.drawable.v3_w14_unselect);
                break;
            case 14:
                ivPreview.setImageResource(R.drawable.v3_w15_unselect);
                break;
            case 15:
                ivPreview.setImageResource(R.drawable.v3_w16_unselect);
                break;
            case 16:
                ivPreview.setImageResource(R.drawable.v3_w17_unselect);
                break;
            case 17:
                ivPreview.setImageResource(R.drawable.v3_w18_unselect);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key newInstance writes; a fragment built without arguments gets null here and
        // throws.
        position = getArguments().getInt("position");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reused itemView is still attached to the old container, and a view may have only one
        // parent, so detaching it here lets addView below succeed.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }


        this.container = new FrameLayout(getActivity());
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.activity_splash_item_v3, container, false);
            ButterKnife.bind(this, itemView);
        }


        // Only the first tile starts selected; every other position starts unselected.
        if (position == 0) {
            showSelected();
        } else showUnselected();

        this.container.addView(itemView);
        return this.container;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}

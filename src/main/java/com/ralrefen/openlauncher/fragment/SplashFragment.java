/*
 * Inflates activity_splash_item and binds its preview ImageView with ButterKnife; nothing is set
 * on the image here.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher.launcher2022.R;

/**
 * The first splash page: the preview image of its layout.
 */
public class SplashFragment extends Fragment {

    @BindView(R.id.activity_splash_item_ivPreview)
    ImageView ivPreview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_splash_item, container, false);
        // Binding to the inflated view fills ivPreview, which stays null before onCreateView runs.
        ButterKnife.bind(this, view);
        return view;
    }
}

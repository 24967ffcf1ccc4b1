package com.ui.fragment.background.new_ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.admaker.videoeditor.R;

import unnamed.BackgroundFragment;
import unnamed.BaseActivity;

/**
 * The landscape background picker screen: the same as BackgroundActivityPortrait (hosts
 * BackgroundFragment with the "bundle" extra as its arguments), declared in landscape.
 */
public class BackgroundActivityLandscape extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        if (savedInstanceState == null) {
            BackgroundFragment fragment = new BackgroundFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction()
                    .replace(R.id.layoutFHostFragment, fragment, BackgroundFragment.class.getName())
                    .commit();
        }
    }
}

/*
 * Hosts the background picker fragment and relays a background preview's result back to whoever
 * started this screen. onCreate adds the fragment only on a fresh start and gives it the launching
 * intent's "bundle" extra as its arguments. onPreviewResult is a static helper that a page calls
 * with the preview's result. It either passes the chosen image back with RESULT_OK or forwards
 * result 3112, finishing the host in both cases.
 */
package com.ui.fragment.background.new_ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.admaker.videoeditor.R;

import unnamed.BackgroundFragment;
import unnamed.BaseActivity;

/**
 * The portrait background picker screen: hosts BackgroundFragment with the "bundle" extra as its
 * arguments. A background chosen through the preview screen (RESULT_OK with "img_path") is handed
 * back to the caller; result 3112 (create-your-own opened the editor) closes this screen too.
 */
public class BackgroundActivityPortrait extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        // On a restore the fragment manager brings the fragment back by itself, so adding it here
        // again would put a second copy into the host layout.
        if (savedInstanceState == null) {
            BackgroundFragment fragment = new BackgroundFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction()
                    .replace(R.id.layoutFHostFragment, fragment, BackgroundFragment.class.getName())
                    .commit();
        }
    }

    /** The result of a background preview started by a page of this screen. */
    public static void onPreviewResult(android.app.Activity host, int resultCode, Intent data) {
        // Nothing is set on a host that is missing or already finishing.
        if (host == null || host.isFinishing()) {
            return;
        }
        // Any other result, such as a cancel or an answer without "img_path", leaves the host
        // open.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("img_path") != null) {
            host.setResult(RESULT_OK, data);
            host.finish();
        } else if (resultCode == 3112) {
            host.setResult(3112);
            host.finish();
        }
    }
}

/*
 * Hosts a single VideoEditorFragment and passes it the "bundle" Bundle from the launching intent
 * as its arguments. The fragment is found again by its class-name tag, so activity results and
 * back presses go to it, and onDestroy clears all notifications through NotificationHelper.
 */
package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.admaker.videoeditor.R;

import unnamed.BaseActivity;
import unnamed.FragmentUtils;
import unnamed.NotificationHelper;
import unnamed.VideoEditorFragment;

public class EditorActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment frag = new VideoEditorFragment();
        frag.setArguments(b);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fm, fm);
        // The class name is the same tag later passed to findFragmentByTag in onActivityResult and
        // onBackPressed.
        transaction.replace(R.id.layoutFHostFragment, frag, VideoEditorFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // Results are forwarded only when the tagged fragment exists; otherwise they stop at the
        // activity.
        VideoEditorFragment fragment = (VideoEditorFragment) fm.findFragmentByTag(VideoEditorFragment.class.getName());
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            String s = data != null ? data.toString() : "null";
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the fragment's handleBack decides what back does;
        // with no fragment, back does nothing.
        FragmentManager fm = getSupportFragmentManager();
        VideoEditorFragment fragment = (VideoEditorFragment) fm.findFragmentByTag(VideoEditorFragment.class.getName());
        if (fragment != null) {
            fragment.handleBack();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels every notification through the helper's manager as the editor closes.
        NotificationHelper mNotificationHelper = new NotificationHelper(this);
        mNotificationHelper.manager.cancelAll();
        super.onDestroy();
    }
}

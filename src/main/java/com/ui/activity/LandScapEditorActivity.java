/*
 * Hosts a single VideoEditorFragment, like EditorActivity, passing it the intent's "bundle" Bundle
 * as arguments and finding it again by its class-name tag to forward activity results and back
 * presses. onDestroy clears all notifications twice, once through NotificationHelper's manager and
 * once through the system NotificationManager.
 */
package com.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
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

public class LandScapEditorActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment frag = new VideoEditorFragment();
        frag.setArguments(b);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fm, fm);
        // The class-name tag is the same one later passed to findFragmentByTag for lookup.
        transaction.replace(R.id.layoutFHostFragment, frag, VideoEditorFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // Results reach the fragment only when the tagged fragment is present.
        VideoEditorFragment fragment = (VideoEditorFragment) fm.findFragmentByTag(VideoEditorFragment.class.getName());
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is handed entirely to the fragment's handleBack; super is not called, so with no
        // fragment back has no effect.
        FragmentManager fm = getSupportFragmentManager();
        VideoEditorFragment fragment = (VideoEditorFragment) fm.findFragmentByTag(VideoEditorFragment.class.getName());
        if (fragment != null) {
            fragment.handleBack();
        }
    }

    @Override
    public final void onDestroy() {
        NotificationHelper mNotificationHelper = new NotificationHelper(this);
        // Notifications are cleared through the helper's manager and then through the system
        // service before the activity is destroyed.
        mNotificationHelper.manager.cancelAll();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        super.onDestroy();
    }
}

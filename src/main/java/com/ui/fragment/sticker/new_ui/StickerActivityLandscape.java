/*
 * Hosts a StickerFragment and turns its 1712 result into this activity's own result. onCreate
 * reads the "bundle" extra, gives it to a new fragment as its arguments and places the fragment in
 * the host container. When a 1712 request returns RESULT_OK with data, the activity finishes with
 * an intent naming LandScapEditorActivity that carries the "img_path" extra. Results for other
 * codes go on to the fragment.
 */
package com.ui.fragment.sticker.new_ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.admaker.videoeditor.R;
import com.ui.activity.LandScapEditorActivity;

import unnamed.StickerFragment;
import unnamed.FragmentUtils;
import unnamed.BaseActivity;

public class StickerActivityLandscape extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment fragment = new StickerFragment();
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fm, fm);
        // The tag is the class name, which onActivityResult uses to find the fragment again.
        transaction.replace(R.id.layoutFHostFragment, fragment, StickerFragment.class.getName());
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keeps the low 16 bits. StickerFragment starts its 1712 request through this activity, so
        // the code arrives unchanged (a fragment's own request would arrive under another code).
        int req = requestCode & 0x0000ffff;
        if (req != 1712) {

            // If no fragment carries that tag, the result is dropped. The forwarded code is the
            // masked one.
            StickerFragment fragment = (StickerFragment) getSupportFragmentManager().findFragmentByTag(StickerFragment.class.getName());
            if (fragment != null) {
                fragment.onActivityResult(req, resultCode, data);
            }
        } else {
            // A cancelled or data-less 1712 result leaves the activity open with no result set.
            if (resultCode == RESULT_OK && data != null) {
                Intent intent = new Intent(StickerActivityLandscape.this, LandScapEditorActivity.class);
                intent.putExtra("img_path", data.getStringExtra("img_path"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Hosts a StickerFragment and turns its 1712 result into this activity's own result, choosing the
 * editor by orientation. onCreate passes the launching intent's "bundle" extra to a new fragment
 * as its arguments and places it in the host container under its class-name tag. A 1712 result
 * with RESULT_OK and data finishes the activity with "img_path" and "orientation" in an intent
 * naming EditorActivity or LandScapEditorActivity. Other request codes are forwarded to the
 * fragment.
 */
package com.ui.fragment.sticker.new_ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.admaker.videoeditor.R;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;

import unnamed.StickerFragment;
import unnamed.FragmentUtils;
import unnamed.BaseActivity;

public class StickerActivityPortrait extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setContentView(R.layout.activity_temp);
        Fragment fragment = new StickerFragment();
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = FragmentUtils.beginTransaction(fm, fm);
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

            // Found by the tag set in onCreate. If it is absent, the result is dropped; the
            // fragment always gets the masked code.
            StickerFragment fragment = (StickerFragment) getSupportFragmentManager().findFragmentByTag(StickerFragment.class.getName());
            if (fragment != null) {
                fragment.onActivityResult(req, resultCode, data);
            }
        } else {
            // A cancelled or data-less result leaves the activity open with no result set.
            if (resultCode == RESULT_OK && data != null) {
                // Orientation defaults to 1 when the extra is missing, so such a result counts as
                // portrait. Only the value 1 picks EditorActivity; every other value, for example
                // 0 or 2, picks LandScapEditorActivity.
                int orientation = data.getIntExtra("orientation", 1);

                if (orientation == 1) {
                    Intent intent = new Intent(StickerActivityPortrait.this, EditorActivity.class);
                    intent.putExtra("img_path", data.getStringExtra("img_path"));
                    intent.putExtra("orientation", orientation);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(StickerActivityPortrait.this, LandScapEditorActivity.class);
                    intent.putExtra("img_path", data.getStringExtra("img_path"));
                    intent.putExtra("orientation", orientation);
                    setResult(RESULT_OK, intent);
                    finish();
                }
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

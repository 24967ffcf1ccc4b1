/*
 * Abstract fragment base that holds an activity and a root view as public fields for subclasses;
 * the AdCallback methods are left to subclasses.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;

/**
 * A sticker list whose locked stickers unlock with a rewarded video.
 */
public abstract class StickerListFragment extends Fragment implements AdCallback {
    public Activity activity;

    public View rootView;
}

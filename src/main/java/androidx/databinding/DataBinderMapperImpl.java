/*
 * Chooses a binding from the inflated root: a root containing a view with id trimmerView gets a
 * new ActivityTrimBinding over it, and any other root, or null, gets null.
 */
package androidx.databinding;

import android.view.View;

import com.admaker.videoeditor.R;

import unnamed.ActivityTrimBinding;

/**
 * The app's data binding mapper (what the data binding compiler would generate): makes the
 * binding of each bound layout from its root view; only activity_video_trim is bound.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    @Override
    protected Object getDataBinder(View root) {
        if (root != null && root.findViewById(R.id.trimmerView) != null) {
            return new ActivityTrimBinding(root);
        }
        return null;
    }
}

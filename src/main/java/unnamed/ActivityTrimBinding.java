/*
 * Wraps an inflated activity_video_trim root and looks up its trimmer view once, at construction;
 * trimmerView is null if the root lacks R.id.trimmerView.
 */
package unnamed;

import android.view.View;

import com.admaker.videoeditor.R;
import com.ui.videotrim.widget.VideoTrimmerView;

/**
 * The data binding of activity_video_trim: its root and the trimmer view.
 */
public class ActivityTrimBinding {
    public final View root;
    public final VideoTrimmerView trimmerView;

    public ActivityTrimBinding(View root) {
        this.root = root;
        this.trimmerView = root.findViewById(R.id.trimmerView);
    }
}

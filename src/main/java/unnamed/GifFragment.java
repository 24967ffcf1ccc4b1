/*
 * Builds the panel in code as a row of buttons in a scroll container, each passing its action to
 * the VideoEditorFragment in callback; every button does nothing while callback is null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ui.videcrop.VideoCropActivity;

/**
 * The video panel of the editor: a new background video or image (the background screens), trim,
 * filter, crop (200, into the editor's cropVideoPath) and reverse (210) of the current background
 * video.
 */
public class GifFragment extends BaseFragment {
    /**
     * Must be set by the code that creates this panel; until then the buttons do nothing.
     */
    public VideoEditorFragment callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = ToolPanels.row(inflater.getContext());
        row.addView(ToolPanels.button(inflater.getContext(), "Background", v -> {
            if (callback != null) {
                callback.openBackgroundEditor();
            }
        }));
        row.addView(ToolPanels.button(inflater.getContext(), "Trim", v -> {
            if (callback != null) {
                callback.openTrimmerBackground();
            }
        }));
        row.addView(ToolPanels.button(inflater.getContext(), "Filter", v -> {
            if (callback != null) {
                callback.openTrimEditor();
            }
        }));
        row.addView(ToolPanels.button(inflater.getContext(), "Crop", v -> {
            if (callback != null) {
                // Starts the crop screen for result with request code 200 from the editor's
                // activity, so that activity receives the result. The ratio height is passed
                // before the width, and cropVideoPath is where the crop goes.
                callback.activity.startActivityForResult(VideoCropActivity.createIntent(callback.activity,
                        PathUtils.toPath(callback.backgroundUrl), callback.cropVideoPath,
                        callback.imageRatioHeight, callback.imageRatioWidth), 200);
            }
        }));
        row.addView(ToolPanels.button(inflater.getContext(), "Reverse", v -> {
            if (callback != null) {
                callback.handleVideoSelection();
            }
        }));
        return ToolPanels.scroll(inflater.getContext(), row);
    }
}

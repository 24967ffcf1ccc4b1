package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The video panel of the editor: a new background video or image (the background screens), trim,
 * filter of the current background video.
 */
public class GifFragment extends BaseFragment {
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
        return ToolPanels.scroll(inflater.getContext(), row);
    }
}

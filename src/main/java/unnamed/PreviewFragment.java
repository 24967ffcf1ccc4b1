/*
 * Base fragment whose subclasses draw a preview; refresh applies the stored preview again.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The editor's preview page: the preview waiting to be shown, applied by TaskRunner kind 27.
 */
public abstract class PreviewFragment extends Fragment {
    public PreviewData previewData;

    public abstract void applyPreview(Object preview);

    /** Shows the current preview again (e.g. after the edited text changed). */
    public void refresh() {
        // refresh hands applyPreview the PreviewData holder itself, not its value; with no
        // previewData it does nothing.
        if (previewData != null) {
            applyPreview(previewData);
        }
    }
}

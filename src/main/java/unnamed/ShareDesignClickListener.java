/*
 * Handles a click by taking the current editor from the shared font settings and, if one is set,
 * sharing its design as a VideoEditorFragment. The kind chosen at construction picks a case, but
 * every case runs the same code, so any kind value behaves alike.
 */
package unnamed;

import android.view.View;

/**
 * Every kind does the same thing: it shares the design of the current editor if one is set.
 */
public final class ShareDesignClickListener implements View.OnClickListener {

    public final int kind;

    public ShareDesignClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // With no current editor the click does nothing; otherwise the editor must be a
                // VideoEditorFragment or the cast throws ClassCastException.
                if (FontConfigManager.getInstance().currentEditor != null) {
                    ((VideoEditorFragment) FontConfigManager.getInstance().currentEditor).shareDesign();
                    return;
                }
                return;
            case 1:
                if (FontConfigManager.getInstance().currentEditor != null) {
                    ((VideoEditorFragment) FontConfigManager.getInstance().currentEditor).shareDesign();
                    return;
                }
                return;
            default:
                if (FontConfigManager.getInstance().currentEditor != null) {
                    ((VideoEditorFragment) FontConfigManager.getInstance().currentEditor).shareDesign();
                    return;
                }
                return;
        }
    }
}

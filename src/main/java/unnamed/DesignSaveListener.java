/*
 * A single callback with no arguments; the implementer works out what to save from its own state.
 */
package unnamed;

/**
 * Saves the editor's design row (auto-save after every edit and save as draft).
 */
public interface DesignSaveListener {
    void onSaveDesign();
}

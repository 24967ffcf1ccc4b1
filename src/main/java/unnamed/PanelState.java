/*
 * Plain record of a window's panel menu state.
 */
package unnamed;

/**
 * A menu panel of a window: its feature id, menu and whether it is open.
 */
public class PanelState {
    public int featureId;

    public android.view.Menu menu;

    public boolean isOpen;
}

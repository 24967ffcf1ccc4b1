/*
 * Holds an activity window's view state as open fields and closes menu panels. closePanel clears a
 * panel's open flag, first reporting the close through callOnPanelClosed when asked and when the
 * panel is feature 0 and open. callOnPanelClosed forwards to the window callback unless the
 * delegate is destroyed or no window or callback exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The window state of an activity: its decor, action mode view, status guard and menu panels.
 */
public class ActivityDelegate {
    public Context context;

    public Window window;

    public ViewGroup subDecor;

    public View actionModeView;

    public boolean overlayActionMode;

    public View statusGuard;

    public Rect insetsRect;

    public Rect localInsetsRect;

    public boolean hasActionBar;

    public boolean isDestroyed;

    public PanelState[] panels;

    /**
     * Tells the window callback that the panel closed.
     */
    public void callOnPanelClosed(int featureId, PanelState panel, android.view.Menu menu) {
        // With no menu given, the panel's own menu is used, so the callback receives a menu
        // whenever the panel has one.
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        // A null panel is always reported, while a known panel is reported only while it is still
        // open.
        if ((panel == null || panel.isOpen) && !isDestroyed && window != null && window.getCallback() != null) {
            window.getCallback().onPanelClosed(featureId, menu);
        }
    }

    /**
     * Marks the panel closed, reporting it to the window callback when asked.
     */
    public void closePanel(PanelState panel, boolean report) {
        if (report && panel.featureId == 0 && panel.isOpen) {
            callOnPanelClosed(panel.featureId, panel, null);
        }
        // Cleared after the report, because callOnPanelClosed skips panels that are already
        // closed.
        panel.isOpen = false;
    }
}

/*
 * A delayed hover action for a cascading menu. It first closes the menu shown after the hovered
 * one, then opens the hovered item's submenu through the menu builder.
 */
package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Run a moment after the pointer enters a menu item: closes the submenu shown after it, and opens the item's submenu if it has one.
 */
public final class HoverSubmenuRunnable implements Runnable {
    public final CallbackDispatcher dispatcher;

    /**
     * Null when no menu is open after this one. Closing it before opening the new submenu keeps
     * two cascades from showing at once.
     */
    public final ShownMenuInfo nextInfo;

    public final MenuItem menuItem;

    public final MenuBuilder menu;

    /**
     * Stored only; run() never reads it.
     */
    public final int kind;

    public HoverSubmenuRunnable(CallbackDispatcher dispatcher, ShownMenuInfo nextInfo, MenuItem menuItem, MenuBuilder menu, int kind) {
        this.dispatcher = dispatcher;
        this.nextInfo = nextInfo;
        this.menuItem = menuItem;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.menu.close(true);
        }
        // Disabled items and items without a submenu open nothing; only the closing step runs.
        if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
            menu.performItemAction(menuItem, 4);
        }
    }
}

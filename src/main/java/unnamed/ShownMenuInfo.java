/*
 * Carries only the menu, which stays null until some code assigns it.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu shown by a cascading popup.
 */
public class ShownMenuInfo {
    public MenuBuilder menu;
}

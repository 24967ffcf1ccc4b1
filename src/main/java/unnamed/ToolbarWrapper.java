/*
 * Plain mutable holder with no behaviour; every field is null or false until the code using it
 * assigns it.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.widget.Toolbar;

/**
 * Wraps a toolbar as an action bar: its title, window callback and whether the menu is prepared.
 */
public class ToolbarWrapper {
    public Toolbar toolbar;

    public CharSequence title;

    public Window.Callback windowCallback;

    public boolean menuPrepared;
}

/*
 * A Runnable that carries a kind, an owner and a loaded list, for handing the list to a screen on
 * the UI thread.
 */
package unnamed;

import java.util.List;

/**
 * Hands a loaded list to its screen on the UI thread; kind picks the screen. The catalog screen
 * (kind 17) loads and shows its own cards, so the list is only kept here.
 */
public class ListUpdateRunnable implements Runnable {
    /**
     * All three fields are final and fixed at construction, so one instance delivers exactly one
     * list.
     */
    public final int kind;
    public final Object owner;
    public final List list;

    public ListUpdateRunnable(int kind, Object owner, List list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
    }
}

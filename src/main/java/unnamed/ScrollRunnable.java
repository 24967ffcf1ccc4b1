/*
 * Runs one of three actions on a LearnDesignFragment's adapter or list, picked by mode; any other
 * mode does nothing.
 */
package unnamed;

/**
 * Posted to LearnDesignFragment's list: 0 adds the loading row at the end, 1 removes it, 2 scrolls
 * the list a few rows down.
 */
public final class ScrollRunnable implements Runnable {
    public final LearnDesignFragment fragment;
    public final int mode;

    public ScrollRunnable(LearnDesignFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Read at run time rather than at construction, so the fragment's current adapter is used;
        // a null adapter skips modes 0 and 1.
        DesignAdapter adapter = fragment.adapter;
        switch (mode) {
            case 0:
                if (adapter != null) adapter.addLoadingItem();
                break;
            case 1:
                if (adapter != null) adapter.removeLoadingItem();
                break;
            case 2:
                // Smooth-scrolls to adapter position 5, the sixth row, and only if the list
                // exists.
                if (fragment.recyclerView != null) fragment.recyclerView.smoothScrollToPosition(5);
                break;
        }
    }
}

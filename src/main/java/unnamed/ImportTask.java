/*
 * AsyncTask that holds an ImportFragment and a kind; its background step returns null at once, so
 * executing it runs only AsyncTask's default callbacks.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * The eraser's import job for an ImportFragment, chosen by kind. The eraser's import work is not
 * in this tree, so it does nothing in the background here.
 */
public class ImportTask extends AsyncTask<Void, Void, Void> {
    public final ImportFragment fragment;
    public final int kind;

    public ImportTask(ImportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}

/*
 * Handles both retry dialog buttons for one VideoEditorFragment.
 */
package unnamed;

/**
 * The editor's retry dialog (kind 5, with the retry code it was shown for): Retry asks for the
 * rewarded ad again, Cancel hides the progress.
 */
public final class RetryListener implements RetryActionListener {
    public final int retryCode;
    public final int kind;
    public final VideoEditorFragment editor;

    public RetryListener(int retryCode, int kind, VideoEditorFragment editor) {
        this.retryCode = retryCode;
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public void onRetry() {
        // Retry does nothing unless kind is 5, the fragment is still attached and an AdManager
        // exists, so a detached editor never starts an ad.
        if (kind == 5 && editor.isAdded() && AdManager.getInstance() != null) {
            AdManager.getInstance().showRetryRewardedAd(editor);
        }
    }

    @Override
    public void onCancel() {
        // Cancel works the same for every kind; the null check covers an editor whose progress bar
        // was never set.
        if (editor.progressBar != null) {
            editor.progressBar.setVisibility(android.view.View.GONE);
        }
    }
}

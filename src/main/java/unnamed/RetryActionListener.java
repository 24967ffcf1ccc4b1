/*
 * Two callbacks, one per dialog button, so an implementer must handle both.
 */
package unnamed;

/**
 * The buttons of a LoadingDialog: try again, or give up.
 */
public interface RetryActionListener {
    void onRetry();

    void onCancel();
}

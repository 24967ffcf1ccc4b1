/*
 * Callbacks from the feedback form.
 */
package unnamed;

/**
 * Hears the feedback form: sent with its text, cancelled or finished.
 */
public interface FeedbackListener {
    void sendFeedback(String text);

    void onCanceled();

    void onCompleted();
}

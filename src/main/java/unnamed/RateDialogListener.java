/*
 * Rate listener bound to an activity that acts only on low ratings.
 */
package unnamed;

import android.app.Activity;

/**
 * Hears a rate dialog for the screen that showed it (kind 17: the home screen's exit prompt): a low
 * rating asks for feedback by mail.
 */
public final class RateDialogListener implements RateListener {
    public final Activity activity;
    public final int kind;

    public RateDialogListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onRatingSelected(float rating, boolean belowThreshold) {
        // Other kinds, and ratings at or above the threshold, do nothing here; those higher
        // ratings have already started the in-app review.
        if (kind == 17 && belowThreshold) {
            RateDialogPresenter.sendFeedback(activity, rating);
        }
    }
}

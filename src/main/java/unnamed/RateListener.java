/*
 * Declares the single callback the rate dialog uses to report each rating choice to its handler.
 */
package unnamed;

/**
 * Hears the rate dialog (RateDialogPresenter): the stars the user gave, and whether that rating is
 * below the dialog's threshold, so the app asks for feedback instead of a store review.
 */
public interface RateListener {
    void onRatingSelected(float rating, boolean belowThreshold);
}

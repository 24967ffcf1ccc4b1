/*
 * Builds and shows a star-rating AlertDialog, remembers an answer in private preferences, and on
 * submit either requests a Play in-app review or passes the rating to the builder's listener.
 * canShow gates show, and submit, the Never button and requestReview all run from the dialog's
 * buttons.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * The rate dialog: asks for 1 to 5 stars. Four or more ask Play for an in-app review (WrappedObject
 * launches it once the request completes), fewer go to the builder's listener for feedback. An
 * answered dialog (rated or Never) does not show again unless the builder forces it; unforced, it
 * shows at most once per run.
 */
public class RateDialogPresenter {
    /**
     * Ratings below 4 count as low, so 3 stars is low while 4 and 5 start a review request.
     */
    public static final float THRESHOLD = 4f;
    private static final String PREFS = "rate_dialog";
    private static final String KEY_ANSWERED = "answered";

    /**
     * Static, so it counts the dialogs of every presenter in this process; after one unforced
     * dialog, no other unforced dialog shows until the process restarts.
     */
    public static int dialogCount;

    public Activity activity;

    public ReviewManager reviewManager;

    public ReviewInfo reviewInfo;

    public final RateDialogBuilder builder;

    public RateDialogPresenter(Context context, RateDialogBuilder builder) {
        // A context that is not an Activity leaves activity null, and canShow then always returns
        // false.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.builder = builder;
    }

    private SharedPreferences preferences() {
        // Needs a non-null activity; every caller reaches it only after canShow has passed.
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether show() would show the dialog now. */
    public boolean canShow() {
        if (activity == null || !AppUtils.isValidContext(activity)) return false;
        if (builder.forceShow) return true;
        return dialogCount == 0 && !preferences().getBoolean(KEY_ANSWERED, false);
    }

    public void show(RatingIconType iconType) {
        if (!canShow()) return;
        // Counted before building, so a forced dialog also blocks later unforced ones.
        dialogCount++;
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // A step of 1 keeps ratings to whole stars.
        ratingBar.setStepSize(1f);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(android.view.Gravity.CENTER);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(builder.appName)
                .setMessage(com.admaker.videoeditor.R.string.rate_dialog_message)
                .setView(layout)
                .setCancelable(builder.cancelable)
                .setPositiveButton(com.admaker.videoeditor.R.string.rate_dialog_submit,
                        (dialog, which) -> submit(ratingBar.getRating()));
        if (builder.appIcon != null) dialogBuilder.setIcon(builder.appIcon);
        if (builder.showLaterButton) {
            // Later only dismisses the dialog without marking it answered, so it may show again in
            // a later run.
            dialogBuilder.setNegativeButton(com.admaker.videoeditor.R.string.rate_dialog_later, (dialog, which) -> dialog.dismiss());
        }
        if (builder.showNeverButton) {
            dialogBuilder.setNeutralButton(com.admaker.videoeditor.R.string.rate_dialog_never, (dialog, which) -> {
                preferences().edit().putBoolean(KEY_ANSWERED, true).apply();
                dialog.dismiss();
            });
        }
        dialogBuilder.show();
    }

    private void submit(float rating) {
        // Submitting with no stars does nothing and does not mark the dialog answered.
        if (rating <= 0) return;
        // The answer is stored before the review request, so a request that fails still counts as
        // answered.
        preferences().edit().putBoolean(KEY_ANSWERED, true).apply();
        boolean below = rating < THRESHOLD;
        if (!below) {
            requestReview();
        }
        // The listener hears every rating with its below flag, not only the low ones.
        if (builder.listener != null) builder.listener.onRatingSelected(rating, below);
    }

    /** Opens a mail to the app's makers with the rating, for the user's feedback. */
    public static void sendFeedback(Activity activity, float rating) {
        if (!AppUtils.isValidContext(activity)) return;
        // The rating is cut to a whole number in the mail body, so 3.0 becomes 3/5.
        AppUtils.shareFeedback(activity, "FeedBack (" + activity.getString(com.admaker.videoeditor.R.string.app_name) + ")",
                "Rating: " + (int) rating + "/5\n");
    }

    /** Asks Play for a review; without one the store page opens. */
    private void requestReview() {
        try {
            reviewManager = ReviewManagerFactory.create(activity);
            // The catch covers only failures thrown during these calls; the result of the request
            // arrives later at WrappedObject.
            reviewManager.requestReviewFlow().addOnCompleteListener(new WrappedObject(this, 0));
        } catch (Throwable th) {
            th.printStackTrace();
            if (builder.playStoreUrl != null && !builder.playStoreUrl.isEmpty()) {
                AppUtils.openUrl(activity, builder.playStoreUrl);
            }
        }
    }
}

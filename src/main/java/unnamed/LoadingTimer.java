/*
 * A CountDownTimer that drives the splash screen's progress bar and percentage text over a fixed
 * number of 500 ms steps. Each tick works out the steps elapsed from the remaining time. On finish
 * it shows 100%, sets the activity's readyToNavigate flag and calls navigateWhenReady. Call start
 * after construction; the progress bar's maximum has to match steps for the bar to fill.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ui.activity.SplashActivity;

/**
 * The splash screen's loading countdown. Mode 0 counts 4 steps, mode 1 counts 9, one step every
 * STEP_MILLIS; each step moves the progress bar and the percentage. When it ends the splash screen
 * is marked ready and asked to navigate.
 */
public final class LoadingTimer extends CountDownTimer {
    /**
     * Length of one step; it is both the tick interval and the unit of the total time.
     */
    public static final long STEP_MILLIS = 500L;

    public final SplashActivity activity;
    public final ProgressBar progressBar;
    public final TextView counterView;
    public final int mode;
    public final int steps;

    public LoadingTimer(SplashActivity activity, ProgressBar progressBar, TextView counterView, int mode) {
        // Any mode other than 0 gets 9 steps.
        this(activity, progressBar, counterView, mode, mode == 0 ? 4 : 9);
    }

    private LoadingTimer(SplashActivity activity, ProgressBar progressBar, TextView counterView, int mode, int steps) {
        // Total time is steps × 500 ms, so 2000 ms for mode 0 and 4500 ms otherwise.
        super(steps * STEP_MILLIS, STEP_MILLIS);
        this.activity = activity;
        this.progressBar = progressBar;
        this.counterView = counterView;
        this.mode = mode;
        this.steps = steps;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Steps elapsed, found from the time left. For example, in mode 0 (2000 ms) a tick with
        // 1400 ms left gives (2000 - 1400) / 500 = 1.
        int done = (int) ((steps * STEP_MILLIS - millisUntilFinished) / STEP_MILLIS);
        // The clamp keeps the shown count between 0 and steps, however the timer's reported time
        // drifts.
        showProgress(Math.max(0, Math.min(done, steps)));
    }

    @Override
    public void onFinish() {
        // Sets the full count, since the last tick need not have reached it.
        showProgress(steps);
        // The flag is set before navigateWhenReady so that the call sees the screen as ready.
        activity.readyToNavigate = true;
        activity.navigateWhenReady();
    }

    private void showProgress(int done) {
        if (progressBar != null) {
            progressBar.setProgress(done);
        }
        if (counterView != null) {
            // Integer percent, truncated; for example, 2 of 9 steps gives 200 / 9 = 22%. Steps is
            // never zero.
            counterView.setText((done * 100 / steps) + "%");
        }
    }
}

/*
 * A Runnable whose work is chosen by kind, with its single target cast to the type that kind
 * needs. Kind 17 takes a MultiClickListener whose argument is a card holder, kind 20 a
 * PhotoPickerActivity, and kind 24 a SplashActivity. Any other kind does nothing. Callers must
 * pair each kind with the matching target, or the cast throws when the task runs.
 */
package unnamed;

import android.content.Intent;

import com.ui.activity.SplashActivity;

/**
 * A task posted to a handler; kind picks what it does with target.
 */
public final class NavigateTask implements Runnable {
    /**
     * Cast per kind in run; a wrong type throws ClassCastException.
     */
    public final Object target;

    public final int kind;

    public NavigateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                // Re-enables the card after the short block against repeated taps.
                ((CardItemHolder) ((MultiClickListener) target).argument).itemView.setEnabled(true);
                return;
            case 20: {
                // The photo picker's preview has flashed its photo slots: the sticker layer is
                // left fully shown.
                com.ui.obgallarylib.activity.PhotoPickerActivity picker = (com.ui.obgallarylib.activity.PhotoPickerActivity) target;
                // Checked when the task runs, because the picker may have gone away after the task
                // was posted.
                if (AppUtils.isValidContext(picker) && picker.stickerContainer != null) {
                    picker.stickerContainer.setAlpha(1f);
                    picker.stickerContainer.invalidate();
                }
                return;
            }
            case 24: {
                // The splash screen's timer has ended: opens the home screen and closes the splash.
                SplashActivity splashActivity = (SplashActivity) target;
                if (AppUtils.isValidContext(splashActivity)) {
                    // Named by its class name so this task does not depend on the home screen's class.
                    Intent intent = new Intent().setClassName(splashActivity, "com.ui.activity.NEWBusinessCardMainActivity");
                    splashActivity.startActivity(intent);
                    // finish removes the splash, so Back from the home screen does not return to
                    // it.
                    splashActivity.finish();
                }
                return;
            }
            default:
                return;
        }
    }
}

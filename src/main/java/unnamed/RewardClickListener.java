/*
 * Shows the loaded rewarded ad through the AdManager singleton, with the editor as callback;
 * otherwise it takes AdManager's retry path for that editor.
 */
package unnamed;

import android.view.View;

/**
 * "Watch a video" of the remove-watermark dialogs (kind 0 and 1): shows the rewarded ad when one
 * is loaded, else asks for one again and shows the progress; the reward itself comes through the
 * editor's AdCallback.
 */
public final class RewardClickListener implements View.OnClickListener {
    public final VideoEditorFragment editor;
    public final View closeView;
    public final int kind;

    public RewardClickListener(VideoEditorFragment editor, View closeView, int kind) {
        this.editor = editor;
        this.closeView = closeView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Ignores taps once the fragment is detached or has lost its activity, since
        // showRewardedAd is given that activity.
        if (!editor.isAdded() || editor.activity == null) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        // A missing AdManager also ends the tap with no effect.
        if (adManager == null) {
            return;
        }
        if (adManager.isAdLoadedRewardedAd()) {
            adManager.showRewardedAd(editor, editor.activity);
        } else {
            adManager.showRetryRewardedAd(editor);
        }
    }
}

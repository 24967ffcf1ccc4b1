/*
 * A Runnable carrying two untyped values that it casts by kind when it runs. Kind 11 expects first
 * to be a WrappedObject around an EditActivity and second to be a ChosenVideo; other kinds do
 * nothing. Values of the wrong type throw ClassCastException when the task runs.
 */
package unnamed;

import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.ui.activity.EditActivity;

/**
 * A task run on the main thread with two values; kind picks what it does with them.
 */
public final class PairTaskRunnable implements Runnable {
    public final int kind;

    public final Object first;

    public final Object second;

    public PairTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                // The video picked in the template screen: the editor opens on the template with
                // that video as its background.
                EditActivity activity = (EditActivity) ((WrappedObject) first).target;
                ChosenVideo video = (ChosenVideo) second;
                // Skipped when the activity is no longer usable or the picker gave no path, so the
                // editor opens only with a video file path.
                if (AppUtils.isActivityValid(activity) && video != null && video.getOriginalPath() != null) {
                    activity.openEditor(activity.designJson, video.getOriginalPath());
                }
                return;
            }
            default:
                return;
        }
    }
}

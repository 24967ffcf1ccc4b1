/*
 * Consumer that hands a String result to TrimVideoActivity.exportVideo, together with the activity
 * it was built with; any other result is dropped.
 */
package unnamed;

import com.ui.filtervideo.activity.TrimVideoActivity;

import java.util.function.Consumer;

/**
 * Kind 11: the compressed copy of compressVideo is ready (its path, or null on failure); it is
 * exported with the current filter.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final TrimVideoActivity activity;
    public final int kind;

    public ResultConsumer(TrimVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // instanceof is false for null, so a failed compression passes nothing to exportVideo;
        // kind does not change what happens.
        if (result instanceof String) {
            TrimVideoActivity.exportVideo(activity, (String) result);
        }
    }
}

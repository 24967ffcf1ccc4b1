/*
 * A lazily created singleton that owns a single MediaRecorder field. Callers assign the recorder,
 * and releaseMediaRecorder disposes of it.
 */
package unnamed;

import android.media.MediaRecorder;

/**
 * Holds the app's one media recorder, released when the home screen goes away.
 */
public final class BaseCamera {

    private static BaseCamera instance;

    public MediaRecorder mediaRecorder;

    public static synchronized BaseCamera getInstance() {
        if (instance == null) {
            instance = new BaseCamera();
        }
        return instance;
    }

    /** Stops and releases the recorder, if one is held. */
    public void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            try {
                // Reset is called before release to return the recorder to its idle state.
                mediaRecorder.reset();
                mediaRecorder.release();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // The field is cleared even when release threw, so later calls do nothing.
            mediaRecorder = null;
        }
    }
}

/*
 * Of the renderer callbacks, only onSurfaceCreated does any work: it posts the callback to the
 * main looper. The size-change and draw callbacks return at once, and effectRenderer is kept in a
 * field for callers.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The filter preview's renderer: when the preview surface exists it tells the callback on the
 * main thread, so the video player can draw on it.
 */
public class VideoRenderer implements GLSurfaceView.Renderer {
    public final EffectRenderer effectRenderer;
    public final RateCallback callback;

    public VideoRenderer(EffectRenderer effectRenderer, RateCallback callback) {
        this.effectRenderer = effectRenderer;
        this.callback = callback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // This method runs on the GL thread, so the callback is handed to the main looper. It runs
        // again whenever the EGL context is recreated, for example after the app comes back from
        // the background.
        new Handler(Looper.getMainLooper()).post(callback);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}

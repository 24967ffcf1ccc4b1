package com.marvhong.videoeffect;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stand-in for the video-effect library's GL preview view: a plain SurfaceView. It keeps the
 * renderer (field a) and tells it when the surface is created or resized, so the app can draw the
 * video on it; the GL settings and the filter are not used by this plain view (exports apply the
 * filter themselves).
 */
public class GlVideoView extends SurfaceView implements SurfaceHolder.Callback {

    /** The renderer the app sets. */
    public GLSurfaceView.Renderer a;
    private GLSurfaceView.Renderer renderer;

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            renderer.onSurfaceCreated(null, null);
        }
    }

    public void setRenderMode(int renderMode) {
    }

    public void setFilter(GlFilter filter) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (renderer != null) {
            // This runs on the UI thread with null GL and config, where a GLSurfaceView calls the
            // renderer on its own GL thread with both set; onDrawFrame is never called.
            renderer.onSurfaceCreated(null, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (renderer != null) {
            renderer.onSurfaceChanged(null, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}

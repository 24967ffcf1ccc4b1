/*
 * Differs from mobile-ffmpeg, whose callback is apply(executionId, returnCode).
 */
package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg's completion callback: receives the return code of one ffmpeg run
 * (0 success, 255 cancelled, any other value a failure) on the main thread.
 */
public interface ExecuteCallback {
    void onComplete(int returnCode);
}

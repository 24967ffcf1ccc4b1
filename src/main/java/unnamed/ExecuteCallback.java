package unnamed;

/**
 * The app's name for the ffmpeg completion callback: onComplete gets the return code of one
 * ffmpeg run (0 success, 255 cancelled, any other value a failure) on the main thread.
 */
public interface ExecuteCallback extends com.arthenica.mobileffmpeg.ExecuteCallback {
}

/*
 * Routes recorder and download callbacks to a target chosen by kind. Only progress for kind 24
 * with a FontPickerFragment target has an effect: the byte counts become a percentage for that
 * fragment's progress bar.
 */
package unnamed;

/**
 * A listener of the font picker chosen by kind; as a RecorderListener it is told when the
 * microphone cannot record; as a font download's progress listener (kind 24) it shows the
 * progress in the font picker (a FontPickerFragment target).
 */
public class FontLoadListener implements RecorderListener, DownloadTask.ProgressListener {
    public final Object target;
    public final int kind;

    public FontLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The recording screen that reacts to this is not in this tree, so nothing happens here. */
    public void onRecordingUnavailable() {
    }

    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        // The percentage is worked out in long arithmetic before the int cast, so large files do
        // not overflow; for example, 3,000,000 of 12,000,000 bytes gives 25. A totalBytes of 0 or
        // less is skipped, which also avoids dividing by zero.
        if (kind == 24 && target instanceof FontPickerFragment && totalBytes > 0) {
            ((FontPickerFragment) target).setProgress((int) (downloadedBytes * 100 / totalBytes));
        }
    }
}

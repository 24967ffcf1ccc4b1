package unnamed;

/**
 * A listener of the font picker chosen by kind; as a RecorderListener it is told when the
 * microphone cannot record.
 */
public class FontLoadListener implements RecorderListener {
    public final Object target;
    public final int kind;

    public FontLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** The recording screen that reacts to this is not in this tree, so nothing happens here. */
    public void onRecordingUnavailable() {
    }
}

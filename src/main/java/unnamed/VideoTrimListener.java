/*
 * One-method callback; the boolean selects the variant of the dialog that follows.
 */
package unnamed;

/**
 * Told when the trimmer is done: path is the trimmed file (or the source when nothing needed
 * cutting); withoutCancel picks the "Crop Video?" dialog without a cancel button.
 */
public interface VideoTrimListener {
    void onTrimFinished(String path, boolean withoutCancel);
}

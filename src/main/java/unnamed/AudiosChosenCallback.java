package unnamed;

/**
 * Receives the audios chosen in the picker; TaskRunner kind 3 handles them for an
 * AudioPickerFragment.
 */
public interface AudiosChosenCallback {
}

package unnamed;

/**
 * A holder of the editor's media item; held by the editor, no behaviour of its own.
 */
public class MediaHolder {
}

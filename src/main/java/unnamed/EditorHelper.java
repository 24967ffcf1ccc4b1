package unnamed;

/**
 * A helper object of the editor screen; held by the editor, no behaviour of its own.
 */
public class EditorHelper {
}

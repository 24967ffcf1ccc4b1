package unnamed;

/**
 * A controller of the editor screen; held by the editor, no behaviour of its own.
 */
public class EditorController {
}

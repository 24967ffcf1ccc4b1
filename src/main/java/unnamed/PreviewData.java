/*
 * Mutable holder for the preview object; value stays null until setValue is called.
 */
package unnamed;

/**
 * The preview a PreviewFragment shows.
 */
public class PreviewData {
    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}

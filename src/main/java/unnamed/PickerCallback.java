package unnamed;

/**
 * The photo picker's callback; kind picks the role, activity is the picker screen.
 */
public class PickerCallback {
    public final Object activity;

    public final int kind;

    public PickerCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}

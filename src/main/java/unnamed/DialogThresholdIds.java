/*
 * Holds one integer resource identifier, assigned in a static initializer.
 */
package unnamed;

public abstract class DialogThresholdIds {
    public static final int obrateus_dialog_threshold_title_list;

    static {
        obrateus_dialog_threshold_title_list = 2130903048;
    }
}

/*
 * Static helper for reading ConstraintLayout attributes out of a TypedArray.
 */
package unnamed;

import android.content.res.TypedArray;

/**
 * Reading ConstraintLayout attributes.
 */
public final class ConstraintAttrs {
    private ConstraintAttrs() {
    }

    /** The id the attribute refers to, or, when it is no reference, its integer value (else def). */
    public static int readReference(TypedArray a, int index, int def) {
        int id = a.getResourceId(index, def);
        // Only a -1 result falls back to the integer value; with any other def, a non-reference
        // attribute returns def unchanged.
        if (id == -1) {
            id = a.getInt(index, -1);
        }
        return id;
    }
}

/*
 * Constants for the Glide priorities the app uses; here, an alias for Priority.IMMEDIATE. The
 * private constructor blocks instances.
 */
package unnamed;

import com.bumptech.glide.Priority;

/**
 * The Glide load priorities the app's image loads ask for.
 */
public final class LoadPriority {
    public static final Priority IMMEDIATE = Priority.IMMEDIATE;

    private LoadPriority() {
    }
}

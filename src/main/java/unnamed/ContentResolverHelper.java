/*
 * Adds nothing to ContentStore; its no-argument constructor leaves contentResolver null.
 */
package unnamed;

/**
 * Answers whether a row exists in one of the app's content provider tables (ContentStore's exists).
 */
public class ContentResolverHelper extends ContentStore {

    public ContentResolverHelper() {
    }
}

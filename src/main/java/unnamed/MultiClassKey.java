/*
 * Value key of two required classes and an optional third, with equality and hashing over all
 * three, suited to indexing hash-based maps.
 */
package unnamed;

public final class MultiClassKey {
    /**
     * Fields are public and mutable; changing one while the key sits in a hash map changes its
     * hash and makes the entry unfindable.
     */
    public Class first;
    public Class second;
    public Class third;

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this != object) {
            if (object != null) {
                Class c = object.getClass();
                // Exact class match, so a subclass instance never equals a MultiClassKey.
                if (MultiClassKey.class == c) {
                    MultiClassKey multiClassKey = (MultiClassKey) object;
                    if (!this.first.equals(multiClassKey.first)) {
                        return false;
                    }
                    if (!this.second.equals(multiClassKey.second)) {
                        return false;
                    }
                    // The third class may be null on either side; two nulls count as equal.
                    if (!com.bumptech.glide.util.Util.bothNullOrEqual(this.third, multiClassKey.third)) {
                        return false;
                    }
                    return result;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: first hash 1 and second hash 2 give (2 + 1 * 31) * 31 = 1023, plus the third's
        // hash, or 0 when it is null.
        int hashCode = (this.second.hashCode() + (this.first.hashCode() * 31)) * 31;
        Class cls = this.third;
        return hashCode + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    public MultiClassKey() {
    }

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

/*
 * A stateless retry LoadState: all instances are equal, hash to the class name's hash, and print
 * as "Retry".
 */
package unnamed;

public final class RetryState extends LoadState {
    @Override
    public final String toString() {
        return "Retry";
    }

    @Override
    public final int hashCode() {
        return RetryState.class.getName().hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return (obj != null && RetryState.class == obj.getClass());
    }
}

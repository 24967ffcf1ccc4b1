/*
 * A single getter, so callers reach a DigestState without knowing the holder's type.
 */
package unnamed;

/**
 * Has a DigestState.
 */
public interface DigestStateProvider {
    DigestState getDigestState();
}

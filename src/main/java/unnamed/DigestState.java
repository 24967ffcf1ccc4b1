package unnamed;

/**
 * The state kept beside a message digest (see DigestKey).
 */
public class DigestState {
}

/*
 * Holds the array of message info sources that it combines.
 */
package unnamed;

/**
 * Asks several message description sources in turn.
 */
public class CompositeInfoSource implements MessageInfoSource {
    public MessageInfoSource[] sources;
}

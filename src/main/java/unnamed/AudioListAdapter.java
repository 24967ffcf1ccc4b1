/*
 * Holds one untyped listener field and no list logic.
 */
package unnamed;

/**
 * A list of the audio picker; reports the tapped item.
 */
public class AudioListAdapter {
    public Object listener;
}

/*
 * Single-field holder; processState stays null until it is assigned.
 */
package unnamed;

/**
 * A running video process of the filter screen, with the state it checks to stop.
 */
public class VideoProcessor {
    public ProcessState processState;
}

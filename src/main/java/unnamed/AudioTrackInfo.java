package unnamed;

/**
 * An audio track.
 */
public class AudioTrackInfo extends TrackInfo {

}

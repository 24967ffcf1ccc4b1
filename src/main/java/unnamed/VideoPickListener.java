/*
 * Callback taking a raw List; implementations cast the elements to ChosenVideo.
 */
package unnamed;

import java.util.List;

/**
 * Hears the videos picked from the device (ChosenVideo items).
 */
public interface VideoPickListener {
    void onMediaPicked(List list);
}

/*
 * Interface over android.view.ContentInfo exposing its clip, flags and source, plus the platform
 * object itself.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a platform ContentInfo: its clip, flags and source.
 */
public interface ContentInfoWrapper {
    ClipData getClip();

    ContentInfo getContentInfo();

    int getFlags();

    int getSource();
}

/*
 * Settings live in public fields that are set before run. run builds an Mp4Composer from them,
 * publishes it under the object's lock and runs it on the calling thread. cancel, called from
 * another thread, takes the same lock and cancels the published composer.
 */
package unnamed;

import com.marvhong.videoeffect.GlFilter;
import com.marvhong.videoeffect.composer.Mp4Composer;

import java.util.concurrent.ExecutorService;

/**
 * One filter export of the filter screen: the source and output paths and the export settings
 * (fill mode, filter, mute, flips). run() exports through the video-effect composer on the calling
 * thread, reporting to listener; cancel() stops it.
 */
public class VideoExportTask {
    public final String srcPath;
    public final String destPath;
    public AspectMode fillMode;
    public GlFilter filter;
    public boolean mute;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public Mp4Composer.Listener listener;
    public ExecutorService executor;
    private Mp4Composer composer;

    public VideoExportTask(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public void run() {
        // The settings are read once here, so changing the fields after run starts does not affect
        // the export in progress.
        Mp4Composer mp4Composer = new Mp4Composer(srcPath, destPath)
                .filter(filter)
                .mute(mute)
                .flipHorizontal(flipHorizontal)
                .flipVertical(flipVertical)
                .listener(listener);
        // Published under the lock so cancel sees it. A cancel that comes before this assignment
        // finds null and has no effect on the export that follows.
        synchronized (this) {
            composer = mp4Composer;
        }
        // Runs outside the lock, so a long export does not keep cancel from taking it.
        mp4Composer.run();
    }

    public synchronized void cancel() {
        if (composer != null) {
            composer.cancel();
        }
    }
}

package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Stand-in for the host's video decoder (registered in robolectric.properties): Robolectric's
 * MediaMetadataRetriever gives only the frames a test registered; this one also takes a frame of a
 * local video file with Debian's ffmpeg, as a device's decoder does (Glide shows a frame of a video
 * file through it).
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowVideoFrameRetriever extends ShadowMediaMetadataRetriever {
    private File video;

    @Override
    @Implementation
    protected void setDataSource(String path) {
        super.setDataSource(path);
        video = new File(path.replace("file://", ""));
    }

    /**
     * The file behind the descriptor is copied, as its path is not known here; the stream is left
     * open, as closing it would close the caller's descriptor.
     */
    @Override
    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
        super.setDataSource(fd, offset, length);
        try {
            video = File.createTempFile("video", ".mp4");
            video.deleteOnExit();
            Files.copy(new FileInputStream(fd), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            video = null;
        }
    }

    @Override
    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        Bitmap frame = super.getFrameAtTime(timeUs, option);
        if (frame != null || video == null || !video.isFile()) {
            return frame;
        }
        try {
            File png = File.createTempFile("frame", ".png");
            png.deleteOnExit();
            // The option goes unused here: ffmpeg takes the frame at the time asked, while
            // Android's retriever uses the option to choose the previous, next or nearest sync
            // frame, or the closest frame.
            new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-y", "-ss", String.valueOf(Math.max(0, timeUs) / 1e6),
                    "-i", video.getPath(), "-frames:v", "1", png.getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
            return BitmapFactory.decodeFile(png.getPath());
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }
}

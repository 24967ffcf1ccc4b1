/*
 * Exports by running the ffmpeg command line, so a GlFilter takes effect only through its
 * ffmpegFilter text, and a filter whose text is null leaves the picture unchanged. The library's
 * composer instead draws each frame through OpenGL with the filter's shader and encodes with
 * Android's media codecs.
 */
package com.marvhong.videoeffect.composer;

import com.marvhong.videoeffect.GlFilter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the video-effect library's MP4 composer: exports the source to the destination
 * through the system ffmpeg (/usr/bin/ffmpeg, or the "ffmpeg.path" system property) with the
 * filter's ffmpeg filter, the flips, and the sound kept or muted, keeping the picture's aspect.
 * run() works on the calling thread and reports progress (0..1) and the end to the listener
 * there; cancel() ends the export.
 */
public class Mp4Composer {

    /** Told about an export's progress and end, on the exporting thread. */
    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final String srcPath;
    private final String destPath;
    private GlFilter filter;
    private boolean mute;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private Listener listener;
    private Process process;
    private boolean cancelled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public Mp4Composer flipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        return this;
    }

    public Mp4Composer flipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Ends the running export; the listener gets onCanceled. */
    public synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    /** Exports on the calling thread. */
    public void run() {
        List<String> filters = new ArrayList<>();
        if (filter != null && filter.ffmpegFilter != null) {
            filters.add(filter.ffmpegFilter);
        }
        if (flipHorizontal) {
            filters.add("hflip");
        }
        if (flipVertical) {
            filters.add("vflip");
        }
        filters.add("scale=trunc(iw/2)*2:trunc(ih/2)*2");
        filters.add("format=yuv420p");
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg"));
        command.add("-nostdin");
        command.add("-y");
        command.add("-i");
        command.add(srcPath.startsWith("file://") ? srcPath.substring("file://".length()) : srcPath);
        command.add("-vf");
        command.add(String.join(",", filters));
        command.add("-c:v");
        command.add("libx264");
        command.add("-preset");
        command.add("ultrafast");
        if (mute) {
            command.add("-an");
        } else {
            command.add("-c:a");
            command.add("aac");
        }
        command.add(destPath);
        Process started;
        synchronized (this) {
            if (cancelled) {
                notifyCanceled();
                return;
            }
            try {
                started = new ProcessBuilder(command).redirectErrorStream(true).start();
            } catch (IOException e) {
                notifyFailed(e);
                return;
            }
            process = started;
        }
        double durationSec = 0;
        StringBuilder line = new StringBuilder();
        try (Reader reader = new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8)) {
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                Matcher duration = DURATION.matcher(text);
                if (durationSec == 0 && duration.find()) {
                    durationSec = seconds(duration);
                }
                Matcher time = TIME.matcher(text);
                if (durationSec > 0 && time.find() && listener != null) {
                    listener.onProgress(Math.min(1.0, seconds(time) / durationSec));
                }
            }
        } catch (IOException ignored) {
            // The stream closes when the export is cancelled.
        }
        int exitCode;
        try {
            exitCode = started.waitFor();
        } catch (InterruptedException e) {
            started.destroy();
            Thread.currentThread().interrupt();
            notifyCanceled();
            return;
        }
        if (cancelled) {
            notifyCanceled();
        } else if (exitCode != 0) {
            notifyFailed(new IOException("ffmpeg exited with " + exitCode));
        } else if (listener != null) {
            listener.onProgress(1.0);
            listener.onCompleted();
        }
    }

    private static double seconds(Matcher matcher) {
        return Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                + Double.parseDouble(matcher.group(3));
    }

    private void notifyCanceled() {
        if (listener != null) {
            listener.onCanceled();
        }
    }

    private void notifyFailed(Exception exception) {
        if (listener != null) {
            listener.onFailed(exception);
        }
    }
}

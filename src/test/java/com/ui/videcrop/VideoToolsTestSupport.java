/*
 * Static helpers fall into three groups, all sharing process-wide state. The first runs ffmpeg and
 * ffprobe from the PATH and parses their text output; realTimeFfmpeg instead calls
 * /usr/bin/ffmpeg. The second drives Robolectric's paused main looper, with limits measured in
 * wall-clock time. The third holds state shared by the tests: requestsUnderWay, trackedQueue and
 * the AudioManager singleton. Tests must reset it in order: trackRequests() before a screen is
 * built, freshPlayer() before and releasePlayer() after any test that uses the player.
 */
package com.ui.videcrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioManager;
import unnamed.NetworkHelper;

/**
 * Shared by the video tool tests: makes test videos with ffmpeg, tells Robolectric's
 * MediaMetadataRetriever what they hold, probes outputs with ffprobe, waits for the ffmpeg
 * stand-in's callbacks and the app's requests, and gives each test a fresh shared player.
 */
public final class VideoToolsTestSupport {
    /**
     * A private constructor keeps this class to static use only.
     */
    private VideoToolsTestSupport() {
    }

    /** A testsrc video with a sine sound track. */
    public static File makeVideo(File dir, String name, int seconds, int width, int height) throws Exception {
        File file = new File(dir, name);
        // Renders at 10 frames per second, so 8 seconds gives 80 frames; -shortest ends the file
        // with the shorter stream.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=" + width + "x" + height + ":rate=10",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    /** Registers the video's duration, size and a frame for every way the app opens a retriever. */
    public static void register(File video, long durationMs, int width, int height) {
        String path = video.getAbsolutePath();
        // Maps every file descriptor the app opens to this path, replacing any earlier transform,
        // so only the last video registered answers such opens.
        DataSource.setFileDescriptorTransform((fd, offset) -> path);
        // The same metadata is keyed by plain path, by file URI and by a URI parsed from the path,
        // to cover each way the app builds a data source.
        List<DataSource> sources = Arrays.asList(DataSource.toDataSource(path),
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)),
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)));
        for (DataSource source : sources) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        }
        // A blank bitmap of the video's size is given as the frame at time 1.
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** "WxH duration" of the file's first video stream, e.g. "240x240 8.0". */
    public static String probe(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration", "-of", "default=nw=1:nk=1", file.getPath())
                .redirectErrorStream(true).start();
        // nw=1:nk=1 prints bare values one per line (width, height, then duration); if ffprobe
        // reports an error instead, fewer than three tokens remain and the indexing below throws.
        String[] lines = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().split("\\s+");
        p.waitFor();
        // The duration is rounded to whole seconds, so "8.000000" gives "320x240 8".
        return lines[0] + "x" + lines[1] + " " + Math.round(Double.parseDouble(lines[2]));
    }

    /** A signalstats value of the file's first frame: SATAVG (0 for a grey picture), YAVG... */
    public static double firstFrame(File file, String stat) throws Exception {
        // The movie source reads the file inside lavfi so signalstats can run on it; %+#1 limits
        // reading to the first frame, and csv=p=0 prints just the value.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-f", "lavfi", "-i", "movie=" + file.getPath() + ",signalstats",
                "-show_entries", "frame_tags=lavfi.signalstats." + stat, "-read_intervals", "%+#1", "-of", "csv=p=0")
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return Double.parseDouble(out.split("\\s+")[0]);
    }

    /**
     * Moves the main looper's clock on in steps of 100 ms until done holds, for at most a minute of
     * wall time, however busy the machine.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each step advances the clock by 100 ms and runs the tasks that become due; the 50 ms
            // sleep gives network and ffmpeg threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Runs the main looper's tasks one at a time until done holds (at most limitMs of wall time).
     * One task at a time, because the reverse screen's play-time ticker posts itself again at once.
     */
    public static void runUntil(BooleanSupplier done, long limitMs) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + limitMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // When nothing is due, a short sleep waits for other threads to post; otherwise
            // exactly one task runs before done is checked again.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    /**
     * An ffmpeg that reads its input at a quarter of the native frame rate (for the stand-in's
     * "ffmpeg.path"), so a run lasts four times the video and can be cancelled while it works.
     */
    public static File realTimeFfmpeg(File dir) throws Exception {
        File script = new File(dir, "ffmpeg-re.sh");
        // -readrate 0.25 slows input reading to a quarter of real time, so an 8-second video takes
        // about 32 seconds to process.
        Files.write(script.toPath(), "#!/bin/sh\nexec /usr/bin/ffmpeg -readrate 0.25 \"$@\"\n".getBytes(StandardCharsets.UTF_8));
        // The script needs the execute bit to be launched as a program.
        script.setExecutable(true);
        return script;
    }

    /**
     * Waits until the ffmpeg stand-in's thread has finished every run it was given (so it has
     * posted their callbacks), then runs the main looper's tasks.
     */
    public static void waitForFfmpeg() throws InterruptedException {
        // A thread is waiting for work when its stack contains getTask; allMatch is also true when
        // no "ffmpeg-runner" thread exists at all.
        runUntil(() -> Thread.getAllStackTraces().entrySet().stream()
                .filter(thread -> thread.getKey().getName().equals("ffmpeg-runner"))
                .allMatch(thread -> Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getMethodName().equals("getTask"))), 60000);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 1000 tasks, so work that keeps reposting itself cannot loop forever.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** The app's Volley requests queued since trackRequests() and not finished yet. */
    public static final Set<Request<?>> requestsUnderWay = ConcurrentHashMap.newKeySet();
    /**
     * Remembers which queue already has the listener, so each queue gets exactly one.
     */
    private static RequestQueue trackedQueue;

    /**
     * From now on requestsUnderWay holds each request the app queues until it finishes. Requests of
     * earlier tests are left out: they never finish, as their answers went to a looper since reset.
     */
    public static void trackRequests() {
        // Clearing first drops requests from earlier tests, which would otherwise stay in the set
        // forever.
        requestsUnderWay.clear();
        RequestQueue queue = NetworkHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        // A new queue, such as one built after the app was recreated, gets its own listener; the
        // queue already tracked is not given a second one.
        if (queue != trackedQueue) {
            trackedQueue = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    requestsUnderWay.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    requestsUnderWay.remove(request);
                }
            });
        }
    }

    /** Drops a player left by an earlier test (its thread is gone, so it cannot be released). */
    public static void freshPlayer() {
        // Nulling the private static field makes getInstance() build a new player holder; the
        // current Robolectric application is then set on it.
        ReflectionHelpers.setStaticField(AudioManager.class, "instance", null);
        AudioManager.getInstance().application = RuntimeEnvironment.getApplication();
    }

    /** Releases the shared player while its thread still runs. */
    public static void releasePlayer() {
        // The player is released only if one was created, and the singleton is dropped after.
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.release();
        }
        ReflectionHelpers.setStaticField(AudioManager.class, "instance", null);
    }

    /** The mean volume (dB) of the file's first second of sound. */
    public static double firstSecondVolume(File file) throws Exception {
        // -t before -i limits input reading to the first second; volumedetect writes mean_volume
        // to stderr, which is merged into the output read here.
        Process p = new ProcessBuilder("ffmpeg", "-t", "1", "-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-")
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("mean_volume: (-?[\\d.]+) dB").matcher(out);
        // Returns -999 when no mean_volume line is found, for example for a file without sound.
        return m.find() ? Double.parseDouble(m.group(1)) : -999;
    }

    public static void run(String... command) throws Exception {
        // The command list is copied into an ArrayList for ProcessBuilder; inheritIO sends the
        // tool's output to the test log, and the assert fails on any non-zero exit.
        assertEquals(0, new ProcessBuilder(new ArrayList<>(Arrays.asList(command))).inheritIO().start().waitFor());
    }
}

/*
 * Shares the running Process and the cancelled flag under LOCK between run() on the runner thread
 * and cancel() from any thread; mobile-ffmpeg instead runs its bundled native ffmpeg in-process,
 * tracks each run by execution id, and reports parsed Statistics objects.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for mobile-ffmpeg's FFmpeg: runs the system ffmpeg (/usr/bin/ffmpeg, or the path in
 * the "ffmpeg.path" system property) through ProcessBuilder on one background thread, so runs are
 * queued one at a time. ffmpeg's progress lines (separated by \r) go to Config's statistics
 * callback and the return code (0 success, 255 cancelled, other failure) to the ExecuteCallback,
 * both on the main thread. cancel() ends the running process.
 */
public class FFmpeg {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ffmpeg-runner");
        thread.setDaemon(true);
        return thread;
    });

    private static final Object LOCK = new Object();
    private static Process process;
    private static boolean cancelled;

    /** Queues one ffmpeg run with the given arguments (without the program name). */
    public static void executeAsync(String[] arguments, ExecuteCallback callback) {
        // mobile-ffmpeg's executeAsync returns a long execution id; this one returns nothing.
        final String[] args = arguments.clone();
        EXECUTOR.execute(() -> {
            int returnCode = run(args);
            postToMain(() -> {
                if (callback != null) {
                    callback.onComplete(returnCode);
                }
            });
        });
    }

    /** Ends the running ffmpeg process, which then completes with 255. */
    public static void cancel() {
        synchronized (LOCK) {
            cancelled = true;
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static int run(String[] args) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "/usr/bin/ffmpeg"));
        command.add("-nostdin");
        command.addAll(Arrays.asList(args));
        Process started;
        synchronized (LOCK) {
            cancelled = false;
            try {
                started = new ProcessBuilder(command).redirectErrorStream(true).start();
            } catch (IOException e) {
                e.printStackTrace();
                return 1;
            }
            process = started;
        }
        try {
            readOutput(started.getInputStream());
            int exitCode = started.waitFor();
            synchronized (LOCK) {
                process = null;
                return cancelled ? Config.RETURN_CODE_CANCEL : exitCode;
            }
        } catch (InterruptedException e) {
            started.destroy();
            Thread.currentThread().interrupt();
            return Config.RETURN_CODE_CANCEL;
        }
    }

    /** Splits ffmpeg's output on \r and \n and hands the progress lines to the statistics callback. */
    private static void readOutput(InputStream stream) {
        StringBuilder line = new StringBuilder();
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    emit(line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            emit(line.toString());
        } catch (IOException ignored) {
            // The stream closes when the process is destroyed.
        }
    }

    private static void emit(String line) {
        if (line.contains("time=")) {
            postToMain(() -> Config.deliverStatistics(line));
        }
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg's Config: holds the statistics callback that FFmpeg feeds with the
 * progress lines of the running command, and the last such line.
 */
public class Config {

    /** The statistics callback; each run's progress lines go to the one set here. */
    public static StatisticsCallback a;

    private static String lastStatistics;

    /** Resets the statistics kept from an earlier run. */
    public static void c() {
        lastStatistics = null;
    }

    /** Called by FFmpeg on the main thread for each progress line. */
    static void deliverStatistics(String line) {
        lastStatistics = line;
        StatisticsCallback callback = a;
        if (callback != null) {
            callback.onStatistics(line);
        }
    }
}

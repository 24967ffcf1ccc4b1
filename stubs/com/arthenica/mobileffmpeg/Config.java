package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg's Config: holds the statistics callback that FFmpeg feeds with the
 * progress lines of the running command.
 */
public class Config {

    /** The statistics callback; each run's progress lines go to the one set here. */
    public static StatisticsCallback a;

    /** Resets the statistics kept from an earlier run; none are kept here. */
    public static void c() {
    }

    /** Called by FFmpeg on the main thread for each progress line. */
    static void deliverStatistics(String line) {
        StatisticsCallback callback = a;
        if (callback != null) {
            callback.onStatistics(line);
        }
    }
}

package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg's Config: holds the statistics callback that FFmpeg feeds with the
 * progress lines of the running command.
 */
public class Config {

    /** The return code of a run that succeeded. */
    public static final int RETURN_CODE_SUCCESS = 0;

    /** The return code of a run that was cancelled. */
    public static final int RETURN_CODE_CANCEL = 255;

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

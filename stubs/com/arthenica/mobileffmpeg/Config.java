/*
 * Keeps one shared callback fed raw text lines; mobile-ffmpeg's callback instead receives parsed
 * Statistics objects through apply.
 */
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
    private static StatisticsCallback statisticsCallback;

    /** Sets the statistics callback that receives the progress lines of the following runs. */
    public static void enableStatisticsCallback(StatisticsCallback newStatisticsCallback) {
        statisticsCallback = newStatisticsCallback;
    }

    /** Resets the statistics kept from an earlier run; none are kept here. */
    public static void resetStatistics() {
    }

    /** Called by FFmpeg on the main thread for each progress line. */
    static void deliverStatistics(String line) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.onStatistics(line);
        }
    }
}

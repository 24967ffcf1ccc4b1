/*
 * mobile-ffmpeg's callback is apply(Statistics) with parsed fields, not raw text lines.
 */
package com.arthenica.mobileffmpeg;

/**
 * Stand-in for mobile-ffmpeg's statistics callback: receives each progress line ffmpeg prints
 * while it runs (the lines holding "time=hh:mm:ss.xx"), on the main thread.
 */
public interface StatisticsCallback {
    void onStatistics(String line);
}

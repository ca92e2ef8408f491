// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.StatisticsCallback (not served by any registry).
package com.arthenica.ffmpegkit;

/** Called on the session's worker thread each time ffmpeg reports progress. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}

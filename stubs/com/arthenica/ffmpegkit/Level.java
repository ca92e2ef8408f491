// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.Level (not served by any registry): the log
// levels the app names, each with the name Debian's ffmpeg takes for -loglevel.
package com.arthenica.ffmpegkit;

/**
 * FFmpegKit's Level has many more levels; this stub keeps only two.
 */
public enum Level {
    AV_LOG_QUIET("quiet"),
    AV_LOG_INFO("info");

    private final String name;

    Level(String name) {
        this.name = name;
    }

    /** The value passed to ffmpeg's -loglevel option. */
    String getLogLevelName() {
        return name;
    }
}

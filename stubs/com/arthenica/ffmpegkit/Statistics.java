// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.Statistics (not served by any registry): one
// progress report of a running session.
package com.arthenica.ffmpegkit;

public class Statistics {

    private final long sessionId;
    private final int time;

    public Statistics(long sessionId, int time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Media time processed so far, in milliseconds. */
    public int getTime() {
        return time;
    }
}

// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback (not served by any
// registry).
package com.arthenica.ffmpegkit;

/** Called once on the session's worker thread (not the main thread) when ffmpeg has exited. */
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}

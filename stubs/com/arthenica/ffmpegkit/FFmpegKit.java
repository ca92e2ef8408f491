// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegKit (not served by any registry): runs
// Debian's ffmpeg binary with ProcessBuilder, one worker thread and one increasing id per session.
package com.arthenica.ffmpegkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegKit {

    private static final AtomicLong nextSessionId = new AtomicLong(1);
    private static final Map<Long, FFmpegSession> runningSessions = new ConcurrentHashMap<>();
    /**
     * This pool is unbounded, while the real FFmpegKitConfig limits how many async sessions run at
     * once.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpegkit");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {
    }

    /**
     * Starts ffmpeg with these arguments (without the program name) and returns at once; the
     * callback gets the finished session on the worker thread, not the main thread.
     */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(nextSessionId.getAndIncrement(), arguments);
        runningSessions.put(session.getSessionId(), session);
        executor.execute(() -> {
            try {
                session.run();
            } finally {
                runningSessions.remove(session.getSessionId());
            }
            if (completeCallback != null) {
                try {
                    completeCallback.apply(session);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
        return session;
    }

    /** The command is split on spaces, without any quoting rules. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(command.trim().split(" +"), completeCallback);
    }

    /** Stops that session's ffmpeg; its callback still runs, with return code 255. */
    public static void cancel(long sessionId) {
        FFmpegSession session = runningSessions.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }
}

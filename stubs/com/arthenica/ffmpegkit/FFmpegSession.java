// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegSession (not served by any registry): one
// run of Debian's ffmpeg binary (/usr/bin/ffmpeg) on a worker thread.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegSession {

    static final String FFMPEG_BINARY = "/usr/bin/ffmpeg";

    private final long sessionId;
    private final String[] arguments;
    private final StringBuffer output = new StringBuffer();
    private volatile ReturnCode returnCode;
    private Process process;
    private boolean cancelled;

    FFmpegSession(long sessionId, String[] arguments) {
        this.sessionId = sessionId;
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** The exit status of ffmpeg, or null while it still runs. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** What ffmpeg printed (its log, at the level set by FFmpegKitConfig.setLogLevel). */
    public String getOutput() {
        return output.toString();
    }

    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    /** Runs ffmpeg to its end on the calling thread, feeding the statistics callback meanwhile. */
    void run() {
        // -nostdin keeps ffmpeg from waiting on a prompt; progress comes as key=value blocks on
        // stdout, so it is reported even when the log level is quiet.
        List<String> command = new ArrayList<>();
        command.add(FFMPEG_BINARY);
        command.add("-nostdin");
        command.add("-loglevel");
        command.add(FFmpegKitConfig.getLogLevel().getLogLevelName());
        command.add("-nostats");
        command.add("-progress");
        command.add("pipe:1");
        command.addAll(Arrays.asList(arguments));
        ProcessBuilder builder = new ProcessBuilder(command);
        File workingDirectory = FFmpegKitConfig.getWorkingDirectory();
        if (workingDirectory != null) {
            builder.directory(workingDirectory);
        }
        String fontconfigFile = FFmpegKitConfig.getFontconfigFile();
        if (fontconfigFile != null) {
            builder.environment().put("FONTCONFIG_FILE", fontconfigFile);
        }

        Process started;
        synchronized (this) {
            if (cancelled) {
                returnCode = new ReturnCode(ReturnCode.CANCEL);
                return;
            }
            try {
                started = builder.start();
            } catch (IOException e) {
                output.append(e.getMessage());
                returnCode = new ReturnCode(1);
                return;
            }
            process = started;
        }

        Thread errReader = new Thread(() -> collect(started.getErrorStream()), "ffmpegkit-log-" + sessionId);
        errReader.setDaemon(true);
        errReader.start();
        readProgress(started.getInputStream());

        int exitValue;
        try {
            exitValue = started.waitFor();
            errReader.join();
        } catch (InterruptedException e) {
            started.destroy();
            Thread.currentThread().interrupt();
            exitValue = ReturnCode.CANCEL;
        }
        synchronized (this) {
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exitValue);
        }
    }

    private void collect(InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
            }
        } catch (IOException ignored) {
            // the stream closes when the process is destroyed
        }
    }

    /** Each progress block ends with progress=continue|end; out_time_us is in microseconds. */
    private void readProgress(InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            int timeMs = 0;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq < 0) continue;
                String key = line.substring(0, eq).trim();
                String value = line.substring(eq + 1).trim();
                if (key.equals("out_time_us") || key.equals("out_time_ms")) {
                    try {
                        timeMs = (int) (Long.parseLong(value) / 1000);
                    } catch (NumberFormatException ignored) {
                        // N/A before the first frame
                    }
                } else if (key.equals("progress")) {
                    StatisticsCallback callback = FFmpegKitConfig.getStatisticsCallback();
                    if (callback != null) {
                        try {
                            // Only the time reaches the callback; the real library's Statistics
                            // also carry frame number, fps, size, bitrate and speed.
                            callback.apply(new Statistics(sessionId, timeMs));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IOException ignored) {
            // the stream closes when the process is destroyed
        }
    }
}

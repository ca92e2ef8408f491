// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.ReturnCode (not served by any registry): the exit
// status of one ffmpeg run.
package com.arthenica.ffmpegkit;

public class ReturnCode {

    public static final int SUCCESS = 0;
    /** Given to a session stopped by FFmpegKit.cancel. */
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

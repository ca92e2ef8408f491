package com.cysator.shipin.constant;

import android.os.Environment;

import java.io.File;

/**
 * The static block runs on first use of the class, so the folder exists by the time DEST_FILE_DIR
 * is read. mkdirs does nothing if it is already there.
 */
public class Constant {

    /**
     * The public folder the tools save their results into (Movies/视频工具箱). Callers join it with
     * a file name through new File(DEST_FILE_DIR, name), and write into it without creating it, so
     * it is created here.
     */
    public static final String DEST_FILE_DIR =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "视频工具箱").getAbsolutePath();

    static {
        //noinspection ResultOfMethodCallIgnored
        new File(DEST_FILE_DIR).mkdirs();
    }
}

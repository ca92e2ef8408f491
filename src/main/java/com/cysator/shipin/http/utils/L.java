/*
 * Sends msg to Android's error log under the tag OkHttp only while debug, which starts false, is
 * true.
 */
package com.cysator.shipin.http.utils;

import android.util.Log;

/**
 * Log工具类
 */
public class L
{
    private static boolean debug = false;

    public static void e(String msg)
    {
        if (debug)
        {
            Log.e("OkHttp", msg);
        }
    }
}

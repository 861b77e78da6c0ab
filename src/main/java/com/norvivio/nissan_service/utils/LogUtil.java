/*
 * Writes info and debug messages to android.util.Log under one fixed tag, prefixed with asterisks.
 * Null messages are dropped.
 */
package com.norvivio.nissan_service.utils;

import android.util.Log;

/**
 * description : 사용자 정의 로그 util class
 *
 */

public class LogUtil {

    private static final String         TAG = "****LogUtil***";
    /**
     * Compile-time gate checked by both methods; setting it false silences all output from this
     * class.
     */
    public static final boolean         D = true;

    /**
     * Log.i
     */
    public static void i(String msg) {
        if(LogUtil.D && msg != null) {
            Log.i(LogUtil.TAG, "***********  " + msg);
        }
    }
    /**
     * Log.d
     */
    public static void d(String msg) {
        if(LogUtil.D && msg != null) {
            Log.d(LogUtil.TAG, "***********  " + msg);
        }
    }
}

package com.elnenia.bianjibao.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "bianjibao";

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Logs a computed value, as a warning when it is not a finite number. */
    public static void checkValue(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            Log.w(TAG, "bad value: " + value);
        } else {
            log(value);
        }
    }
}

package com.zenlano.core;

import android.util.Log;

/** The app's log, written through android.util.Log. */
public final class Logger {
    public static void warning(final String tag, final String message) {
        Log.w(tag, message);
    }

    public static void error(final String tag, final String message, final Throwable error) {
        Log.e(tag, message, error);
    }
}

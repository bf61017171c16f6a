/*
 * Static helpers only: warnings go to Log.w, and errors go with their throwable's stack trace to
 * Log.e.
 */
package com.zenlano.core;

import android.util.Log;

/** The app's log, written through android.util.Log. */
public final class Logger {
    public static void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

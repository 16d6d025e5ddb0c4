package util;

import android.util.Log;

/**
 * The app's one log, under the tag of the launcher. The level names the callers use for the same
 * level lead to the same line.
 */
public class Logger {
    private static final String TAG = "Launcher";

    /**
     * All info-level names end here, so a change of tag or level here changes every caller that
     * uses them.
     */
    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void logInfo(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    /**
     * The throwable's stack trace is logged after the message.
     */
    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void logError(String msg, Throwable e) {
        error(msg, e);
    }

    public static void exception(String msg, Throwable e) {
        error(msg, e);
    }

    public static void logException(String msg, Throwable e) {
        error(msg, e);
    }

    public static void logThrowable(String msg, Throwable e) {
        error(msg, e);
    }
}

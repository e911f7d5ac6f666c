/*
 * The ad helpers' log lines.
 */
package app.ads.core;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "AdLogger";

    private AdLogger() {
    }

    /**
     * log writes at info level under the caller's tag; only logDebug uses the class tag, at debug
     * level.
     */
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}

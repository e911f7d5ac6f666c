/*
 * Stand-in for the attribution tracker (the tracking service is not here): it logs how it was
 * started, and keeps and logs the push token it is given.
 */
package tracking;

import android.util.Log;

public class Tracker {
    private static final String TAG = "Tracker";
    private String pushToken;

    Tracker(TrackerConfig config) {
        Log.i(TAG, "started: enabled=" + config.enabled + ", environment="
                + (config.sandbox ? "sandbox" : "production") + ", debugLog=" + config.debugLog);
    }

    public void setPushToken(String token) {
        pushToken = token;
        Log.i(TAG, "push token " + pushToken);
    }
}

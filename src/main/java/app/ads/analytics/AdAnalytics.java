/*
 * The ad events the helpers report. Each track call is one event with its parameters; the
 * analytics service is not here, so the event is written to the log under the tag AdAnalytics.
 */
package app.ads.analytics;

import android.util.Log;

public final class AdAnalytics {
    /**
     * The unit tests count events by reading the log under this tag, so a change here must reach
     * them too.
     */
    private static final String TAG = "AdAnalytics";

    private AdAnalytics() {
    }

    /** Logs an event as "name: key=value, key=value"; params alternate keys and values. */
    private static void event(String name, Object... params) {
        // Each event is one log line: the name, a colon, then the pairs. For example,
        // event("Ad_Click", "format", "INTER", "ad_id", "x") gives "Ad_Click: format=INTER,
        // ad_id=x", and with no params it gives just "Ad_Click:".
        StringBuilder line = new StringBuilder(name).append(':');
        // The bound i + 1 < length stops at the last whole pair, so an odd trailing key with no
        // value is left out rather than read past the end.
        for (int i = 0; i + 1 < params.length; i += 2) {
            // The first pair follows a space and each later one a comma and a space; values go
            // through String.valueOf, so a null prints as null.
            line.append(i == 0 ? " " : ", ").append(params[i]).append('=').append(params[i + 1]);
        }
        Log.i(TAG, line.toString());
    }

    /**
     * The pairs appear in the line in this order; tests find retried requests by the substring
     * retry=true.
     */
    public static void trackLoadRequest(String adFormat, String adId, String key, String placement,
                                        long loadedTime, String previousStatus, boolean retry) {
        event("Ad_Load_Request", "format", adFormat, "ad_id", adId, "key", key, "placement", placement,
                "loaded_time", loadedTime, "previous_status", previousStatus, "retry", retry);
    }

    /**
     * name is logged as network and format as network_format; the first argument, adFormat, is the
     * one logged as format.
     */
    public static void trackLoaded(String adFormat, String adId, String name, long latency, String format,
                                   String layout, String variant, int priority, long timestamp, String method,
                                   double confidence, long loadedTime) {
        event("Ad_Loaded", "format", adFormat, "ad_id", adId, "network", name, "latency", latency,
                "network_format", format, "layout", layout, "variant", variant, "priority", priority,
                "timestamp", timestamp, "method", method, "confidence", confidence, "loaded_time", loadedTime);
    }

    /**
     * Logged under the event name Ad_Load_Failed; detail is any object and prints through its
     * toString.
     */
    public static void trackLoadEvent(String adFormat, String adId, String key, String errorInfo, Object detail,
                                      long loadedTime) {
        event("Ad_Load_Failed", "format", adFormat, "ad_id", adId, "key", key, "error", errorInfo,
                "detail", detail, "loaded_time", loadedTime);
    }

    public static void trackShowRequest(String adFormat, String adId, String placement, String network,
                                        String networkFormat, long loadedTime, String adUnitId) {
        event("Ad_Show_Request", "format", adFormat, "ad_id", adId, "placement", placement, "network", network,
                "network_format", networkFormat, "loaded_time", loadedTime, "ad_unit_id", adUnitId);
    }

    /**
     * Its event name Ad_Show is a prefix of Ad_Show_Request and Ad_Show_Failed, so a substring
     * search must include the colon to count shows alone.
     */
    public static void trackShown(String adFormat, String adId, String name, String format, String variant,
                                  String layout, int priority, long timestamp, String method, double confidence,
                                  long loadedTime) {
        event("Ad_Show", "format", adFormat, "ad_id", adId, "network", name, "network_format", format,
                "variant", variant, "layout", layout, "priority", priority, "timestamp", timestamp,
                "method", method, "confidence", confidence, "loaded_time", loadedTime);
    }

    /**
     * Logs Ad_Display_Failed, while trackShowFailure logs Ad_Show_Failed; the two are different
     * events.
     */
    public static void trackShowFailed(String adFormat, String adId, String network, String adType, String adValue,
                                       String format, int revenue, String currency, String errorInfo, long latency,
                                       long loadedTime) {
        event("Ad_Display_Failed", "format", adFormat, "ad_id", adId, "network", network, "ad_type", adType,
                "ad_value", adValue, "network_format", format, "revenue", revenue, "currency", currency,
                "error", errorInfo, "latency", latency, "loaded_time", loadedTime);
    }

    /**
     * The caller's message is logged as error, and errorText goes out as error_code.
     */
    public static void trackShowFailure(String adFormat, String adId, String key, String errorMsg, String errorText,
                                        boolean fallbackEnabled, long loadedTime, String lastNetwork) {
        event("Ad_Show_Failed", "format", adFormat, "ad_id", adId, "key", key, "error", errorMsg,
                "error_code", errorText, "fallback", fallbackEnabled, "loaded_time", loadedTime,
                "last_network", lastNetwork);
    }

    public static void trackClicked(String adFormat, String adId, String network, String adType, String adValue,
                                    String format, int revenue, String currency, double value, long loadedTime) {
        event("Ad_Click", "format", adFormat, "ad_id", adId, "network", network, "ad_type", adType,
                "ad_value", adValue, "network_format", format, "revenue", revenue, "currency", currency,
                "value", value, "loaded_time", loadedTime);
    }

    /**
     * Unlike trackClicked, revenue is a double here, and impression, duration and elapsed are
     * logged as given.
     */
    public static void trackClosed(String adFormat, String adId, String network, String adType, String details,
                                   String source, int impression, long duration, String timing, double revenue,
                                   long elapsed, long loadedTime) {
        event("Ad_Close", "format", adFormat, "ad_id", adId, "network", network, "ad_type", adType,
                "details", details, "source", source, "impression", impression, "duration", duration,
                "timing", timing, "revenue", revenue, "elapsed", elapsed, "loaded_time", loadedTime);
    }

    /**
     * event and reason are logged next to each other, so a search can match the pair as one
     * substring such as "event=Ad_Loaded, reason=listener is null".
     */
    public static void trackFallbackEvent(String adFormat, String adId, String network, String eventName,
                                          String reason, long loadedTime) {
        event("Ad_Fallback_Event", "format", adFormat, "ad_id", adId, "network", network, "event", eventName,
                "reason", reason, "loaded_time", loadedTime);
    }
}

/*
 * The SDK events of one interstitial, as the helpers report them to InterstitialAdHelper.
 */
package app.ads.core;

/**
 * FallbackAdHelper calls each method from the matching SDK callback, with the ad unit id first;
 * the other arguments differ in order between methods.
 */
public interface InterstitialAdListener {
    /**
     * errorInfo comes second here but third in onLoadFailed.
     */
    void onDisplayFailed(String adUnitId, String errorInfo, String network, String adType, String adValue,
                         String format, int revenue, String currency, long latency);

    void onClicked(String adUnitId, String network, String adType, String adValue, String format,
                   int revenue, String currency, double value);

    void onLoadFailed(String adUnitId, String network, String errorInfo, String format, long latency);

    /**
     * name carries the network, as FallbackAdHelper passes its NETWORK constant here and in
     * onDisplayed.
     */
    void onLoaded(String adUnitId, String name, long latency, String format, String layout, String variant,
                  int priority, long timestamp, String method, double confidence);

    void onDisplayed(String adUnitId, String name, String format, String variant, String layout, int priority,
                     long timestamp, String method, double confidence);

    void onClosed(String adUnitId, String network, String adType, String details, String source, int impression,
                  long duration, String timing, double revenue, long elapsed);
}

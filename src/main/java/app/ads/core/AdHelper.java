/*
 * An ad helper as the rest of the app sees it: one ad unit that loads and shows.
 */
package app.ads.core;

public interface AdHelper {
    String getAdId();

    void loadAd(String key);

    void showAd(String key);
}

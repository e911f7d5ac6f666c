/*
 * What the app hears of one interstitial: load result, show result, click and close.
 */
package app.ads.interstitial;

public interface AdCallback {
    void onLoaded();

    void onLoadFailed(String adUnits, String errorInfo);

    void onShown();

    void onShowFailed(String adUnits, String errorInfo);

    void onClicked();

    void onClosed();
}

/*
 * The interstitial helper that loads and shows through the ad SDK and reports every SDK event
 * through adListener. getInstance makes a new one on each call when Google Play services are
 * missing; DirectInterstitialHelper, the cached helper, loads and shows the same way.
 */
package app.ads.core;

import android.app.Activity;

import app.ads.interstitial.InterstitialAdHelper;

import com.adsdk.android.ads.InterstitialAd;

public class FallbackAdHelper extends InterstitialAdHelper {
    private static final String NETWORK = "AdSdk";
    private static final String FORMAT = "INTER";
    private static final String CURRENCY = "USD";

    /**
     * Created by initAdView, which the constructor calls, so load and show have an SDK object to
     * use.
     */
    private InterstitialAd interstitial;

    public FallbackAdHelper(Activity activity, String adId) {
        super(activity, adId);
        initAdView();
    }

    /**
     * Milliseconds since requestTime; while requestTime is still zero, this is the whole current
     * epoch time.
     */
    private long sinceRequest() {
        return System.currentTimeMillis() - requestTime;
    }

    @Override
    public void initAdView() {
        interstitial = new InterstitialAd(activity, adId);
        interstitial.setListener(new InterstitialAd.Listener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The network and format are recorded on load so the helper's later reports can
                // name them.
                adNetwork = NETWORK;
                adFormat = FORMAT;
                // Priority 0 and confidence 1.0 are fixed; the latency is the time since the
                // request.
                adListener.onLoaded(ad.getAdUnitId(), NETWORK, sinceRequest(), FORMAT, "fullscreen", "default", 0,
                        System.currentTimeMillis(), "load", 1.0);
            }

            @Override
            public void onAdLoadFailed(InterstitialAd ad, int code, String error) {
                // The SDK code is kept in errorCode before the listener runs, so handlers can read
                // it.
                errorCode = code;
                adListener.onLoadFailed(ad.getAdUnitId(), NETWORK, error, FORMAT, sinceRequest());
            }

            @Override
            public void onAdDisplayed(InterstitialAd ad) {
                adListener.onDisplayed(ad.getAdUnitId(), NETWORK, FORMAT, "default", "fullscreen", 0,
                        System.currentTimeMillis(), "show", 1.0);
            }

            @Override
            public void onAdClicked(InterstitialAd ad) {
                adListener.onClicked(ad.getAdUnitId(), NETWORK, FORMAT, "", FORMAT, 0, CURRENCY, 0);
            }

            @Override
            public void onAdHidden(InterstitialAd ad) {
                // duration is the time since the last show and elapsed is the time since the last
                // load request; impression is always 1.
                adListener.onClosed(ad.getAdUnitId(), NETWORK, FORMAT, "", showPlacement, 1,
                        System.currentTimeMillis() - lastShowTime, "after_show", 0, sinceRequest());
            }

            @Override
            public void onAdDisplayFailed(InterstitialAd ad, int code, String error) {
                errorCode = code;
                // Revenue is reported as 0 in USD, with FORMAT as both the ad type and the format.
                adListener.onDisplayFailed(ad.getAdUnitId(), error, NETWORK, FORMAT, "", FORMAT, 0, CURRENCY,
                        sinceRequest());
            }
        });
    }

    @Override
    public void loadAdWithRetry(String key, boolean shouldRetry) {
        // The shared InterstitialAdHelper step runs first, then the SDK is asked to load.
        super.loadAdWithRetry(key, shouldRetry);
        interstitial.load();
    }

    @Override
    public void showAd(String aKey) {
        // Likewise, the shared show step runs before the SDK shows over the helper's activity.
        super.showAd(aKey);
        interstitial.show(activity);
    }
}

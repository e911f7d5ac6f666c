/*
 * The interstitial helper that getInstance caches per ad id when Google Play services are on the
 * device. It loads and shows as FallbackAdHelper does; InterstitialAdHelper.retryLoadOnFailure
 * puts no cap of six attempts on it.
 */
package app.ads.core;

import android.app.Activity;

public class DirectInterstitialHelper extends FallbackAdHelper {
    public DirectInterstitialHelper(Activity activity, String adId) {
        super(activity, adId);
    }
}

/*
 * Manages one interstitial ad's lifecycle: it loads with restriction checks and backoff retries,
 * shows with a watchdog timer, and relays ad SDK callbacks to an app AdCallback while reporting
 * each event to AdAnalytics. getInstance returns a new FallbackAdHelper when the services check
 * returns non-zero, and otherwise one cached DirectInterstitialHelper per ad id. The
 * InterstitialAdListener built in the constructor is the single path by which SDK events update
 * state inherited from BaseAdHelper (adStatus, displayed, lastAdKey, retryAttempt) and the load
 * and retry flags declared here. Callers are expected to call setListener, then loadAd, then
 * showAd.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.ads.analytics.AdAnalytics;
import app.ads.core.ActivityCloser;
import app.ads.core.AdHelper;
import app.ads.core.AdHelperUtils;
import app.ads.core.AdLogger;
import app.ads.core.AdRestrictionManager;
import app.ads.core.BaseAdHelper;
import app.ads.core.DirectInterstitialHelper;
import app.ads.core.FallbackAdHelper;
import app.ads.core.InterstitialAdListener;
import app.ads.services.ServicesAvailability;
import app.ads.util.NetworkUtils;

import com.adsdk.android.ads.FullScreenAdHelperActivity;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses must supply initAdView, which loadAdWithRetry runs on a fresh load when fallback is
 * enabled.
 */
public abstract class InterstitialAdHelper extends BaseAdHelper implements AdHelper {

    private static final String TAG = "OxInterstitialAdHelper";
    private static final String AD_FORMAT_INTERSTITIAL = "interstitial";

    /**
     * Static and keyed by ad id; getInstance replaces a helper whose activity has finished. Only
     * the services-available branch of getInstance writes to it, so fallback helpers are never
     * reused.
     */
    private static final HashMap<String, InterstitialAdHelper> helperCache = new HashMap<>(1);

    /**
     * When null, every SDK event is recorded only as an analytics fallback event with the reason
     * "listener is null".
     */
    private AdCallback listener;
    protected InterstitialAdListener adListener;

    /**
     * Both handlers bind to the Looper of the thread that constructs the helper. loadAd clears
     * this one, and cancelDisplayCheck clears the other.
     */
    private final Handler retryHandler = new Handler();
    protected Handler displayCheckHandler = new Handler();

    protected boolean reloadEnabled;
    protected boolean closeReloadEnabled;
    /**
     * Set by retryLoadOnFailure and cleared only by loadAd. While true, onLoadFailed does not
     * notify the listener.
     */
    protected boolean retrying = false;
    /**
     * Read only by onDisplayFailed in this class. loadAd resets it to false.
     */
    protected boolean ignoreCallbacks = false;
    /**
     * Makes sure onLoaded or onLoadFailed notifies the listener at most once per fresh load. Only
     * a non-retry loadAdWithRetry resets it.
     */
    protected boolean loadHandled = false;

    public static InterstitialAdHelper getInstance(Activity activity, String adId) {
        InterstitialAdHelper helper;
        // A non-zero availability result always builds a new fallback helper, so no state is
        // shared between calls on that path.
        if(ServicesAvailability.getInstance().checkAvailability(activity)!=0){
            helper = new FallbackAdHelper(activity, adId);
        }else{
            // One cached helper per ad id when services are available
            helper = helperCache.get(adId);
            // A cached helper keeps the activity it was first built with, so once that activity
            // is finishing or destroyed a new helper for the given activity replaces it.
            if(helper == null || helper.activity.isFinishing() || helper.activity.isDestroyed()) {
                helper = new DirectInterstitialHelper(activity, adId);
                helperCache.put(adId, helper);
            }
        }
        return helper;
    }

    public InterstitialAdHelper(Activity mainActivity, String key) {
        super(mainActivity, key);
        // The remote flags are read once here, and reloadRemoteConfig reads them again later.
        reloadEnabled = isRemoteReloadEnabled("interstitial");
        closeReloadEnabled = isRemoteCloseReloadEnabled("interstitial");
        AdLogger.log(TAG, "mReload : " + reloadEnabled);

        adListener = new InterstitialAdListener() {

            @Override
            public void onDisplayFailed(final String adUnitId, final String errorInfo,
                                        final String network, final String adType,
                                        final String adValue, final String format,
                                        final int revenue, final String currency,
                                        final long latency) {
                AdLogger.log(TAG, "Ad display failed for " + adUnitId+", error info: "+errorInfo);
                // Cancels the watchdog so it cannot force-close the screen after this failure has
                // already been reported.
                resetDisplayState();
                if (listener != null && !ignoreCallbacks) {
                    AdAnalytics.trackShowFailed(AD_FORMAT_INTERSTITIAL, getAdId(),
                            network, adType, adValue, format,
                            revenue, currency, errorInfo, latency, loadedTime);
                    listener.onShowFailed(adUnits.toString(), errorInfo);
                } else {
                    AdAnalytics.trackFallbackEvent(AD_FORMAT_INTERSTITIAL,
                            getAdId(), network, "Ad_Show_Failed",
                            "listener is null", loadedTime);
                }
                finishShowFailure();
            }

            @Override
            public void onClicked(final String adUnitId, final String network, final String adType,
                                  final String adValue, final String format,
                                  final int revenue, final String currency, final double value) {
                AdLogger.log(TAG, "Ad clicked for " + adUnitId);
                if (listener != null) {
                    AdAnalytics.trackClicked(AD_FORMAT_INTERSTITIAL, getAdId(),
                            network, adType, adValue, format, revenue, currency, value, loadedTime);
                    listener.onClicked();
                } else {
                    AdAnalytics.trackFallbackEvent(AD_FORMAT_INTERSTITIAL, getAdId(),
                            network, "Ad_Click", "listener is null", loadedTime);
                }
            }

            @Override
            public void onLoadFailed(final String adUnitId, final String network,
                                     final String errorInfo, final String format,
                                     final long latency) {
                AdLogger.log(TAG, "Ad failed to load for " + adUnitId+", error info: "+errorInfo);
                AdLogger.logDebug("onAdLoadFailed mAdStatus = " + adStatus
                        + ", isAllFailed : " + allFailed + ",isReturn : " + loadHandled);
                // Reports only when every unit has failed, no retry is running and this load has
                // not been reported yet. A second failure during the same load therefore reaches
                // only the fallback analytics event.
                if (listener != null && !retrying && allFailed && !loadHandled) {
                    loadHandled = true;
                    adStatus = "Ad load failed";
                    lastAdKey = network;
                    AdAnalytics.trackLoadEvent(AD_FORMAT_INTERSTITIAL, getAdId(), format,
                            errorInfo, latency, loadedTime);
                    listener.onLoadFailed(adUnits.toString(), errorInfo);
                }else if (listener == null) {
                    AdAnalytics.trackFallbackEvent(AD_FORMAT_INTERSTITIAL, getAdId(),
                            format, "Ad_Failed", "listener is null", loadedTime);
                } else {
                    AdAnalytics.trackFallbackEvent(AD_FORMAT_INTERSTITIAL, getAdId(),
                            format, "Ad_Failed", "load status idle", loadedTime);
                }
                // Retrying does not depend on whether the listener was notified. When the retry
                // limit applies, only a failure from lastAdUnitId schedules the next attempt.
                if (allFailed && (!isRetryLimited() || lastAdUnitId.equals(adUnitId))) {
                    AdLogger.log(TAG, "reloadOnLoadFailed");
                    retryLoadOnFailure();
                }
            }

            @Override
            public void onLoaded(final String adUnitId, final String name,
                                 final long latency, final String format,
                                 final String layout, final String variant, final int priority,
                                 final long timestamp, final String method, final double confidence) {
                AdLogger.log(TAG, "Ad loaded for " + adUnitId);
                // Restarts the backoff, so the next failure increments retryAttempt to 1 and waits
                // 2^1 = 2 seconds, provided maxRetryAttempt is at least 1.
                retryAttempt = 0;
                if (!loadHandled) {
                    adStatus = "Ad load success";
                    loadHandled = true;
                    // Clears the failing network, so later show-failure reports no longer carry
                    // it.
                    lastAdKey = "";
                    if (listener != null) {
                        AdAnalytics.trackLoaded(AD_FORMAT_INTERSTITIAL, getAdId(),
                                name, latency, format, layout, variant,
                                priority, timestamp, method, confidence, loadedTime);
                        listener.onLoaded();
                    } else {
                        AdAnalytics.trackFallbackEvent(AD_FORMAT_INTERSTITIAL, getAdId(),
                                name, "Ad_Loaded", "listener is null", loadedTime);
                    }
                }else {
                    AdAnalytics.trackFallbackEvent(AD_FORMAT_INTERSTITIAL, getAdId(),
                            name, "Ad_Loaded", "load status idle", loadedTime);
                }
            }

            @Override
            public void onDisplayed(final String adUnitId, final String name,
                                    final String format, final String variant,
                                    final String layout, final int priority,
                                    final long timestamp, final String method,
                                    final double confidence) {
                AdLogger.log(TAG, "Ad displayed for " + adUnitId);
                // Setting displayed makes any watchdog that is already running a no-op, even
                // before resetDisplayState removes it.
                displayed = true;
                resetDisplayState();
                adStatus = "Ad has already shown";
                lastShowTime = System.currentTimeMillis();
                if (listener != null) {
                    AdAnalytics.trackShown(AD_FORMAT_INTERSTITIAL, getAdId(),
                            name, format, variant, layout, priority,
                            timestamp, method, confidence, loadedTime);
                    listener.onShown();
                } else {
                    AdAnalytics.trackFallbackEvent(AD_FORMAT_INTERSTITIAL, getAdId(),
                            name, "Ad_Show", "listener is null", loadedTime);
                }
            }

            @Override
            public void onClosed(final String adUnitId, final String network,
                                 final String adType, final String details,
                                 final String source, final int impression,
                                 final long duration, final String timing,
                                 final double revenue, final long elapsed) {
                AdLogger.log(TAG, "Ad closed for " + adUnitId);
                resetDisplayState();
                adStatus = "Ad is close";
                if (listener != null) {
                    AdAnalytics.trackClosed(AD_FORMAT_INTERSTITIAL, getAdId(), network,
                            adType, details, source, impression, duration, timing, revenue, elapsed, loadedTime);
                    listener.onClosed();
                } else {
                    AdAnalytics.trackFallbackEvent(AD_FORMAT_INTERSTITIAL, getAdId(), network,
                            "Ad_Close", "listener is null", loadedTime);
                }
                // Runs after the listener has been notified, whether or not a listener is set.
                markInterstitialClosed(AD_FORMAT_INTERSTITIAL);
            }
        };
    }

    public abstract void initAdView();

    @Override
    public void reloadRemoteConfig(){
        // Base config is refreshed first, then the interstitial reload flags are read again.
        super.reloadRemoteConfig();
        this.reloadEnabled = isRemoteReloadEnabled("interstitial");
        this.closeReloadEnabled = isRemoteCloseReloadEnabled("interstitial");
        AdLogger.log(TAG,"OxRemoteConfigHelper Reload : "+this.reloadEnabled+", CloseReload"+this.closeReloadEnabled);
    }

    /**
     * Notifies the listener with adId rather than adUnits. Nothing is sent to analytics when no
     * listener is set.
     */
    public void reportLoadRestricted(){
        if (listener != null) {
            AdAnalytics.trackLoadEvent(AD_FORMAT_INTERSTITIAL, getAdId(), adKey,
                    "Ad Load Restrict", toErrorText(requestTime), loadedTime);
            listener.onLoadFailed(adId, "Ad Load Restrict");
        }
    }
    /**
     * The show failure is always recorded. The extra load event and the listener callback happen
     * only when a listener is set.
     */
    public void reportShowRestricted() {
        AdAnalytics.trackShowFailure(AD_FORMAT_INTERSTITIAL, getAdId(),
                adKey, "Ad Show Restrict", toErrorText(errorCode), isFallbackEnabled(),
                loadedTime, lastAdKey);
        if (listener != null) {
            AdAnalytics.trackLoadEvent(AD_FORMAT_INTERSTITIAL, getAdId(), adKey,
                    "Ad Show Restrict", toErrorText(requestTime), loadedTime);
            listener.onShowFailed(adId, "Ad Show Restrict");
        }
    }

    private void resetDisplayState() {
        // Re-registers the tracker through AdHelperUtils, then cancels the watchdog. Every display
        // outcome runs this.
        initTracker();
        cancelDisplayCheck();
    }

    private void cancelDisplayCheck(){
        // The null token removes every pending runnable on this handler, and in this class only
        // the watchdog posts to it.
        displayCheckHandler.removeCallbacksAndMessages(null);
        AdLogger.log(TAG,"cancel ads display check timer.");
    }

    // Force-closes the ad screen if no display callback arrives in time
    private void scheduleDisplayCheck(){
        // Each showAd cancels the previous watchdog and starts a new 10-second one, so only the
        // latest show is watched.
        cancelDisplayCheck();
        long delayMillis = 10000L;
        AdLogger.log(TAG, "Check if ads are black or white after " + delayMillis + " ms");
        displayCheckHandler.postDelayed(() -> {
            AdLogger.log(TAG, "mDisplayCalled: " + displayed);
            // displayed is reset to false by loadAd and set to true only by onDisplayed, so this
            // fires when no display callback has arrived since the last load.
            if (!displayed && activity!=null) {
                Intent intent = new Intent(activity, FullScreenAdHelperActivity.class);
                // CLEAR_TOP together with is_finish=true targets any existing
                // FullScreenAdHelperActivity instance, clearing the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("is_finish", true);
                safeStartActivity(activity, intent);
                String errorMsg = "Ads black screen or white screen, forced to close.";
                AdLogger.log(TAG, "Ad display failed for " + adId+", error info: "+errorMsg);
                // Unlike onDisplayFailed, this path calls the listener directly, sends nothing to
                // analytics and leaves the display state unchanged.
                if(listener != null){
                    listener.onShowFailed(adId, errorMsg);
                }
                ActivityCloser.close(activity);
            }
        }, delayMillis);
    }

    @Override
    public void loadAdWithRetry(String key, boolean shouldRetry) {
        AdLogger.log(TAG, "Loading ad for " + adId);
        loadKey  = key;
        // Both timestamps get the same instant, so every later analytics call measures from this
        // request.
        requestTime = System.currentTimeMillis();
        loadedTime = System.currentTimeMillis();
        // The analytics call receives the previous adStatus, before this line overwrites it with
        // "Ad is loading".
        AdAnalytics.trackLoadRequest(AD_FORMAT_INTERSTITIAL, getAdId(), key, placement, loadedTime, adStatus, shouldRetry);
        adStatus = "Ad is loading";
        // Retries keep loadHandled as it is. Once a result has been reported for this load, later
        // outcomes from retries go only to fallback analytics.
        if(!shouldRetry) {
            loadHandled = false;
            if(isFallbackEnabled()) {
                initAdView();
            }
        }
    }

    public void reportShowFailed(String adKey, String errorMsg){
        // The message is rewritten through getFallbackMessage only when fallback is disabled.
        if(!isFallbackEnabled()){
            errorMsg = getFallbackMessage(errorMsg);
        }
        AdAnalytics.trackShowFailure(AD_FORMAT_INTERSTITIAL, getAdId(), adKey,
                errorMsg, toErrorText(errorCode), isFallbackEnabled(),
                loadedTime, lastAdKey);
    }

    private boolean hasRetryAttemptCap() {
        // True for every subclass except DirectInterstitialHelper, FallbackAdHelper included.
        return !(this instanceof DirectInterstitialHelper);
    }

    public void loadAdDefault() {
        // Passes a null key to loadAd.
        loadAd(null);
    }

    public void initTracker(){
        registerHelper(activity, TAG);
    }

    public void registerHelper(Context context, String tag){
        AdHelperUtils.register(this, context, tag);
    }

    // Retries with exponential backoff while reload is enabled and the network is up
    public void retryLoadOnFailure() {
        // Network availability is queried twice, once for this log and again in the guard below.
        AdLogger.logDebug("reloadOnLoadFailed isNetworkAvailable : " + NetworkUtils.isNetworkAvailable(activity));
        // Returning here leaves retrying and retryAttempt unchanged, so an offline failure
        // schedules nothing.
        if (!isReloadEnabled() || !NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        retrying = true;
        retryAttempt++;
        // For helpers other than DirectInterstitialHelper, retries stop once attempt 7 is reached.
        // retrying stays true until the next loadAd. DirectInterstitialHelper has no cap here.
        if (retryAttempt > 6 && hasRetryAttemptCap()) {
            return;
        }
        AdLogger.log(TAG, "mMaxRetryAttempt : " + maxRetryAttempt + ", mRetryAttempt : " + retryAttempt);
        // The exponent is capped at maxRetryAttempt. For example, with maxRetryAttempt 5, attempt
        // 3 waits 2^3 = 8000 ms, while attempts 5 and 6 both wait 2^5 = 32000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(maxRetryAttempt, retryAttempt)));
        AdLogger.log(TAG, "delayMillis : " + delayMillis);
        // The retry uses the adKey field with shouldRetry true, so loadHandled is kept and
        // initAdView is not called.
        retryHandler.postDelayed(() -> loadAdWithRetry(adKey, true), delayMillis);
    }

    public void setListener(AdCallback callback) {
        // Can be replaced or set to null at any time. Every callback reads the current value when
        // it runs.
        this.listener = callback;
    }

    public void setReloadEnabled(boolean enable) {
        this.reloadEnabled = enable;
    }

    @Override
    public void loadAd(String key) {
        AdLogger.log(TAG, "Loading ad for " + adId);
        // Removes any pending backoff retry, so a stale retry cannot follow this new load.
        retryHandler.removeCallbacksAndMessages(null);
        if(AdRestrictionManager.getInstance().isRestricted(AD_FORMAT_INTERSTITIAL)){
            AdLogger.log(TAG, "Load ad Restrict " + adId);
            // When loading is restricted, the flags stay as they were and the base load never
            // runs.
            reportLoadRestricted();
            return;
        }
        // Clearing these flags lets the next load result and display callback be reported again.
        retrying = false;
        ignoreCallbacks = false;
        displayed = false;
        super.loadAd(key);
    }

    @Override
    public boolean isReloadEnabled(){
        return reloadEnabled;
    }

    @Override
    public boolean isCloseReloadEnabled(){
        return closeReloadEnabled;
    }

    /**
     * Arms the watchdog before recording the request, so a show that never produces a display or
     * failure callback is force-closed after 10 seconds.
     */
    public void showAd(String aKey) {
        AdLogger.log(TAG, "show ad");
        registerShowTracker();
        scheduleDisplayCheck();
        showPlacement = aKey;
        AdAnalytics.trackShowRequest(AD_FORMAT_INTERSTITIAL, getAdId(), aKey, adNetwork,
                adFormat, loadedTime, adId);
    }

    public void registerShowTracker(){
        trackShowEvent(activity, TAG);
    }


    public void trackShowEvent(Context context, String tag){
        AdHelperUtils.trackShow(this, context, tag);
    }

    @Override
    public void onAdNotReady(String adKey, String errorMsg) {
        // Only the exact text "Ad Not Ready" is rewritten. Any other message is passed on
        // unchanged to analytics and to the base class.
        if("Ad Not Ready".equals(errorMsg)){
            errorMsg = getFallbackMessage(errorMsg);
        }
        AdAnalytics.trackShowFailure(AD_FORMAT_INTERSTITIAL, getAdId(), adKey,
                errorMsg, toErrorText(errorCode), isFallbackEnabled(),
                loadedTime, lastAdKey);
        super.onAdNotReady(adKey, errorMsg);
    }

    /**
     * A null intent is ignored, while the activity must be non-null, which the watchdog checks
     * before calling. A fixed debug line is logged before the null check.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}

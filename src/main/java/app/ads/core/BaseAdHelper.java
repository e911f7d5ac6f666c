/*
 * The state and rules that the ad helpers share: the ad unit, the status that the SDK events
 * update, and the flags and retry cap read through OxRemoteConfig. Each default keeps ads working
 * when nothing was fetched; res/xml/remote_config_defaults.xml lists the same keys and defaults.
 */
package app.ads.core;

import android.app.Activity;

import com.prilaren.ad.config.IRemoteConfig;
import com.prilaren.ad.config.OxRemoteConfig;

import java.util.Collections;
import java.util.List;

public abstract class BaseAdHelper {
    private static final String TAG = "BaseAdHelper";

    protected final Activity activity;
    protected final String adId;
    /** The ad units one load tries. There is one, so its failure is the failure of all. */
    protected final List<String> adUnits;
    protected final String lastAdUnitId;
    protected final boolean allFailed = true;

    protected String adKey;
    protected String loadKey;
    protected String placement;
    protected String showPlacement;
    protected String adNetwork = "";
    protected String adFormat = "";
    protected String adStatus = "Ad is idle";
    protected String lastAdKey = "";
    protected boolean displayed;
    protected int retryAttempt;
    protected int maxRetryAttempt;
    protected int errorCode;
    protected long requestTime;
    protected long loadedTime;
    protected long lastShowTime;
    private boolean retryLimited;

    public BaseAdHelper(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
        adUnits = Collections.singletonList(adId);
        lastAdUnitId = adId;
        readRemoteConfig();
    }

    private static IRemoteConfig remoteConfig() {
        return OxRemoteConfig.getInstance().defaultRemoteConfig();
    }

    private void readRemoteConfig() {
        maxRetryAttempt = remoteConfig().getInt("ad_max_retry_attempt", 6);
        retryLimited = remoteConfig().getBool("ad_retry_limited", false);
    }

    public void reloadRemoteConfig() {
        readRemoteConfig();
    }

    public String getAdId() {
        return adId;
    }

    protected boolean isRemoteReloadEnabled(String format) {
        return remoteConfig().getBool(format + "_reload_enabled", true);
    }

    protected boolean isRemoteCloseReloadEnabled(String format) {
        return remoteConfig().getBool(format + "_close_reload_enabled", true);
    }

    public boolean isFallbackEnabled() {
        return remoteConfig().getBool("ad_fallback_enabled", false);
    }

    protected boolean isRetryLimited() {
        return retryLimited;
    }

    public abstract boolean isReloadEnabled();

    public abstract boolean isCloseReloadEnabled();

    public abstract void loadAdWithRetry(String key, boolean shouldRetry);

    public void loadAd(String key) {
        adKey = key;
        loadAdWithRetry(key, false);
    }

    /** A show found no ad ready: a new load starts. */
    public void onAdNotReady(String adKey, String errorMsg) {
        AdLogger.log(TAG, "Ad not ready for " + adId + ": " + errorMsg);
        loadAd(adKey);
    }

    /** A failed show used up the ad: the next one loads when reload is enabled. */
    protected void finishShowFailure() {
        adStatus = "Ad show failed";
        if (isReloadEnabled()) {
            loadAd(adKey);
        }
    }

    /** A closed ad is used up: the next one loads when reload on close is enabled. */
    protected void markInterstitialClosed(String format) {
        AdLogger.log(TAG, format + " closed for " + adId);
        if (isCloseReloadEnabled()) {
            loadAd(adKey);
        }
    }

    protected String getFallbackMessage(String errorMsg) {
        return errorMsg + " (" + adStatus + ")";
    }

    protected String toErrorText(long code) {
        return String.valueOf(code);
    }
}

/*
 * Stand-in for the ad SDK's interstitial (the ad network is not here). A load made while the
 * device is offline fails, any other succeeds; a show starts the ad screen,
 * FullScreenAdHelperActivity, which reports displayed, clicked and closed; a show before a load
 * has succeeded reports display failed. Every result reaches the listener from the main thread's
 * queue, as the SDK's callbacks do.
 */
package com.adsdk.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final int ERROR_NO_NETWORK = 1;
    public static final int ERROR_NOT_READY = 2;

    public interface Listener {
        void onAdLoaded(InterstitialAd ad);

        void onAdLoadFailed(InterstitialAd ad, int code, String error);

        void onAdDisplayed(InterstitialAd ad);

        void onAdClicked(InterstitialAd ad);

        void onAdHidden(InterstitialAd ad);

        void onAdDisplayFailed(InterstitialAd ad, int code, String error);
    }

    /** The ad whose screen is being shown; FullScreenAdHelperActivity reports for it. */
    static InterstitialAd showing;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;
    private Listener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adUnitId) {
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        handler.post(() -> {
            if (!online) {
                listener.onAdLoadFailed(this, ERROR_NO_NETWORK, "No network connection");
                return;
            }
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            handler.post(() -> listener.onAdDisplayFailed(this, ERROR_NOT_READY, "Ad is not ready"));
            return;
        }
        ready = false;
        showing = this;
        activity.startActivity(new Intent(activity, FullScreenAdHelperActivity.class));
    }

    void displayed() {
        handler.post(() -> listener.onAdDisplayed(this));
    }

    void clicked() {
        handler.post(() -> listener.onAdClicked(this));
    }

    void hidden() {
        handler.post(() -> listener.onAdHidden(this));
    }
}

/*
 * The game's ad provider: it builds the interstitial helper for the max_interstitial ad unit and
 * starts its first load.
 */
package com.ttzgame.ad;

import android.app.Activity;

import ads.AdUnitConfig;

import app.ads.interstitial.InterstitialAdHelper;

public class AdProvider {
    private final InterstitialAdHelper interstitial;

    public AdProvider(Activity activity, AdUnitConfig config) {
        interstitial = InterstitialAdHelper.getInstance(activity, config.getAdUnitId("max_interstitial"));
        interstitial.loadAdDefault();
    }
}

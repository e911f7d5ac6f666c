/*
 * Application startup that runs the SafeDK hooks before the base onCreate. It then configures an
 * enabled, non-sandbox tracker without debug logging and stores it in the inherited tracker field.
 */
package com.welsalin.diffs;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import game.GameApplication;

import tracking.TrackerConfig;
import tracking.TrackerFactory;

public class GameApp extends GameApplication {
    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/welsalin/diffs/GameApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        TrackerConfig config = new TrackerConfig();
        config.appToken = "YOUR_APP_TOKEN";
        config.debugLog = false;
        config.sandbox = false;
        config.enabled = true;
        tracker = TrackerFactory.create(this, config, null);
    }
}

/*
 * Stand-in for the game engine's host activity (the cocos2d-x based engine is not here). It keeps
 * what the app hands it and logs what the engine does with it. Its engine is this stand-in, so its
 * native libraries count as loaded.
 */
package com.ttzgame.sugar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ttzgame.ad.AdProvider;

import modules.GameModule;

public abstract class SugarActivity extends Activity {
    private static final String TAG = "SugarActivity";
    protected boolean nativeLibrariesLoaded = true;
    private final SparseArray<GameModule> modules = new SparseArray<>();
    private AdProvider adProvider;
    private boolean captureSceneOnPause;

    protected void setRemoteConfigDefaults(int resourceId) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaultsAsync(this, resourceId);
        config.fetchAndActivate();
    }

    protected void handleIntent(Intent intent) {
        StringBuilder extras = new StringBuilder();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                extras.append(' ').append(key).append('=').append(bundle.get(key));
            }
        }
        Log.i(TAG, "intent data=" + intent.getData() + " extras:" + extras);
    }

    protected void addModule(int id, GameModule module) {
        modules.put(id, module);
        Log.i(TAG, "module " + id + ": " + module.getClass().getName());
    }

    protected void setAdProvider(AdProvider provider) {
        adProvider = provider;
        Log.i(TAG, "ad provider set");
    }

    protected void setEnableCaptureSceneOnPause(boolean enable) {
        captureSceneOnPause = enable;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureSceneOnPause) {
            Log.i(TAG, "scene captured");
        }
    }

    public abstract String getVersionCode();

    public abstract String getVersionName();

    public abstract String getWebClientId();

    public abstract void cancelLocalNotification(int type);

    public abstract void scheduleLocalNotification(int type, int delay, String subject, String content, boolean aggressive);
}

/*
 * Lazily created, process-wide holder that maps a provider enum to an IRemoteConfig. The Firebase
 * provider gets a fresh OxFirebaseRemoteConfig on every call.
 */
package com.prilaren.ad.config;

import adconfig.RemoteConfigProvider;

public class OxRemoteConfig {

    private static OxRemoteConfig instance;

    public static synchronized OxRemoteConfig getInstance() {
        if (instance == null) {
            instance = new OxRemoteConfig();
        }
        return instance;
    }

    public IRemoteConfig defaultRemoteConfig() {
        return getRemoteConfig(RemoteConfigProvider.Firebase);
    }

    public IRemoteConfig getRemoteConfig(RemoteConfigProvider provider) {
        switch (provider) {
            case Firebase:
                return new OxFirebaseRemoteConfig();
        }
        // Any other provider yields null, so callers must check the result.
        return null;
    }
}

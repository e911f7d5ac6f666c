/*
 * Reads typed values from the Firebase Remote Config singleton for IRemoteConfig. It returns the
 * caller's default unless the value actually came from a remote fetch. Each getter looks the key
 * up, checks where the value came from, then converts it. Any exception during lookup or
 * conversion also yields the default.
 */
package com.prilaren.ad.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import remoteconfig.RemoteConfigValue;

public class OxFirebaseRemoteConfig implements IRemoteConfig {

    @Override
    public boolean getBool(String name, boolean defValue) {
        try {
            RemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(name);
            // Values served from in-app defaults or the static fallback count as absent, so only
            // fetched values override defValue.
            if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                return defValue;
            }
            return value.asBoolean();
        } catch (Exception ignored) {
            return defValue;
        }
    }

    @Override
    public int getInt(String key, int defValue) {
        try {
            RemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(key);
            if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                return defValue;
            }
            // The long is narrowed to int, keeping only the low 32 bits: a remote 4294967297 comes
            // back as 1.
            return (int) value.asLong();
        } catch (Exception ignored) {
            return defValue;
        }
    }

    @Override
    public double getDouble(String key, double defValue) {
        try {
            RemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(key);
            if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                return defValue;
            }
            return value.asDouble();
        } catch (Exception ignored) {
            return defValue;
        }
    }

    @Override
    public String getString(String key, String defValue) {
        try {
            RemoteConfigValue value = FirebaseRemoteConfig.getInstance().getValue(key);
            if (value.getSource() != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
                return defValue;
            }
            return value.asString();
        } catch (Exception ignored) {
            return defValue;
        }
    }
}

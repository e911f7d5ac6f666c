/*
 * Typed reads of remote config values, each falling back to the caller's default.
 */
package com.prilaren.ad.config;

public interface IRemoteConfig {
    boolean getBool(String name, boolean defValue);

    int getInt(String key, int defValue);

    double getDouble(String key, double defValue);

    String getString(String key, String defValue);
}

/*
 * Tells whether loading a format is restricted, as remote config says under
 * <format>_load_restricted; nothing fetched means not restricted.
 */
package app.ads.core;

import com.prilaren.ad.config.OxRemoteConfig;

public class AdRestrictionManager {
    private static AdRestrictionManager instance;

    public static synchronized AdRestrictionManager getInstance() {
        if (instance == null) {
            instance = new AdRestrictionManager();
        }
        return instance;
    }

    public boolean isRestricted(String format) {
        return OxRemoteConfig.getInstance().defaultRemoteConfig().getBool(format + "_load_restricted", false);
    }
}

/*
 * Bookkeeping the ad helpers share: it logs which screen a helper is registered on and which
 * screen each show request comes from.
 */
package app.ads.core;

import android.content.Context;

public final class AdHelperUtils {
    private AdHelperUtils() {
    }

    public static void register(AdHelper helper, Context context, String tag) {
        AdLogger.log(tag, "registered " + helper.getAdId() + " on " + context.getClass().getSimpleName());
    }

    public static void trackShow(AdHelper helper, Context context, String tag) {
        AdLogger.log(tag, "show " + helper.getAdId() + " requested on " + context.getClass().getSimpleName());
    }
}

/*
 * Brings the game's activity back to the front over a stuck ad screen. It never finishes the
 * activity.
 */
package app.ads.core;

import android.app.Activity;
import android.content.Intent;

public final class ActivityCloser {
    private ActivityCloser() {
    }

    public static void close(Activity activity) {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}

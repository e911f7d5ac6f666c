/*
 * Stand-in for the attribution tracker's entry point: it starts a Tracker for a configuration.
 */
package tracking;

import android.content.Context;

public class TrackerFactory {
    public static Tracker create(Context context, TrackerConfig config, Object listener) {
        return new Tracker(config);
    }
}

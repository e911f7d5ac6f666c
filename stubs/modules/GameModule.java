/*
 * Stand-in for the engine module that carries the game's own calls; the engine is not here, so it
 * only keeps the activity it serves.
 */
package modules;

import android.app.Activity;

public class GameModule {
    private final Activity activity;

    public GameModule(Activity activity) {
        this.activity = activity;
    }
}

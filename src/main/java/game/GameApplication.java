/*
 * The Application base of the game: it keeps the running instance and the tracker that the
 * subclass makes, and creates the notification channel whose id is the string
 * notification_channel_urgent, which the local and push notifications are posted to.
 */
package game;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.spot.find.differences.brain.puzzle.R;

import tracking.Tracker;

public class GameApplication extends Application {
    private static GameApplication instance;

    protected Tracker tracker;

    public static GameApplication getInstance() {
        return instance;
    }

    public Tracker getTracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = getString(R.string.notification_channel_urgent);
            NotificationChannel channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}

/*
 * Short-lived service that turns a scheduled ACTION_NOTIFICATION intent into a posted notification
 * and then stops itself. The extra_type extra picks the style: 0 gives a plain notification, 1
 * gives a maximum-priority one with a full-screen intent to FullScreenPushActivity, and any other
 * value posts nothing. Both styles open MainActivity on tap and are posted under id 0, so a newer
 * notification replaces the one before.
 */
package com.welsalin.diffs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.fyber.fairbid.sdk.R;

public class GameService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a different action skips posting but still falls through to stopSelf.
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_NOTIFICATION".equals(action)) {
                String title = intent.getStringExtra("extra_title");
                String content = intent.getStringExtra("extra_content");
                int type = intent.getIntExtra("extra_type", 0);
                if (type == 0) {
                    showBasicNotification(title, content);
                } else if (type == 1) {
                    showFullScreenNotification(title, content);
                }
            }
        }
        // The service stops right away, and START_NOT_STICKY means the system does not recreate it
        // after it is killed; each delivered intent starts it anew.
        stopSelf();
        return START_NOT_STICKY;
    }

    private void showFullScreenNotification(CharSequence subject, CharSequence content) {
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // The same launcher intent, with no data and request code 0, is used here, in
        // showBasicNotification and in NotificationHelper.showNotification, so FLAG_UPDATE_CURRENT
        // keeps reusing one PendingIntent.
        Intent intentNotification = new Intent(this, MainActivity.class);
        intentNotification.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intentNotification,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent fullscreenIntent = new Intent(this, FullScreenPushActivity.class);
        // Title and content are copied onto the full-screen intent so the activity it opens
        // receives them as extras.
        fullscreenIntent.putExtra("extra_title", subject);
        fullscreenIntent.putExtra("extra_content", content);
        fullscreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent fiPending = PendingIntent.getActivity(this, 0, fullscreenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The channel id comes from the notification_channel_urgent string; on Android 8 and
        // later, a channel with that id must already exist for the notification to appear.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                getString(com.spot.find.differences.brain.puzzle.R.string.notification_channel_urgent));
        Notification notification = builder.setSmallIcon(R.drawable.ic_notify)
                .setContentTitle(subject)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setFullScreenIntent(fiPending, true)
                .setContentIntent(pi)
                .build();
        nm.notify(0, notification);
    }

    private void showBasicNotification(CharSequence subject, CharSequence content) {
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Intent intentNotification = new Intent(this, MainActivity.class);
        intentNotification.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intentNotification,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String id = getString(com.spot.find.differences.brain.puzzle.R.string.notification_channel_urgent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id);
        Notification notification = builder.setSmallIcon(R.drawable.ic_notify)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                .setColor(0xFF2F86FD)
                .setContentTitle(subject)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .build();
        nm.notify(0, notification);
    }
}

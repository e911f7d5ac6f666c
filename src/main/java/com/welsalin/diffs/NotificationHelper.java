/*
 * Static builders for the notifications shown by MessageService. showNotification posts a
 * maximum-priority notification with a full-screen intent, in the same style as GameService's
 * full-screen one. showDeepLinkNotification forwards the push's URI and extras to MainActivity.
 * Both post under id 0, so each replaces the notification currently shown.
 */
package com.welsalin.diffs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.fyber.fairbid.sdk.R;

public abstract class NotificationHelper {
    static void showNotification(Context context, CharSequence subject, CharSequence content) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Intent intentNotification = new Intent(context, MainActivity.class);
        intentNotification.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 with FLAG_UPDATE_CURRENT updates any earlier PendingIntent for the same
        // intent instead of creating another; FLAG_IMMUTABLE stops the receiver from altering it.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intentNotification,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The full-screen intent carries the title and content as extras for
        // FullScreenPushActivity.
        Intent fullscreenIntent = new Intent(context, FullScreenPushActivity.class);
        fullscreenIntent.putExtra("extra_title", subject);
        fullscreenIntent.putExtra("extra_content", content);
        fullscreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent fiPending = PendingIntent.getActivity(context, 0, fullscreenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                context.getString(com.spot.find.differences.brain.puzzle.R.string.notification_channel_urgent));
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

    static void showDeepLinkNotification(Context context, CharSequence subject, CharSequence content, Uri uri, Bundle extras) {
        Intent intentNotification = new Intent(context, MainActivity.class);
        // Setting data makes this PendingIntent distinct from those for other URIs, while extras
        // do not. Two pushes with the same URI, or with none, share one PendingIntent, and the
        // later push overwrites its extras.
        if (uri != null) {
            intentNotification.setData(uri);
        }
        if (extras != null) {
            intentNotification.putExtras(extras);
        }
        intentNotification.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intentNotification,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String id = context.getString(com.spot.find.differences.brain.puzzle.R.string.notification_channel_urgent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, id)
                .setSmallIcon(R.drawable.ic_notify)
                .setColor(0xFFCB7111)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                .setContentTitle(subject)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pi);
        // The manager is looked up only after the notification is built, so a missing manager just
        // skips posting.
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        nm.notify(0, builder.build());
    }
}

/*
 * Receives Firebase Cloud Messaging pushes, shows them through NotificationHelper, and hands new
 * push tokens to the app's tracker. A message with a notification payload becomes a deep-link
 * notification, with its data map passed as intent extras. A data-only message needs a title or
 * body key.
 */
package com.welsalin.diffs;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import game.GameApplication;

import tracking.Tracker;

public class MessageService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            CharSequence subject = notification.getTitle();
            CharSequence content = notification.getBody();
            Uri uri = notification.getLink();
            Map<String, String> data = message.getData();
            Bundle extras = null;
            // Extras stay null for an empty data map, so nothing is added to the launch intent.
            if (!data.isEmpty()) {
                extras = new Bundle();
                for (String key : data.keySet()) {
                    extras.putString(key, data.get(key));
                }
            }
            NotificationHelper.showDeepLinkNotification(this, subject, content, uri, extras);
            return;
        }
        // Handle data-only push messages
        Map<String, String> data = message.getData();
        if (data.isEmpty()) {
            return;
        }
        try {
            String subject = data.get("title");
            if (subject == null) {
                subject = "";
            }
            String content = data.get("body");
            if (content == null) {
                content = "";
            }
            // Missing keys become empty strings, so a message is dropped only when both title and
            // body are absent or empty.
            if (subject.isEmpty() && content.isEmpty()) {
                Log.e("MessageService", "Invalid push message!");
                return;
            }
            NotificationHelper.showNotification(this, subject, content);
        } catch (Exception e) {
            Log.e("MessageService", e.toString());
        }
    }

    @Override
    public void onNewToken(String token) {
        Tracker sdk = GameApplication.getInstance().getTracker();
        // Without a tracker, the token is dropped.
        if (sdk != null) {
            sdk.setPushToken(token);
        }
    }
}

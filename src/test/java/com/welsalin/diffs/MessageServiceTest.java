/*
 * Robolectric tests for MessageService, the push receiver. Each test builds a RemoteMessage from
 * key/value pairs and calls onMessageReceived or onNewToken directly. It then checks the
 * notification held by the NotificationManager shadow, or the log. The keys prefixed "gcm.n." form
 * the Firebase notification part of a push, and all other keys are data.
 */
package com.welsalin.diffs;

import static com.welsalin.diffs.AppTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import game.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes with a notification payload, data-only pushes, new push tokens. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own created
     * service.
     */
    private final MessageService service = Robolectric.buildService(MessageService.class).create().get();

    /**
     * Takes alternating keys and values: ("body", "Only a body") gives a bundle with one entry. An
     * odd count throws ArrayIndexOutOfBoundsException when reading keyValues[i + 1].
     */
    private static RemoteMessage message(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * Returns the notification posted with id 0 and no tag, or null when none was posted. The
     * tests therefore expect the service to post under id 0.
     */
    private Notification posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void notificationPushOpensMainWithLinkAndData() {
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Gift", "gcm.n.body", "Open it",
                "gcm.n.link", "diffs://gift/5", "coins", "50"));
        Notification notification = posted();
        assertEquals("Gift", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Open it", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent unwraps the PendingIntent, so the test can check where a tap leads and
        // what it carries.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, MainActivity.class), tap.getComponent());
        assertEquals("diffs://gift/5", tap.getDataString());
        // A data key such as coins must travel as an extra of the tap intent, alongside the link
        // as its data.
        assertEquals("50", tap.getStringExtra("coins"));
    }

    @Test
    public void dataOnlyPushPostsFullScreenStyle() {
        service.onMessageReceived(message("body", "Only a body"));
        Notification notification = posted();
        assertEquals("Only a body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A push with no gcm.n. keys is shown from its data keys and is expected to carry a
        // full-screen intent.
        assertNotNull(notification.fullScreenIntent);
    }

    @Test
    public void dataOnlyPushWithoutTitleOrBodyIsDropped() {
        // An empty title and a missing body must post nothing and log a warning.
        service.onMessageReceived(message("title", "", "level", "3"));
        assertNull(posted());
        assertTrue(logged("MessageService", "Invalid push message!"));
    }

    @Test
    public void newTokenReachesTrackerAndIsDroppedWithoutOne() throws Exception {
        service.onNewToken("token-1");
        assertTrue(logged("Tracker", "push token token-1"));
        // The tracker field is private, so reflection sets it to null on the singleton to test a
        // token arriving while no tracker exists.
        java.lang.reflect.Field tracker = GameApplication.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        tracker.set(GameApplication.getInstance(), null);
        service.onNewToken("token-2");
        // "token-2" differs from "token-1", so only a log of the second token could match.
        assertFalse(logged("Tracker", "token-2"));
    }
}

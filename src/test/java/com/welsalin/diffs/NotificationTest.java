/*
 * Robolectric tests for local notifications. They cover MainActivity's scheduling and cancelling
 * through AlarmManager, GameService posting a notification from the alarm's intent, and
 * FullScreenPushActivity showing it. Alarms are read back from ShadowAlarmManager. Every
 * PendingIntent is opened with getSavedIntent to check its target, action, data and extras.
 * runService builds the same intent the alarm carries, so the service tests start where a fired
 * alarm would.
 */
package com.welsalin.diffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.spot.find.differences.brain.puzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/** Local notifications scheduled and cancelled, posted by GameService, shown full screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    private Notification posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    /**
     * Mirrors the intent the alarm fires: the action plus the title, content and type extras.
     * startCommand(0, 1) passes flags 0 and startId 1. The controller is returned so a test can
     * ask whether the service stopped itself.
     */
    private ServiceController<GameService> runService(int type) {
        Intent intent = new Intent(app, GameService.class).setAction("ACTION_NOTIFICATION")
                .putExtra("extra_title", "Come back").putExtra("extra_content", "New puzzles").putExtra("extra_type", type);
        return Robolectric.buildService(GameService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void scheduleOnceAndDaily() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long before = System.currentTimeMillis();
        activity.scheduleLocalNotification(0, 3600, "Come back", "New puzzles", false);
        ShadowAlarmManager.ScheduledAlarm once = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, once.type);
        // A delay of 3600 seconds is 3,600,000 ms past the wall clock at scheduling time. Reading
        // the clock before and after the call brackets that instant, whatever time passes in
        // between.
        assertTrue(once.triggerAtTime >= before + 3_600_000L && once.triggerAtTime <= System.currentTimeMillis() + 3_600_000L);
        // An interval of 0 marks a one-shot alarm, as opposed to a repeating one.
        assertEquals(0, once.interval);
        Intent fired = shadowOf(once.operation).getSavedIntent();
        // isService shows that the PendingIntent was made with getService, so the alarm starts
        // GameService directly.
        assertTrue(shadowOf(once.operation).isService());
        // Android 12 and later refuse a PendingIntent that states no mutability.
        assertTrue(shadowOf(once.operation).isImmutable());
        assertEquals(new ComponentName(app, GameService.class), fired.getComponent());
        assertEquals("ACTION_NOTIFICATION", fired.getAction());
        // PendingIntents are matched by Intent.filterEquals, which compares data but ignores
        // extras. The per-type URI keeps type 0 and type 1 from replacing one another, and lets a
        // cancel pick out one type.
        assertEquals("diffs://notification/0", fired.getDataString());
        assertEquals("Come back", fired.getStringExtra("extra_title"));
        assertEquals("New puzzles", fired.getStringExtra("extra_content"));
        assertEquals(0, fired.getIntExtra("extra_type", -1));

        activity.scheduleLocalNotification(1, 60, "Daily", "Bonus", true);
        ShadowAlarmManager.ScheduledAlarm daily = alarms().getNextScheduledAlarm();
        // With aggressive set to true, the alarm is expected to repeat every INTERVAL_DAY, which
        // is 86,400,000 ms.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        assertEquals("diffs://notification/1", shadowOf(daily.operation).getSavedIntent().getDataString());
    }

    @Test
    public void cancelRemovesOnlyThatType() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.scheduleLocalNotification(0, 60, "a", "b", false);
        activity.scheduleLocalNotification(1, 120, "c", "d", false);
        activity.cancelLocalNotification(0);
        // Type 1 was scheduled last and must survive the cancel of type 0. The one remaining alarm
        // is checked by its data URI.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals("diffs://notification/1",
                shadowOf(alarms().getScheduledAlarms().get(0).operation).getSavedIntent().getDataString());
    }

    @Test
    public void serviceType0PostsPlainNotification() {
        ServiceController<GameService> service = runService(0);
        Notification notification = posted();
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New puzzles", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A type 0 notification must use the channel named by notification_channel_urgent, which
        // the application creates at start.
        assertEquals(app.getString(R.string.notification_channel_urgent), notification.getChannelId());
        assertNull(notification.fullScreenIntent);
        assertEquals(new ComponentName(app, MainActivity.class),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        // After posting, the service must stop itself instead of staying started.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void serviceType1PostsFullScreenNotification() {
        runService(1);
        Notification notification = posted();
        // Type 1 must post at PRIORITY_MAX and carry a full-screen intent to
        // FullScreenPushActivity.
        assertEquals(Notification.PRIORITY_MAX, notification.priority);
        Intent fullScreen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(new ComponentName(app, FullScreenPushActivity.class), fullScreen.getComponent());
        assertEquals("Come back", fullScreen.getCharSequenceExtra("extra_title").toString());
        // The title and content are read as CharSequence extras. A String extra would also satisfy
        // getCharSequenceExtra, since String is a CharSequence.
        assertEquals("New puzzles", fullScreen.getCharSequenceExtra("extra_content").toString());
    }

    @Test
    public void serviceOtherTypePostsNothingAndStops() {
        // Type 2 is neither 0 nor 1. The service must post nothing and still stop itself.
        ServiceController<GameService> service = runService(2);
        assertNull(posted());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void fullScreenActivityShowsTitleAndContent() {
        // The casts pick putExtra's CharSequence overload, so the extras have the same type the
        // notification test reads from the full-screen intent.
        Intent intent = new Intent(app, FullScreenPushActivity.class)
                .putExtra("extra_title", (CharSequence) "Hurry").putExtra("extra_content", (CharSequence) "Ends soon");
        FullScreenPushActivity activity = Robolectric.buildActivity(FullScreenPushActivity.class, intent).setup().get();
        assertEquals("Hurry", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Ends soon", ((TextView) activity.findViewById(R.id.content)).getText().toString());
    }
}

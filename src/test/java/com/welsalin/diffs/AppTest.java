/*
 * Robolectric tests that boot the manifest's application and drive MainActivity through its
 * lifecycle. Most checks read the Android log through ShadowLog, using logged to match a tag and a
 * substring. A test can hold only when the code under test logs those exact words. Start-up,
 * launch as task root, launch as a non-root activity, a new intent, and the engine queries with a
 * touch are each checked in a test of their own.
 */
package com.welsalin.diffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.spot.find.differences.brain.puzzle.R;

import game.GameApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The app's start, the main screen, new intents, engine queries, touches. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * True when any entry logged under tag contains text anywhere in its message. The match is
     * case-sensitive. For example, "module" matches "module 1: modules.GameModule".
     * MessageServiceTest reuses it through a static import.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void appStartRunsSafeDkThenBaseThenMakesTracker() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class that the manifest names, so this checks that
        // the manifest names GameApp.
        assertTrue(app instanceof GameApp);
        assertSame(app, GameApplication.getInstance());
        assertNotNull(GameApplication.getInstance().getTracker());
        // getNotificationChannel returns null for an id that was never created, so this fails
        // unless start-up created the channel named by the notification_channel_urgent string.
        assertNotNull(app.getSystemService(NotificationManager.class)
                .getNotificationChannel(app.getString(R.string.notification_channel_urgent)));
        // The DexBridge hook logs the class name of the context it is given, so this shows the
        // hook received the GameApp object itself.
        assertTrue(logged("SafeDK", "appClassOnCreateBefore com.welsalin.diffs.GameApp"));
        assertTrue(logged("Tracker", "started: enabled=true, environment=production, debugLog=false"));
    }

    @Test
    public void mainScreenAsTaskRootSetsUpEngineAndAds() {
        Intent launch = new Intent(Intent.ACTION_MAIN, Uri.parse("diffs://level/3"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // With no firebase.remoteconfig.file property, the remote config fetch logs "Fetch failed:
        // no server is set". A file that can't be read or parsed logs "Fetch failed" too, so this
        // matches either outcome and only proves that a fetch was tried.
        assertTrue(logged("FirebaseRemoteConfig", "Fetch failed"));
        // handleIntent logs the data URI followed by " extras:" and one " key=value" per extra.
        // This launch has no extras, so only the data part is checked.
        assertTrue(logged("SugarActivity", "intent data=diffs://level/3"));
        assertTrue(logged("SugarActivity", "module 1: modules.GameModule"));
        assertTrue(logged("SugarActivity", "ad provider set"));
        assertTrue(logged("AdAnalytics", "Ad_Load_Request: format=interstitial, ad_id=YOUR_MAX_INTERSTITIAL_ID"));
        // onPause logs "scene captured" only after setEnableCaptureSceneOnPause(true), so the
        // pause shows that the flag was set during setup.
        controller.pause();
        assertTrue(logged("SugarActivity", "scene captured"));
    }

    @Test
    public void mainScreenNotTaskRootOnlyHandsOnIntent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("diffs://level/4")));
        // This must happen before setup so that isTaskRoot already answers false inside onCreate.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup().pause();
        assertTrue(logged("SugarActivity", "intent data=diffs://level/4"));
        // "Fetch" is a prefix of both fetch-failure messages, so this rules out any fetch attempt.
        assertFalse(logged("FirebaseRemoteConfig", "Fetch"));
        assertFalse(logged("SugarActivity", "module"));
        assertFalse(logged("SugarActivity", "ad provider"));
        assertFalse(logged("SugarActivity", "scene captured"));
    }

    @Test
    public void newIntentGoesToEngine() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("diffs://push/7")).putExtra("from", "push"));
        // newIntent after setup delivers through onNewIntent. The single extra yields "extras:
        // from=push".
        assertTrue(logged("SugarActivity", "intent data=diffs://push/7 extras: from=push"));
    }

    @Test
    public void engineQueriesAndTouch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("75", activity.getVersionCode());
        assertEquals("1.7.2", activity.getVersionName());
        assertEquals(activity.getString(R.string.default_web_client_id), activity.getWebClientId());
        long now = SystemClock.uptimeMillis();
        // The arguments are downTime, eventTime, action, x, y and metaState. ACTION_DOWN is 0,
        // which is why the SafeDK line below reads "action 0".
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 300, 0);
        boolean[] touched = new boolean[1];
        // The assignment evaluates to true, so the listener consumes the event and
        // dispatchTouchEvent has to return true.
        activity.findViewById(android.R.id.content).setOnTouchListener((view, event) -> touched[0] = true);
        assertTrue(activity.dispatchTouchEvent(down));
        assertTrue(touched[0]);
        assertTrue(logged("SafeDK", "touch from org.coco2dx action 0"));
    }
}

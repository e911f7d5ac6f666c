/*
 * Drives the interstitial helpers under Robolectric on the game's MainActivity. Each AdCallback
 * event is recorded in order in a list, and the AdAnalytics log lines holding given substrings are
 * counted. Time moves only when later idles the main looper. The network goes off and on through
 * the shadow ConnectivityManager, and Play services appear when their package is installed in the
 * shadow package manager. Remote config values come from RemoteConfigTest.serve, and the server
 * file property is cleared after each test.
 */
package app.ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import app.ads.core.DirectInterstitialHelper;
import app.ads.core.FallbackAdHelper;

import com.adsdk.android.ads.FullScreenAdHelperActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prilaren.ad.config.RemoteConfigTest;
import com.welsalin.diffs.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The interstitial helpers, through getInstance, with a listener set. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by callback in call order; tests compare the whole list, so both order and count
     * matter.
     */
    private final List<String> events = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onLoaded() {
            events.add("loaded");
        }

        @Override
        public void onLoadFailed(String adUnits, String errorInfo) {
            events.add("loadFailed " + errorInfo);
        }

        @Override
        public void onShown() {
            events.add("shown");
        }

        @Override
        public void onShowFailed(String adUnits, String errorInfo) {
            events.add("showFailed " + errorInfo);
        }

        @Override
        public void onClicked() {
            events.add("clicked");
        }

        @Override
        public void onClosed() {
            events.add("closed");
        }
    };
    private MainActivity activity;
    /**
     * The active network at setup, kept so online(true) can restore it after online(false) set it
     * to null.
     */
    private NetworkInfo network;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        network = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    }

    @After
    public void noServer() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY);
    }

    private static void later(long millis) {
        // Runs the main looper's tasks that fall due within the given time, which is how retry
        // delays and the show watchdog come due; later(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void online(boolean on) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? network : null);
    }

    /**
     * With this package present, ServicesAvailability returns 0, so getInstance builds a
     * DirectInterstitialHelper.
     */
    private void installServices() {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(services);
    }

    private InterstitialAdHelper helper(String adId) {
        InterstitialAdHelper helper = InterstitialAdHelper.getInstance(activity, adId);
        helper.setListener(callback);
        return helper;
    }

    /** How many analytics events hold all the parts. */
    private static long analytics(String... parts) {
        // Counts rather than checks presence, since the shadow log keeps earlier lines; tests use
        // an ad id of their own or take a count before and after.
        return ShadowLog.getLogsForTag("AdAnalytics").stream()
                .filter(log -> Arrays.stream(parts).allMatch(log.msg::contains)).count();
    }

    private List<String> expected(String... names) {
        return Arrays.asList(names);
    }

    @Test
    public void helperChoiceFollowsPlayServices() {
        InterstitialAdHelper fallback = InterstitialAdHelper.getInstance(activity, "choice");
        assertEquals(FallbackAdHelper.class, fallback.getClass());
        // Without Play services, each call builds a new helper.
        assertNotSame(fallback, InterstitialAdHelper.getInstance(activity, "choice"));
        installServices();
        InterstitialAdHelper direct = InterstitialAdHelper.getInstance(activity, "choice");
        assertEquals(DirectInterstitialHelper.class, direct.getClass());
        // With Play services, the helper is cached per ad id.
        assertSame(direct, InterstitialAdHelper.getInstance(activity, "choice"));
        assertNotSame(direct, InterstitialAdHelper.getInstance(activity, "choice-2"));
        // A finished screen's helper is not handed to the next screen.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).get();
        activity.finish();
        assertNotSame(direct, InterstitialAdHelper.getInstance(next, "choice"));
    }

    @Test
    public void appsHelperLoadsThenShowsDisplaysClicksAndCloses() {
        installServices();
        // Counted before the game starts, as the log may already hold such lines from the screen
        // that startGame built.
        long loads = analytics("ad_id=YOUR_MAX_INTERSTITIAL_ID", "event=Ad_Loaded, reason=listener is null");
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        later(0);
        // The new game screen loaded this ad unit with no listener set, which shows up as one more
        // fallback event.
        assertEquals(loads + 1, analytics("ad_id=YOUR_MAX_INTERSTITIAL_ID", "event=Ad_Loaded, reason=listener is null"));
        InterstitialAdHelper ad = InterstitialAdHelper.getInstance(activity, "YOUR_MAX_INTERSTITIAL_ID");
        ad.setListener(callback);

        ad.showAd("level_end");
        // Robolectric only records a started activity, so the ad screen is built by hand from the
        // recorded intent.
        Intent adScreen = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(FullScreenAdHelperActivity.class.getName(), adScreen.getComponent().getClassName());
        ActivityController<FullScreenAdHelperActivity> screen =
                Robolectric.buildActivity(FullScreenAdHelperActivity.class, adScreen).setup();
        later(0);
        ((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        later(0);
        // Destroying the ad screen closes the ad, and the 10 seconds after it pass the watchdog's
        // time.
        screen.pause().stop().destroy();
        later(10_000);
        // Closing reloads, and the watchdog was cancelled by the display.
        assertEquals(expected("shown", "clicked", "closed", "loaded"), events);
        // The colon keeps Ad_Show_Request and Ad_Show_Failed lines out of the count.
        assertEquals(1, analytics("Ad_Show:", "ad_id=YOUR_MAX_INTERSTITIAL_ID"));
        assertEquals(1, analytics("Ad_Click:", "ad_id=YOUR_MAX_INTERSTITIAL_ID"));
        assertEquals(1, analytics("Ad_Close:", "ad_id=YOUR_MAX_INTERSTITIAL_ID"));
    }

    @Test
    public void offlineLoadFailsOnceAndIsNotRetried() {
        online(false);
        helper("offline").loadAd("k");
        later(120_000);
        assertEquals(expected("loadFailed No network connection"), events);
        assertEquals(1, analytics("Ad_Load_Failed:", "ad_id=offline"));
        assertEquals(1, analytics("Ad_Load_Request:", "ad_id=offline"));
    }

    @Test
    public void failedLoadRetriesWithBackoffAndReportsOnce() {
        online(false);
        helper("retry").loadAd("k");
        online(true);
        // The network returns before the retry, which falls due at 2000 ms: at 1999 ms none has
        // been requested, and one more millisecond brings it.
        later(1_999);
        assertEquals(expected("loadFailed No network connection"), events);
        assertEquals(0, analytics("Ad_Load_Request:", "ad_id=retry", "retry=true"));
        later(1);
        assertEquals(1, analytics("Ad_Load_Request:", "ad_id=retry", "retry=true"));
        // The retry loads, but this load's result was already reported.
        assertEquals(expected("loadFailed No network connection"), events);
        // The retry's success goes to the log as a fallback event with reason load status idle,
        // not to the callback.
        assertEquals(1, analytics("Ad_Fallback_Event:", "ad_id=retry", "event=Ad_Loaded, reason=load status idle"));
    }

    @Test
    public void remoteFlagsRestrictLoadsAndStopReloads() throws Exception {
        InterstitialAdHelper ad = helper("restricted");
        try {
            RemoteConfigTest.serve(folder.getRoot(),
                    "\"interstitial_load_restricted\": \"true\", \"interstitial_reload_enabled\": \"false\"");
            // Though serve has fetched the new flags, the helper keeps the value it read until
            // reloadRemoteConfig.
            assertTrue(ad.isReloadEnabled());
            ad.reloadRemoteConfig();
            assertFalse(ad.isReloadEnabled());
            ad.loadAd("k");
            later(0);
            // A restricted load fails with Ad Load Restrict and sends no load request.
            assertEquals(expected("loadFailed Ad Load Restrict"), events);
            assertEquals(0, analytics("Ad_Load_Request:", "ad_id=restricted"));
        } finally {
            RemoteConfigTest.serve(folder.getRoot(), "");
        }
    }

    @Test
    public void watchdogClosesShowThatNeverDisplays() {
        InterstitialAdHelper ad = helper("stuck");
        ad.loadAd("k");
        later(0);
        ad.showAd("level_end");
        // Takes out the ad screen start from showAd, so the two intents read below are the
        // watchdog's.
        shadowOf(activity).getNextStartedActivity();
        // At 9 999 ms the watchdog has not fired; at 10 000 ms it reports the show failure.
        later(9_999);
        assertEquals(expected("loaded"), events);
        later(1);
        assertEquals(expected("loaded", "showFailed Ads black screen or white screen, forced to close."), events);
        // The last started comes first: the game brought back, after the ad screen told to finish.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent finishAdScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenAdHelperActivity.class.getName(), finishAdScreen.getComponent().getClassName());
        // The ad screen is told to finish through the is_finish extra, and the game activity is
        // brought forward, not finished.
        assertTrue(finishAdScreen.getBooleanExtra("is_finish", false));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showFailuresAreReportedAndReload() {
        InterstitialAdHelper ad = helper("early");
        ad.showAd("level_end");
        later(10_000);
        // Showing before any load fails with Ad is not ready, and a load follows that succeeds
        // within the 10 seconds.
        assertEquals(expected("showFailed Ad is not ready", "loaded"), events);
        assertEquals(1, analytics("Ad_Display_Failed:", "ad_id=early", "error=Ad is not ready"));

        ad.onAdNotReady("k", "Ad Not Ready");
        // The error carries the helper status in brackets; here the status is Ad load success.
        assertEquals(1, analytics("Ad_Show_Failed:", "ad_id=early", "error=Ad Not Ready (Ad load success)"));
        // onAdNotReady started a new load through loadAd, so the status is now Ad is loading.
        ad.reportShowFailed("k", "No fill");
        assertEquals(1, analytics("Ad_Show_Failed:", "ad_id=early", "error=No fill (Ad is loading)"));
    }
}

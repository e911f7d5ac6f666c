/*
 * Game activity that wires remote config defaults, game modules and ads into the base
 * SugarActivity. It also schedules or cancels local notifications through AlarmManager. Alarms
 * fire ACTION_NOTIFICATION intents at GameService, and each intent's data URI ends with the
 * notification type, so every type has its own PendingIntent. Cancelling rebuilds the same intent
 * so that it matches.
 */
package com.welsalin.diffs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.spot.find.differences.brain.puzzle.R;
import com.ttzgame.sugar.SugarActivity;

import java.util.HashMap;

public class MainActivity extends SugarActivity {
    private void setupAds() {
        // The double-brace initializer creates an anonymous HashMap subclass holding one ad unit
        // id per network and format.
        ads.AdUnitConfig adOptions = new ads.AdUnitConfig(new HashMap() {{
            put("max_banner", "YOUR_MAX_BANNER_ID");
            put("max_interstitial", "YOUR_MAX_INTERSTITIAL_ID");
            put("max_reward", "YOUR_MAX_REWARD_ID");
            put("admob_banner", "YOUR_ADMOB_BANNER_ID");
            put("admob_interstitial", "YOUR_ADMOB_INTERSTITIAL_ID");
            put("admob_reward", "YOUR_ADMOB_REWARD_ID");
        }});
        adOptions.setFlag("reportFbPurchase", true);
        adOptions.setFlag("blockBannerOnAnr", true);
        setAdProvider(new com.ttzgame.ad.AdProvider(this, adOptions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults are registered before super.onCreate runs, and only when this activity is the
        // root of its task.
        if (isTaskRoot()) {
            setRemoteConfigDefaults(R.xml.remote_config_defaults);
        }
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        // Modules and ads are set up only when this instance is the task root and native libraries
        // loaded; otherwise the activity runs without them.
        if (isTaskRoot() && nativeLibrariesLoaded) {
            addModule(1, new modules.GameModule(this));
            setupAds();
            setEnableCaptureSceneOnPause(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public String getVersionCode() {
        return "75";
    }

    @Override
    public String getVersionName() {
        return "1.7.2";
    }

    @Override
    public String getWebClientId() {
        return getString(R.string.default_web_client_id);
    }

    @Override
    public void cancelLocalNotification(int type) {
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intentService = new Intent(this, GameService.class);
        intentService.setAction("ACTION_NOTIFICATION");
        // Intent matching uses action, component and data but ignores extras, so cancelling by
        // type works without the title and content.
        intentService.setData(Uri.parse("diffs://notification/" + type));
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intentService, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    public void scheduleLocalNotification(int type, int delay, String subject, String content, boolean aggressive) {
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // The delay is in seconds and is widened to long before multiplying, to avoid int
        // overflow. The time is wall-clock, matching RTC_WAKEUP: a delay of 3600 fires about an
        // hour from now.
        long triggerAtMillis = System.currentTimeMillis() + delay * 1000L;
        Intent intentService = new Intent(this, GameService.class);
        intentService.setAction("ACTION_NOTIFICATION");
        intentService.setData(Uri.parse("diffs://notification/" + type));
        intentService.putExtra("extra_title", subject);
        intentService.putExtra("extra_content", content);
        intentService.putExtra("extra_type", type);
        // Scheduling the same type again reuses this PendingIntent with the new extras, and the
        // new alarm replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intentService, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Aggressive mode repeats roughly daily from the first trigger until cancelled; otherwise
        // the alarm fires once.
        if (aggressive) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
        return super.dispatchTouchEvent(ev);
    }
}

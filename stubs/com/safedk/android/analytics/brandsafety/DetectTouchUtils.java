/*
 * Stand-in for SafeDK's touch detection: it logs each touch an activity reports.
 */
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
        Log.d("SafeDK", "touch from " + sdkPackage + " action " + event.getActionMasked());
    }
}

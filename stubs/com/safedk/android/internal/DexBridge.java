/*
 * Stand-in for SafeDK's DexBridge, the SDK monitor's start-up hook: it only logs that the hook ran.
 */
package com.safedk.android.internal;

import android.content.Context;
import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
        Log.d("SafeDK", "appClassOnCreateBefore " + context.getClass().getName());
    }
}

/*
 * Stand-in for the ad SDK's full-screen ad screen. Started with is_finish it finishes at once.
 * Otherwise it shows the ad being shown as one plain view: it reports displayed when it appears,
 * clicked on a tap, and closed when it goes.
 */
package com.adsdk.android.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class FullScreenAdHelperActivity extends Activity {
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("is_finish", false) || InterstitialAd.showing == null) {
            finish();
            return;
        }
        ad = InterstitialAd.showing;
        InterstitialAd.showing = null;
        TextView view = new TextView(this);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> ad.clicked());
        setContentView(view);
        ad.displayed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.hidden();
        }
    }
}

/*
 * The full-screen screen of an urgent notification: it shows the title and the content that the
 * notification's full-screen intent carries as extra_title and extra_content.
 */
package com.welsalin.diffs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.spot.find.differences.brain.puzzle.R;

public class FullScreenPushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_push);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getCharSequenceExtra("extra_title"));
        ((TextView) findViewById(R.id.content)).setText(getIntent().getCharSequenceExtra("extra_content"));
    }
}

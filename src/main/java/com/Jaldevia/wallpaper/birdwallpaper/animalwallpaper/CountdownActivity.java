/*
 * Full-screen, title-less screen that shows a centered white message for a delay given by the
 * caller, then finishes with RESULT_OK so AdManager.onActivityResult can show the waiting ad. The
 * delay comes from the "senegal" extra and the message from "geology"; the result extra's key is
 * read from the "pretty" preference.
 */
package com.Jaldevia.wallpaper.birdwallpaper.animalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CountdownActivity extends Activity {
    /**
     * Zero when there are no extras; zero or less starts no timer, so the screen stays until left
     * and returns no result.
     */
    long countdownMillis;
    String message, resultExtraKey;
    Bundle extras;
    SharedPreferences prefs;
    CountDownTimer adTimer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null) {
            countdownMillis = 0L;
            message = "";
        } else {
            countdownMillis = extras.getLong("senegal");
            message = extras.getString("geology");
        }
        prefs = getSharedPreferences("deadly",MODE_PRIVATE);
        // The result extra is stored under this key, which defaults to empty; AdManager checks
        // only the request code and result code.
        resultExtraKey = prefs.getString("pretty", "");

        String achyut = prefs.getString("achyut","");
        // Same write as showAfterLoad makes, so it also happens on the showAd path.
        prefs.edit().putString("rushing", achyut).apply();

        // Android requires the window feature to be requested before setContentView, so this must
        // stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView textView = new TextView(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);

        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        layout.addView(textView, textViewLayout);

        setContentView(layout);

        if(countdownMillis>0){
            // The tick interval equals the whole delay, so onTick has nothing to do and onFinish
            // fires once after the delay; for 3000 it closes after about three seconds.
            adTimer = new CountDownTimer(countdownMillis, countdownMillis) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    Intent output = new Intent();
                    output.putExtra(resultExtraKey, "");
                    setResult(RESULT_OK, output);
                    finish();
                }
            }.start();
        }
    }
    @Override
    protected void onDestroy() {
        // A screen left before the delay ends sets no result.
        if (adTimer != null) adTimer.cancel();
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}

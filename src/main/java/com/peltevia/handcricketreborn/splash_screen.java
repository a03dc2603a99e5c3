/*
 * Shows the title in the app font for splashDelayMs milliseconds on a background thread, then
 * starts HomeScreen. Coming back to this activity later finishes it instead of showing the splash
 * again.
 */
package com.peltevia.handcricketreborn;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class splash_screen extends android.support.v7.app.AppCompatActivity {

    private int splashDelayMs = 1000;
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        titleText = (TextView) findViewById(R.id.titletext);

        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/app_font.ttf"));
        new SplashTimerThread().start();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning here, for example with back from HomeScreen, closes the splash.
        finish();
    }

    class SplashTimerThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // Sleeping on a worker thread keeps the UI responsive; if the thread is
                // interrupted, HomeScreen is not started.
                sleep(splashDelayMs);

                startActivity(new Intent(splash_screen.this, HomeScreen.class));

            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

    }
}

/*
 * Lets the player pick a match format and starts toss with a "type" extra: 0 for a Test match, or
 * 3, 5 or 10 for matches with that many overs. Each button sets leavingScreen before starting
 * toss, so the music keeps playing across the switch. Returning to this activity finishes it. Ad
 * setup, back handling through adReady, and clean-up in onDestroy follow the same pattern as
 * player_profile and toss.
 */
package com.peltevia.handcricketreborn;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class type_selection extends android.support.v7.app.AppCompatActivity {
    /**
     * Static and set true by back and by every format button; nothing in this file sets it false
     * again, so once it is set, onStop here no longer stops the music.
     */
    public static boolean leavingScreen;
    public static boolean backRequested;
    Button testButton;
    Button over3Button;
    Button over5Button;
    Button over10Button;
    /**
     * One intent is reused for every format; each click overwrites "type" before starting toss.
     */
    Intent tossIntent;
    private com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.i interstitialAd;
    /**
     * 0 until the listener's one-argument a callback sets it to 1; the two-argument callback
     * resets it to 0.
     */
    public int adReady = 0;

    /**
     * adReady becomes 1 only once the ad has loaded; until then, and after an error, back finishes
     * right away instead of calling interstitialAd.c().
     */
    public void handleBack() {
        if (adReady == 0) {
            finish();
        } else {
            interstitialAd.c();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
        // Set after handleBack, so it is already true when the onStop after finish() runs.
        leavingScreen = true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_type_selection);
        bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.c);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        // The banner is added to its container before its a() call.
        bannerAd.a();
        interstitialAd = new com.facebook.ads.i(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // e finishes this activity; the two a callbacks switch adReady between 1 and 0.
        interstitialAd.a(new com.facebook.ads.l() {



            @Override
            public void a(com.facebook.ads.Ad adInterface, com.facebook.ads.AdError adError) {
                // Ad failed to load
                Log.d("FacebookFailed", "onError: ");
                adReady = 0;
            }

            @Override
            public void b(com.facebook.ads.Ad adInterface) {
            }

            @Override
            public void c(com.facebook.ads.Ad adInterface) {
            }

            @Override
            public void d(com.facebook.ads.Ad adInterface) {
            }

            @Override
            public void e(com.facebook.ads.Ad adInterface) {
                finish();
            }

            @Override
            public void a(com.facebook.ads.Ad adInterface) {
                adReady = 1;
            }
        });
        // Called only after the listener is attached.
        interstitialAd.a();
        // Recreated for this screen and played by every format button.
        HomeScreen.clickSound = MediaPlayer.create(this, R.raw.click);

        testButton = (Button) findViewById(R.id.testbtn);
        over3Button = (Button) findViewById(R.id.over3);
        over5Button = (Button) findViewById(R.id.over5);
        over10Button = (Button) findViewById(R.id.over10);

        tossIntent = new Intent(this, toss.class);

        testButton.setOnClickListener(new TestMatchListener());

        over10Button.setOnClickListener(new Over10Listener());

        over3Button.setOnClickListener(new Over3Listener());

        over5Button.setOnClickListener(new Over5Listener());

    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.b();
        }
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Coming back here, for example with back from toss, closes this screen too.
        finish();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because every button sets leavingScreen, this check stops the music only when the screen
        // stops without back or a format choice.
        if (!leavingScreen) {
            if(MusicPlayer.music != null)
                if (MusicPlayer.music.isPlaying()) {
                    MusicPlayer.music.stop();
                }
        }
    }

    class Over5Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            HomeScreen.clickSound.start();
            // Set before startActivity, so the onStop that follows does not stop the music.
            leavingScreen = true;
            tossIntent.putExtra("type", 5);
            startActivity(tossIntent);
        }
    }

    class Over3Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            HomeScreen.clickSound.start();
            leavingScreen = true;
            tossIntent.putExtra("type", 3);
            startActivity(tossIntent);
        }
    }

    class Over10Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HomeScreen.clickSound.start();
            leavingScreen = true;
            tossIntent.putExtra("type", 10);
            startActivity(tossIntent);

        }
    }

    class TestMatchListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            HomeScreen.clickSound.start();
            leavingScreen = true;
            // 0 marks a Test match, which toss labels "Test Match".
            tossIntent.putExtra("type", 0);
            startActivity(tossIntent);
        }
    }
}

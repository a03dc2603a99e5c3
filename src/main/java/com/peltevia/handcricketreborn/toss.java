/*
 * Runs the coin toss for the match type chosen on the previous screen. The launching intent's
 * "type" extra sets the label and is passed on as "typegame" in gameIntent, which then gains
 * "tosswon" and "choic" extras before game_screen starts. Heads or tails sets userCall and shows a
 * progress dialog that closes after 2 seconds. Its dismiss listener compares the parity of a
 * random number with userCall, then shows either the bat-or-bowl choice or the opponent's
 * decision. Banner and interstitial ads, back handling and music stopping follow the same pattern
 * as type_selection.
 */
package com.peltevia.handcricketreborn;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class toss extends android.support.v7.app.AppCompatActivity {
    /**
     * onRestart finishes this screen while this is 0; a nonzero value keeps it open for one return
     * and is then reset to 0.
     */
    public static int restartFlag;
    Button headsButton;
    Button tailsButton;
    TextView selectedTypeText;
    Intent launchIntent;
    int matchType;
    Intent gameIntent;
    /**
     * 1 for heads, 0 for tails, compared against the parity of the random draw.
     */
    int userCall;
    /**
     * 1 when the user won the toss.
     */
    int tossWon;
    private com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.i interstitialAd;
    /**
     * Set on back and in onRestart; while true, onStop leaves the music playing.
     */
    boolean leavingScreen = false;
    public int adReady = 0;
    Random random = new Random();

    private void showFlipDialog() {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Toss");
        dialog.setMessage("Flipping the coin");

        dialog.show();

        Handler dismiss = new Handler();

        // The toss is drawn only in the dismiss listener, so the result appears after this 2000 ms
        // delay, or sooner if the dialog is cancelled, since cancelling also dismisses it.
        dismiss.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();

            }
        }, 2000);

        // Attached before the delayed dismiss can run, so that dismissal always triggers the toss.
        dialog.setOnDismissListener(new TossDismissListener());

    }


    private void showWonTossDialog() {
        AlertDialog.Builder winToss = new AlertDialog.Builder(this);
        winToss.setTitle("You Won the toss");
        winToss.setMessage("Choose your option");
        // Not cancelable, so the user must pick batting or bowling to continue.
        winToss.setCancelable(false);
        winToss.setPositiveButton("Batting", new BattingChoiceListener());
        winToss.setNegativeButton("Bowling", new BowlingChoiceListener());
        winToss.show();
    }

    private void showLostTossDialog() {
        AlertDialog.Builder lostToss = new AlertDialog.Builder(this);
        lostToss.setTitle("You lost the toss");
        // A second draw decides the opponent's choice. Example: nextInt gives 3, so 57 is odd and
        // parity is 1; with heads (userCall 1) tossWon becomes 1, the opponent bats, and choic is
        // 0. The "tosswon" extra was already written as 0 and is not updated here.
        tossWon = (54 + random.nextInt(735)) % 2 == userCall ? 1 : 0;
        if (tossWon == 1) {
            lostToss.setMessage("Opponent elected to Bat first");
            // choic 0 means the user bowls first and 1 means the user bats first, the same values
            // the won-toss buttons use.
            gameIntent.putExtra("choic", 0);
        } else {
            lostToss.setMessage("Opponent elected to Bowl first");
            gameIntent.putExtra("choic", 1);
        }
        lostToss.setCancelable(false);
        lostToss.setNeutralButton("OK, Let's Start the game", new StartGameListener());
        lostToss.show();
    }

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

        // Set after handleBack, so the onStop that follows finish() or the ad sees it and keeps
        // the music running.
        leavingScreen = true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toss);

        bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.c);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        // The banner is added to its container before its a() call.
        bannerAd.a();

        interstitialAd = new com.facebook.ads.i(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // The one-argument a callback marks the ad ready for handleBack; e finishes the activity.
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

        HomeScreen.clickSound = MediaPlayer.create(this, R.raw.click);


        selectedTypeText = (TextView) findViewById(R.id.tosstype);

        HomeScreen.prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Refreshed here so the dialog buttons know whether to stop the music before the game
        // starts.
        HomeScreen.soundSetting = HomeScreen.prefs.getInt("soundsetting", 1);


        launchIntent = getIntent();

        // A missing extra gives 1, which matches none of the four labels below, so the text keeps
        // its layout value; the same happens for any other value.
        matchType = launchIntent.getIntExtra("type", 1);

        if (matchType == 0) {

            selectedTypeText.setText("You selected : Test Match");
        }

        if (matchType == 3) {

            selectedTypeText.setText("You selected : 3 over Match");
        }

        if (matchType == 5) {

            selectedTypeText.setText("You selected : 5 overs Match");
        }

        if (matchType == 10) {

            selectedTypeText.setText("You selected : 10 overs Match");
        }

        gameIntent = new Intent(this, game_screen.class);        // if user wins the toss he gets to choose batting or bowling first
        // Forwarded as-is for game_screen.
        gameIntent.putExtra("typegame", matchType);

        headsButton = (Button) findViewById(R.id.heads);
        tailsButton = (Button) findViewById(R.id.tails);

        headsButton.setOnClickListener(new HeadsListener());

        tailsButton.setOnClickListener(new TailsListener());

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
        // Marks the screen as leaving, so the onStop after finish() does not stop the music.
        leavingScreen = true;
        if (restartFlag == 0) {
            finish();
        } else {
            restartFlag = 0;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music is stopped only when the activity stops for some reason other than leaving.
        if (!leavingScreen) {
            if(MusicPlayer.music != null)
                if (MusicPlayer.music.isPlaying()) {
                    MusicPlayer.music.stop();
                }
        }
    }




    class StartGameListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {


            HomeScreen.clickSound.start();
            // Music is stopped before game_screen starts only when sound is enabled.
            if (HomeScreen.soundSetting == 1) {
                MusicPlayer.music.stop();
            }
            startActivity(gameIntent);
        }
    }

    class TossDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {

            // Gives 54 to 788, which is 735 values: 368 even and 367 odd, so tails (0) wins
            // slightly more often than heads (1). Example: nextInt gives 10, so 64 is even; a
            // tails call wins and a heads call loses.
            int random_val = 54 + random.nextInt(735);

            tossWon = random_val % 2 == userCall ? 1 : 0;

            // Written before either dialog appears, so it holds this first draw.
            gameIntent.putExtra("tosswon", tossWon);

            if (tossWon == 1) {

                showWonTossDialog();
            } else {

                showLostTossDialog();
            }
        }
    }

    class BowlingChoiceListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

            HomeScreen.clickSound.start();

            // Bowling sets choic to 0.
            gameIntent.putExtra("choic", 0);
            if (HomeScreen.soundSetting == 1) {
                MusicPlayer.music.stop();
            }

            startActivity(gameIntent);  // start the game activity if toss is won
        }
    }

    class BattingChoiceListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

            HomeScreen.clickSound.start();
            // Batting sets choic to 1.
            gameIntent.putExtra("choic", 1);
            if (HomeScreen.soundSetting == 1) {
                MusicPlayer.music.stop();
            }

            startActivity(gameIntent); // start the game activity if toss is won
        }
    }

    class HeadsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            HomeScreen.clickSound.start();
            userCall = 1;
            showFlipDialog();
        }
    }

    class TailsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            HomeScreen.clickSound.start();
            userCall = 0;
            showFlipDialog();
        }
    }
}

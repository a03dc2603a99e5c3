/*
 * Profile screen that swaps between a read-only ProfileFragment and ProfileEditFragment in
 * R.id.frame, toggled by a floating action button. It shares state through statics:
 * ProfileEditFragment writes profileBitmap and draws saved pictures into profileImage, and
 * HomeScreen.prefs and prefsEditor hold the "settings" store the name is saved to. onCreate sets
 * up a banner and an interstitial ad, shows the picture previously saved on external storage, and
 * wires the achievements button to Google Play Games. leavingScreen decides in onStop whether the
 * background music keeps running.
 */
package com.peltevia.handcricketreborn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.peltevia.handcricketreborn.base.BaseGameActivity;

import java.io.File;

public class player_profile extends BaseGameActivity implements View.OnClickListener {

    /**
     * Set by ProfileEditFragment to the last image it loaded.
     */
    public static Bitmap profileBitmap;
    /**
     * Assigned in onCreate before any fragment is shown; ProfileEditFragment.saveProfilePicture
     * draws into it after saving.
     */
    public static ImageView profileImage;
    /**
     * Set by back and cleared in onResume; while true, onStop leaves the music playing.
     */
    public static boolean leavingScreen = false;
    /**
     * Starts at 0; the one-argument a callback sets it to 1 and the two-argument one sets it back
     * to 0, and handleBack reads it.
     */
    public int adReady = 0;
    TextView titleText;
    FragmentTransaction fragmentTransaction;
    String playerName;
    Button achievementsButton;
    /**
     * 0 means ProfileFragment is showing; every FAB click flips it.
     */
    int editMode = 0;        // 1 denotes edit profile
    private com.facebook.ads.AdView bannerAd;
    private com.facebook.ads.i interstitialAd;

    @Override
    public void onAdsSetup() {

    }

    @Override
    public void onAdsTeardown() {

    }

    /**
     * adReady becomes 1 only once the ad has loaded; until then, and after an error, back finishes
     * at once instead of calling interstitialAd.c().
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
        // finish() does not run onStop straight away, so this flag is already true when onStop
        // checks it.
        leavingScreen = true;
    }

    @Override
    public void onClick(View view) {

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player_profile);

        // The banner is added to the container before its a() call.
        bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.c);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.a();

        interstitialAd = new com.facebook.ads.i(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // The listener's e callback finishes this activity, so the screen closes once that
        // callback arrives after the ad path of handleBack.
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
        // Called only after the listener is attached, so the listener is in place for every
        // callback this call leads to.
        interstitialAd.a();

        // The click sound is recreated for this screen; both the FAB and the achievements button
        // play it.
        HomeScreen.clickSound = MediaPlayer.create(this, R.raw.click);

        getApiClient().e();

        titleText = (TextView) findViewById(R.id.prohead);

        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/app_font.ttf"));

        profileImage = (ImageView) findViewById(R.id.dppic);

        achievementsButton = (Button) findViewById(R.id.googleachieve);
        achievementsButton.setOnClickListener(new AchievementsListener());

        HomeScreen.prefsEditor = getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
        HomeScreen.prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);

        playerName = HomeScreen.prefs.getString("name", "player");


        // Both fragments are built once and reused on every toggle, so a name typed in the edit
        // fragment is read from the view it currently shows.
        final ProfileFragment profileFragment = new ProfileFragment();
        final ProfileEditFragment editFragment = new ProfileEditFragment();

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, profileFragment);
        fragmentTransaction.commit();

        // The same path saveProfilePicture writes to, so a picture saved earlier is shown on the
        // next visit.
        String filePath = Environment.getExternalStorageDirectory() + File.separator + "HandCricket/Profile/profile_pic.png";

        File savedProfile = new File(filePath);

        // With no saved file, the ImageView keeps whatever the layout gives it.
        if (savedProfile.exists()) {
            profileImage.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fabuton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                HomeScreen.clickSound.start();
                // Edit mode: try to save the name, then go back to the read-only fragment.
                if (editMode == 1) {


                    // An empty name is rejected with a toast, but the view still switches back and
                    // the stored name stays as it was.
                    if (ProfileEditFragment.nameInput.getText().toString().isEmpty()) {
                        Toast.makeText(player_profile.this, "Name can not be empty", Toast.LENGTH_SHORT).show();
                    } else {
                        HomeScreen.prefsEditor.putString("name", ProfileEditFragment.nameInput.getText().toString());
                        // commit writes synchronously, so ProfileFragment reads the new name when
                        // it is shown.
                        HomeScreen.prefsEditor.commit();
                    }

                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame, profileFragment);
                    fragmentTransaction.commit();

                    fab.setImageResource(R.drawable.edit_profile);
                }

                // editMode flips only at the end, so exactly one branch runs per click: 0 opens
                // the editor and becomes 1; the next click saves, returns to the profile, and
                // becomes 0.
                if (editMode == 0) {

                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame, editFragment);
                    fragmentTransaction.commit();

                    fab.setImageResource(R.drawable.ic_feedback_done);

                }
                editMode = editMode == 0 ? 1 : 0;
            }
        });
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
    protected void onResume() {
        super.onResume();
        // 1, which is also the default, means sound is on.
        HomeScreen.soundSetting = HomeScreen.prefs.getInt("soundsetting", 1);
        if (HomeScreen.soundSetting == 1) {
            // Music restarts only when a player already exists and is stopped; with no player,
            // nothing starts here.
            if(MusicPlayer.music != null)
            if (!MusicPlayer.music.isPlaying()) {
                MusicPlayer.playMusic(this, R.raw.gamesound);
            }
        }
        // Cleared so that a later stop not caused by back, such as the app going to the
        // background, stops the music.
        leavingScreen = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After back the music is left playing for the next screen; any other stop silences it.
        if (!leavingScreen) {
            if(MusicPlayer.music != null)
                if (MusicPlayer.music.isPlaying()) {
                    MusicPlayer.music.stop();
                }
        }
    }

    class AchievementsListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            HomeScreen.clickSound.start();

            try {
                // Request code 1. Any exception from building or starting this intent leads to
                // signIn() instead.
                startActivityForResult(Games.Achievements.a(getApiClient()), 1);
            } catch (Exception e) {
                signIn();
            }
        }
    }
}

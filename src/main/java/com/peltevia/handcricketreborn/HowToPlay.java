/*
 * Shows the how-to-play screen as three swipeable fragment pages, with a row of dots marking the
 * current page, a banner ad and a full-screen ad. onCreate sets up the ads and replaces the shared
 * click sound. It shows a swipe-hint dialog unless the user has turned it off, then builds the
 * pager. A back press goes through finishOrShowAd: it finishes at once while adAvailable is 0,
 * otherwise it calls c() on the full-screen ad object and leaves finishing to the listener's e
 * callback. The static suppressMusicStop flag keeps onStop from stopping the shared background
 * music on a deliberate exit, and onResume clears it.
 */
package com.peltevia.handcricketreborn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.i;
import com.facebook.ads.l;

import java.util.ArrayList;
import java.util.List;

public class HowToPlay extends AppCompatActivity
{
    //For the swipe pages
    ViewPager pager;
    //For the three dots page number
    ImageView firstDot;
    ImageView secondDot;
    ImageView thirdDot;
    //Facebook full-screen ad
    private i interstitialAd;
    //Boolean to decide there is ad available
    public int adAvailable = 0;
    //Banner ad
    private AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        //Ad code start
        bannerAd = new AdView(HowToPlay.this,
                "YOUR_BANNER_PLACEMENT_ID",
                AdSize.c);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        // Request an ad
        bannerAd.a();

        // Instantiate the full-screen ad object.
        interstitialAd=new i(this,"YOUR_FULLSCREEN_PLACEMENT_ID");
        // The listener keeps adAvailable in step with the ad object: the one-argument a callback
        // sets it to 1 and the error callback sets it to 0, and finishOrShowAd reads it.
        interstitialAd.a(new l() {
            @Override
            public void a(Ad ad) {
                adAvailable = 1;
            }

            @Override
            public void a(Ad ad, AdError error) {
                Log.d("FacebookFailed", "onError: ");
                adAvailable = 0;
            }

            @Override
            public void b(Ad ad) {

            }

            @Override
            public void c(Ad ad) {

            }

            @Override
            public void d(Ad ad) {

            }

            @Override
            public void e(Ad ad) {
                // Once finishOrShowAd has taken its else branch, the screen closes only when this
                // callback runs, because that branch does not call finish itself.
                finish();
            }
        });
        // Until the one-argument a callback has run, adAvailable stays 0, so an early back press
        // simply finishes.
        interstitialAd.a();
        //Ad code end
        //Set the home screen's media player to this instance also
        HomeScreen.clickSound=MediaPlayer.create(HowToPlay.this,R.raw.click);
        // dontshowagain stays 0 until the box in the hint is ticked, so the hint appears on every
        // visit until then.
        if(HomeScreen.prefs.getInt("dontshowagain",0)==0)
        {
            //THIS MEANS THAT DOESN'T CHECK
            showSwipeHint();
        }
        pager=(ViewPager)findViewById(R.id.viewpager);
        //initializing the dots
        firstDot=(ImageView)findViewById(R.id.img2);
        secondDot=(ImageView)findViewById(R.id.img3);
        thirdDot=(ImageView)findViewById(R.id.img4);
        //Adding fragments to list
        List<Fragment> pages=new ArrayList<Fragment>();
        // The list order is the page order and must match onPageSelected: position 0 is about, 1
        // is single-player rules, 2 is tips.
        pages.add(new AboutGameFragment());
        pages.add(new SingleHowToPlayFragment());
        pages.add(new HowToTipsFragment());
        //Passing the list to the adapter
        HowToPlayPagerAdapter adapter=new HowToPlayPagerAdapter(getSupportFragmentManager(),pages);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Static so the tips fragment can set it without holding this activity; while true, onStop
     * leaves the music playing.
     */
    static boolean suppressMusicStop=false;
    public void finishOrShowAd() {
        // For example, if the ad failed to load, the error callback left adAvailable at 0 and back
        // finishes immediately.
        if (adAvailable == 0) {
            finish();
        } else {
            interstitialAd.c();
        }
    }

    @Override
    public void onBackPressed() {
        finishOrShowAd();
        // Setting the flag after finishOrShowAd still works, because finish() does not stop the
        // activity at once; onStop runs later and reads true.
        suppressMusicStop=true;
    }

    private void showSwipeHint()
    {
        final View v=LayoutInflater.from(this).inflate(R.layout.activity_howswipe,null);
        final CheckBox check=(CheckBox)v.findViewById(R.id.check);
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        alert.setTitle("How to play").setMessage("Swipe across the screen to navigate through pages").setView(v);
        alert.setNeutralButton("Got it", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HomeScreen.clickSound.start();
                // When the box is unchecked nothing is written, so the key stays 0 and the hint
                // shows again next time.
                if (check.isChecked())
                    HomeScreen.prefsEditor.putInt("dontshowagain",1).commit();
            }
        });
        alert.show();
    }

    //Will be the listener for when the pagechange occurs
    class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            //don't know what to do here
        }

        @Override
        public void onPageSelected(int position)
        {
            // Each case marks one dot present and the other two absent; a position above 2 would
            // leave all dots unchanged.
            switch(position)
            {
                case 0:
                    firstDot.setImageResource(R.drawable.ic_present);
                    secondDot.setImageResource(R.drawable.ic_absent);
                    thirdDot.setImageResource(R.drawable.ic_absent);
                    break;
                case 1:
                    firstDot.setImageResource(R.drawable.ic_absent);
                    secondDot.setImageResource(R.drawable.ic_present);
                    thirdDot.setImageResource(R.drawable.ic_absent);
                    break;
                case 2:
                    firstDot.setImageResource(R.drawable.ic_absent);
                    secondDot.setImageResource(R.drawable.ic_absent);
                    thirdDot.setImageResource(R.drawable.ic_present);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sound setting is stored in prefs and can be changed on the home screen, so it is
        // reread on every resume.
        HomeScreen.soundSetting=HomeScreen.prefs.getInt("soundsetting",1);
        if(HomeScreen.soundSetting==1)
        {
            // playMusic releases the old player and starts a new one, so it is called only when
            // the player exists and is idle; music already playing carries on without a restart.
            if(MusicPlayer.music!=null) {
                if(!MusicPlayer.music.isPlaying()) {
                    MusicPlayer.playMusic(HowToPlay.this, R.raw.gamesound);
                }
            }
        }
        // Cleared on resume, so any later stop that is not a deliberate exit, such as leaving the
        // app, stops the music again.
        suppressMusicStop=false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(!suppressMusicStop && MusicPlayer.music.isPlaying())
            MusicPlayer.music.stop();
    }

    @Override
    protected void onDestroy() {
        if(interstitialAd!=null)
            interstitialAd.b();
        if(bannerAd!=null)
            bannerAd.b();
        super.onDestroy();
    }
}

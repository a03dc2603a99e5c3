package com.peltevia.handcricketreborn;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.peltevia.handcricketreborn.base.BaseActivity;

import java.io.File;

/**
 * Home menu. It owns the static "settings" preferences, click sound and sound flag that the other
 * screens read, so its onCreate must run before theirs.
 */
public class HomeScreen extends BaseActivity implements View.OnClickListener {

    //Ad variable
    private AdView bannerAd;

    //Click sound
    public static MediaPlayer clickSound;
    //First run variable
    public static int firstRunFlag;
    //Static shared preferences variable
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Assigned in onCreate and again in ProfileFragment. Both point at the same "settings" file.
     */
    public static SharedPreferences prefs;
    /**
     * 1 means music on and any other value means off. It is reloaded from "soundsetting" in
     * onCreate, onRestart and on exit.
     */
    public static int soundSetting=1;

    //layout of sound button
    LinearLayout soundLayout;
    LinearLayout shareLayout;
    LinearLayout exitLayout;
    //Sound on/off
    ImageView soundIcon;
    TextView soundLabel;
    //main buttons
    Button singlePlayButton;
    Button profileButton;
    Button howToPlayButton;
    //title text
    TextView titleText;
    //achievements folder
    File achievementsDir;
    /**
     * External storage root plus a fixed subpath ending in a separator, e.g.
     * "<root>/HandCricket/Achievements/".
     */
    String achievementsPath=Environment.getExternalStorageDirectory()+ File.separator+"HandCricket/Achievements/";

    //Request code for storage permission
    final int permissionRequestCode=100;

    //Dialog box for first name box
    private void showNameDialog()
    {
        // Inflated with no parent because the dialog takes the view through setView.
        final View v= LayoutInflater.from(this).inflate(R.layout.firstruninfo,null);
        final EditText nameInput= (EditText)v.findViewById(R.id.playernametext);
        AlertDialog.Builder alert= new AlertDialog.Builder(this);
        // Not cancelable, so first-run setup cannot be skipped without entering a name.
        alert.setTitle("Set up your first run").setMessage("Enter your name").setView(v).setCancelable(false);
        alert.setNeutralButton("Proceed to play",new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickSound.start();
                // A button click dismisses the dialog, so an empty name opens a fresh one. A name
                // of only spaces passes this check.
                if(nameInput.getText().toString().isEmpty())
                {
                    Toast.makeText(HomeScreen.this,"Name can not be empty",Toast.LENGTH_SHORT).show();
                    showNameDialog();
                }
                else
                {
                    //will add stuff to the shared preferences
                    prefsEditor.putString("name",nameInput.getText().toString());
                    prefsEditor.putInt("image",1);
                    // Any stored value other than -1 stops onCreate from treating later launches
                    // as a first run.
                    prefsEditor.putInt("firstrun",firstRunFlag);
                    // commit writes synchronously, so the name is saved before the rules dialog
                    // appears.
                    prefsEditor.commit();
                    //Show how to play dialog
                    showRulesDialog();
                }
            }
        });
        alert.show();
    }

    //Show the rules dialog
    private void showRulesDialog()
    {
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        alert.setTitle("Wanna see the Game Rules?").setMessage("Since this is the first run of the game in your device, would you like to have a look at the Rules?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickSound.start();
                // Keeps onStop from stopping the music while HowToPlay takes over.
                launchingActivity = true;
                Intent i = new Intent(getApplicationContext(),HowToPlay.class);
                startActivity(i);
            }
        });
        //if no, then let's just move on
        alert.setNegativeButton("No Thanks", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickSound.start();
                //just let's go
            }
        });
        alert.show();
    }

    /**
     * Counts every onCreate as a run and prompts on multiples of five (runs 5, 10, 15...) until Ok
     * or Never is chosen.
     */
    private void showRateDialog()
    {
        int neveragain=prefs.getInt("neveragain",0);
        int runCounter=prefs.getInt("runcounter",0);
        // Saved before the check, so every launch counts even when no dialog shows.
        runCounter+=1;
        prefsEditor.putInt("runcounter",runCounter);
        prefsEditor.commit();
        if(runCounter!=0 && runCounter%5==0)
            if(neveragain!=1)
            {
                AlertDialog.Builder alert=new AlertDialog.Builder(this);
                alert.setTitle("Please rate my app");
                alert.setMessage("Thank you for using #MyFirstApp. If you liked my work, please find some time to rate and review it on play store! :)");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickSound.start();
                        // Ok and Never both store neveragain=1 so the prompt never returns. Later
                        // leaves it unchanged.
                        prefsEditor.putInt("neveragain",1);
                        prefsEditor.commit();
                        //take to playstore
                        Toast toast=Toast.makeText(getApplicationContext(),"Thank you :)",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // The market: scheme needs a store app. Without one,
                            // ActivityNotFoundException falls back to the web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                alert.setNeutralButton("Never", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickSound.start();
                        prefsEditor.putInt("neveragain",1);
                        prefsEditor.commit();
                    }
                });
                alert.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickSound.start();
                        //Nothing changed
                    }
                });
                alert.show();
            }
    }

    //Will do nothing, just stay the heck in the same place by doing nothing!!
    @Override
    public void onClick(View v) {
    }

    //Activity started and stuff related
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        //Ad code start
        bannerAd = new AdView(HomeScreen.this,
                "YOUR_BANNER_PLACEMENT_ID",
                AdSize.c);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);
        // Request an ad
        bannerAd.a();

        //Ad code end
        getApiClient().e();
        // Both static handles must be set before showRateDialog, the first-run block and any other
        // screen reads them.
        prefsEditor=getSharedPreferences("settings",HomeScreen.MODE_PRIVATE).edit();
        prefs=getSharedPreferences("settings",HomeScreen.MODE_PRIVATE);
        //initializing sound file
        clickSound=MediaPlayer.create(HomeScreen.this,R.raw.click);
        //Show rate dialog every fifth run
        showRateDialog();
        //Initialize the achievements directory
        achievementsDir=new File(achievementsPath);
        // mkdirs also creates missing parent folders. Its result is not checked.
        if(!achievementsDir.exists())achievementsDir.mkdirs();
        //Initialise the icon image
        soundIcon=(ImageView)findViewById(R.id.soundpic);
        soundLabel=(TextView)findViewById(R.id.onofftext);
        //Title text
        titleText=(TextView)findViewById(R.id.title);
        //Custom fonts for title
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/app_font.ttf");
        titleText.setTypeface(face);
        //linearlayouts for sound and share buttons
        soundLayout=(LinearLayout)findViewById(R.id.linsound);
        shareLayout=(LinearLayout)findViewById(R.id.linshare);
        //Exit button
        exitLayout=(LinearLayout)findViewById(R.id.linexit);
        //Initializing button variables
        singlePlayButton=(Button)findViewById(R.id.singleplay);
        profileButton=(Button)findViewById(R.id.profilevisit);
        howToPlayButton=(Button)findViewById(R.id.howtoplay);

        // -1 means the key was never written. Until a name is saved, every launch lands here and
        // resets these stats to zero.
        if(prefs.getInt("firstrun",-1)==-1)
        {
            //Create the shared preferences and adding keys for personal stats
            prefsEditor.putInt("totalplayed",0);
            prefsEditor.putInt("totalwon",0);
            prefsEditor.putInt("totallost",0);
            prefsEditor.putInt("highintest",0);
            prefsEditor.putInt("highinthree",0);
            prefsEditor.putInt("highinfive",0);
            prefsEditor.putInt("highinten",0);
            prefsEditor.putFloat("percentagewin",0f);
            prefsEditor.putString("performancestring","N/A");
            prefsEditor.putInt("playerrating",0);
            prefsEditor.commit();
            // Runtime permission requests apply only from Android 6.0 (M). Older versions grant at
            // install.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult under this request code.
                    // The name dialog below opens without waiting for it.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},permissionRequestCode);
                }
            }
            //Start the name dialog box and then the other sequence
            showNameDialog();
        }
        //Get the check state for Sound on Off button
        soundSetting=prefs.getInt("soundsetting",1);
        // Only the off state changes the icon and label. The on state keeps what the layout shows.
        if(soundSetting==1)
        {
            //Start background music
            MusicPlayer.playMusic(HomeScreen.this,R.raw.gamesound);
        }
        else
        {
            //change the image and text to match the sound off ones
            soundIcon.setImageResource(R.drawable.ic_speaker_off);
            soundLabel.setText("Off");
        }
        soundLayout.setOnClickListener(new SoundToggleListener());
        shareLayout.setOnClickListener(new ShareListener());
        exitLayout.setOnClickListener(new ExitListener());
        //Listeners for single player, profile visit and how to play buttons
        singlePlayButton.setOnClickListener(new SinglePlayListener());
        profileButton.setOnClickListener(new ProfileListener());
        howToPlayButton.setOnClickListener(new HowToPlayListener());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the music only when leaving without launching a child screen, since those screens
        // carry the music on.
        if(!launchingActivity && MusicPlayer.music!=null) {
            if(MusicPlayer.music.isPlaying())
                MusicPlayer.music.stop();
        }
    }

    /**
     * True from launching a child screen until onRestart clears it.
     */
    boolean launchingActivity=false;
    @Override
    protected void onRestart() {
        super.onRestart();
        soundSetting=prefs.getInt("soundsetting",1);
        if(soundSetting==1)
        {
            //Start background music
            if(MusicPlayer.music!=null)
            {
                // Restarts only a stopped player, so returning does not start a second track.
                if(!MusicPlayer.music.isPlaying())
                    MusicPlayer.playMusic(HomeScreen.this,R.raw.gamesound);
            }
        }
        // Cleared so the next onStop again stops the music.
        launchingActivity=false;
    }

    //Exit button listener
    class ExitListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            clickSound.start();
            // Goes through the exit confirmation instead of finishing directly.
            onBackPressed();
        }
    }

    //Share button listener
    class ShareListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            clickSound.start();
            // The store link uses the running package name.
            String shareText="Hey, remember the 'HandCricket' we used to play?\n\nNow you can play it in your Android device. Here is a game I recommend for you to play!\n\nDownload this game from playstore and have fun ;)\nhttps://play.google.com/store/apps/details?id="+getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(intent, "Share using.."));
        }
    }

    //SinglePlay listener for the button
    class SinglePlayListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            //Sound when button is clicked
            clickSound.start();
            Intent i = new Intent(HomeScreen.this, type_selection.class);
            launchingActivity=true;
            startActivity(i);
        }
    }

    //Profile button listener
    class ProfileListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            //clickSound for when the button is clicked
            clickSound.start();
            Intent i=new Intent(HomeScreen.this,player_profile.class);
            launchingActivity=true;
            startActivity(i);
        }
    }

    //Will handle everything related to the how to play page button
    class HowToPlayListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            clickSound.start();
            Intent i=new Intent(HomeScreen.this, HowToPlay.class);
            launchingActivity=true;
            startActivity(i);
        }
    }

    //Will handle everything related to the Sound image view
    class SoundToggleListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            //Sound for the click initiliazed
            clickSound.start();
            // Each toggle flips the flag, persists it at once and updates the icon and label, so
            // other screens and later launches see the choice.
            if(soundSetting==1)
            {
                //sound is on, now turning it off
                soundSetting=0;
                //Stop the background music
                MusicPlayer.music.stop();
                prefsEditor.putInt("soundsetting",soundSetting);
                prefsEditor.commit();
                //Change the image icon
                soundIcon.setImageResource(R.drawable.ic_speaker_off);
                soundLabel.setText("Off");
            }
            else
            {
                //sound is off, turning it on
                soundSetting=1;
                MusicPlayer.playMusic(HomeScreen.this,R.raw.gamesound);
                prefsEditor.putInt("soundsetting",soundSetting);
                prefsEditor.commit();
                //Change image icon
                soundIcon.setImageResource(R.drawable.ic_speaker_on);
                soundLabel.setText("On");
            }
        }
    }

    //Exit confirmation on back pressed
    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder exitConfirm=new AlertDialog.Builder(this);
        exitConfirm.setTitle("Exit confirmation").setCancelable(true).setMessage("Sure to Exit ?");
        exitConfirm.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickSound.start();
                // Reread from storage so the music is stopped only when it was switched on.
                soundSetting=prefs.getInt("soundsetting",1);
                if(soundSetting==1)
                    MusicPlayer.music.stop();
                finish();
            }
        });
        exitConfirm.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickSound.start();
                //Don't let him leave the game, eh ;)
            }
        });
        exitConfirm.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]permissions,int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode)
        {
            case permissionRequestCode:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0.
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    //This is when the permissions are granted
                    Toast.makeText(HomeScreen.this,"Permission granted. Cheers!",Toast.LENGTH_SHORT).show();
                }
                else
                    Toast.makeText(HomeScreen.this,"Permission not granted. Grant it manually if you want to experience 'No Bug' Gameplay",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before the banner was created.
        if(bannerAd!=null)
            bannerAd.b();
        super.onDestroy();
    }

    /**
     * Left empty: this screen does no work on these callbacks.
     */
    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onContentReady() {

    }
}

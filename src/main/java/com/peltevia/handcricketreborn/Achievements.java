/*
 * Statistics screen that reads the game totals kept in HomeScreen.prefs and shows counts, best
 * scores per format, win rate, a performance label and a star rating, and shares a picture of
 * them. recordGameResult writes the same preference keys, so both methods must agree on key names
 * and on the percentage bands. Banner and interstitial ads are created in onCreate and released in
 * onDestroy. The interstitial's listener sets exitMode, which decides whether back finishes at
 * once. The sharing flag keeps onStop from stopping the music while the share chooser or the back
 * handling takes the screen away.
 */
package com.peltevia.handcricketreborn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.i;
import com.facebook.ads.l;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class Achievements
  extends AppCompatActivity
{
  ImageView achievementImage;
  TextView achievementName;
  TextView achievementText;
  private com.facebook.ads.AdView bannerAd;
  RelativeLayout captureLayout;
  TextView highScoreFive;
  TextView highScoreTen;
  TextView highScoreTest;
  TextView highScoreThree;
  private i interstitialAd;
  TextView lostCount;
  TextView performanceText;
  TextView playedCount;
  TextView ratingText;
  TextView singleAchievementHeader;
  /**
   * True while a share or a back press is under way, so onStop leaves the music playing; onResume
   * sets it back to false.
   */
  boolean sharing = false;
  FloatingActionButton shareButton;
  TextView winRateText;
  TextView wonCount;
  TextView hideView;
  Bitmap screenshot;
  File screenshotFile;
  Typeface font;
  public int exitMode = 0;
  
  /**
   * Draws the layout into a new ARGB_8888 bitmap of its measured size. A null layout gives null.
   * If createBitmap throws, for example on a zero measured width or height, the message is logged
   * and null is returned. If drawing fails afterwards, the partly drawn bitmap is returned.
   */
  public static Bitmap captureLayoutBitmap(RelativeLayout layout)
  {
    Bitmap bitmap = null;
    if (layout == null) {
      return null;
    }
    try
    {
      bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      layout.draw(canvas);
      return bitmap;
    }
    catch (Exception exception)
    {
      Log.d("Screenshoactivity", "failed to save screenshot because : " + exception.getMessage());
    }
    return bitmap;
  }
  
  // Updates the stored statistics after a finished game
  public static void recordGameResult(int score, int result, int overs)
  {
    // result 1 counts a win and 0 a loss; any other value only adds to the played total. overs
    // picks the best-score key: 0 for highintest, then 3, 5 and 10; other values update no best
    // score.
    PlayerStats stats = new PlayerStats();
    stats.totalPlayed = HomeScreen.prefs.getInt("totalplayed", 0);
    stats.totalWon = HomeScreen.prefs.getInt("totalwon", 0);
    stats.totalLost = HomeScreen.prefs.getInt("totallost", 0);
    stats.highInTest = HomeScreen.prefs.getInt("highintest", 0);
    stats.highInThree = HomeScreen.prefs.getInt("highinthree", 0);
    stats.highInFive = HomeScreen.prefs.getInt("highinfive", 0);
    stats.highInTen = HomeScreen.prefs.getInt("highinten", 0);
    stats.percentageWin = HomeScreen.prefs.getFloat("percentagewin", 0.0F);
    stats.performanceString = HomeScreen.prefs.getString("performancestring", "N/A");
    stats.playerRating = HomeScreen.prefs.getInt("playerrating", 0);
    // Stays 1 when the win percentage is 20 or below, the Very poor band.
    int rating = 1;
    stats.totalPlayed++;
    HomeScreen.prefsEditor.putInt("totalplayed", stats.totalPlayed);
    if (result == 1) {
      stats.totalWon++;
    }
    HomeScreen.prefsEditor.putInt("totalwon", stats.totalWon);
    if (result == 0) {
      stats.totalLost++;
    }
    HomeScreen.prefsEditor.putInt("totallost", stats.totalLost);
    if (overs == 0)
    {
      // A score equal to the stored best leaves it unchanged.
      if (score > stats.highInTest) {
        HomeScreen.prefsEditor.putInt("highintest", score);
      }
    }
    else if (overs == 3)
    {
      if (score > stats.highInThree) {
        HomeScreen.prefsEditor.putInt("highinthree", score);
      }
    }
    else if (overs == 5)
    {
      if (score > stats.highInFive) {
        HomeScreen.prefsEditor.putInt("highinfive", score);
      }
    }
    else if ((overs == 10) && (score > stats.highInTen))
    {
      HomeScreen.prefsEditor.putInt("highinten", score);
    }
    // For example, 7 wins in 10 games gives 70.0, which is above 60 but not above 80, so Good with
    // rating 4; exactly 80 is also Good, because every band test is strictly greater than.
    float winPercentage = stats.totalWon * 100f / stats.totalPlayed;
    HomeScreen.prefsEditor.putFloat("percentagewin", winPercentage);
    String performance;
    if (winPercentage > 80.0D)
    {
      performance = "Excellent";
      rating = 5;
    }
    else if (winPercentage > 60.0D)
    {
      performance = "Good";
      rating = 4;
    }
    else if (winPercentage > 40.0D)
    {
      performance = "Average";
      rating = 3;
    }
    else if (winPercentage > 20.0D)
    {
      performance = "Poor";
      rating = 2;
    }
    else
    {
      performance = "Very poor";
    }
    HomeScreen.prefsEditor.putString("performancestring", performance);
    HomeScreen.prefsEditor.putInt("playerrating", rating);
    HomeScreen.prefsEditor.commit();
  }
  
  public static void saveScreenshot(Bitmap bitmap)
    throws IOException
  {
    // Every call writes the same achievement.png under HandCricket/Achievements on external
    // storage, so each share replaces the previous picture; mkdirs creates the folder on first
    // use.
    File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "HandCricket/Achievements/");
    if (!directory.exists()) {
      directory.mkdirs();
    }
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    // The PNG is encoded into memory first and then written out; the quality value 100 has no
    // effect on PNG.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
    File file = new File(Environment.getExternalStorageDirectory() + File.separator + "HandCricket/Achievements/achievement.png");
    file.createNewFile();
    FileOutputStream fileStream = new FileOutputStream(file);
    try
    {
      fileStream.write(byteStream.toByteArray());
    }
    finally
    {
      // The stream is closed even when write throws, and the IOException still reaches the caller.
      fileStream.close();
    }
  }
  
  /**
   * Reads the keys that recordGameResult writes. It recomputes the win rate, label and rating from
   * the totals instead of showing the stored percentagewin, performancestring and playerrating
   * values.
   */
  private void updateStatsDisplay()
  {
    PlayerStats stats = new PlayerStats();
    stats.totalPlayed = HomeScreen.prefs.getInt("totalplayed", 0);
    stats.totalWon = HomeScreen.prefs.getInt("totalwon", 0);
    stats.totalLost = HomeScreen.prefs.getInt("totallost", 0);
    stats.highInTest = HomeScreen.prefs.getInt("highintest", 0);
    stats.highInThree = HomeScreen.prefs.getInt("highinthree", 0);
    stats.highInFive = HomeScreen.prefs.getInt("highinfive", 0);
    stats.highInTen = HomeScreen.prefs.getInt("highinten", 0);
    stats.percentageWin = HomeScreen.prefs.getFloat("percentagewin", 0.0F);
    stats.performanceString = HomeScreen.prefs.getString("performancestring", "N/A");
    stats.playerRating = HomeScreen.prefs.getInt("playerrating", 0);
    playedCount.setText(String.valueOf(stats.totalPlayed));
    wonCount.setText(String.valueOf(stats.totalWon));
    lostCount.setText(String.valueOf(stats.totalLost));
    highScoreTest.setText(String.valueOf(stats.highInTest));
    highScoreThree.setText(String.valueOf(stats.highInThree));
    highScoreFive.setText(String.valueOf(stats.highInFive));
    highScoreTen.setText(String.valueOf(stats.highInTen));
    // With no games played the rate would be 0/0, so all three derived fields show N/A.
    if (stats.totalPlayed != 0)
    {
      int rating;
      String performance;
      double winPercentage = (double) stats.totalWon / stats.totalPlayed * 100.0D;
      // The ##.# pattern keeps at most one decimal: 2 wins in 3 games is 66.666..., shown as 66.7
      // %, and 100 is shown as 100 %.
      winRateText.setText(new DecimalFormat("##.#").format(winPercentage) + " %");
      if (winPercentage > 80.0D)
      {
        performance = "Excellent";
        rating = 5;
      }
      else if (winPercentage > 60.0D)
      {
        performance = "Good";
        rating = 4;
      }
      else if (winPercentage > 40.0D)
      {
        performance = "Average";
        rating = 3;
      }
      else if (winPercentage > 20.0D)
      {
        performance = "Poor";
        rating = 2;
      }
      else
      {
        performance = "Very poor";
        rating = 1;
      }
      performanceText.setText(performance);
      ratingText.setText(String.valueOf(rating) + " star(s)");
    }
    else
    {
      winRateText.setText("N/A");
      performanceText.setText("N/A");
      ratingText.setText("N/A");
    }
  }
  
  public void handleBackPress()
  {
    // exitMode becomes 1 once the ad has loaded, and 0 on an ad error. While it is 1, back calls
    // interstitialAd.c() instead of finishing, and finish() then comes from the listener's e
    // callback.
    if (exitMode == 0)
    {
      finish();
      return;
    }
    interstitialAd.c();
  }
  
  @Override
  public void onBackPressed()
  {
    handleBackPress();
    // Set after handleBackPress so that onStop keeps the music playing as the activity finishes or
    // the interstitial covers it.
    sharing = true;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_achievements);
    bannerAd = new com.facebook.ads.AdView(this, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.c);
    ((LinearLayout)findViewById(R.id.banner_container)).addView(bannerAd);
    bannerAd.a();
    interstitialAd = new i(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
    // The listener is attached before interstitialAd.a() is called, so the callbacks that set
    // exitMode are in place from the start.
    interstitialAd.a(new l()
    {
      @Override
      public void a(com.facebook.ads.Ad ad)
      {
        exitMode = 1;
      }
      
      @Override
      public void a(com.facebook.ads.Ad ad, com.facebook.ads.AdError error)
      {
        Log.d("FacebookFailed", "onError: ");
        exitMode = 0;
      }
      
      @Override
      public void b(com.facebook.ads.Ad ad) {}
      
      @Override
      public void c(com.facebook.ads.Ad ad) {}
      
      @Override
      public void d(com.facebook.ads.Ad ad) {}
      
      @Override
      public void e(com.facebook.ads.Ad ad)
      {
        finish();
      }
    });
    interstitialAd.a();
    playedCount = (TextView) findViewById(R.id.played);
    wonCount = (TextView) findViewById(R.id.won);
    lostCount = (TextView) findViewById(R.id.lost);
    highScoreTest = (TextView) findViewById(R.id.hstest);
    highScoreThree = (TextView) findViewById(R.id.hsthree);
    highScoreFive = (TextView) findViewById(R.id.hsfive);
    highScoreTen = (TextView) findViewById(R.id.hsten);
    winRateText = (TextView) findViewById(R.id.perwinrate);
    performanceText = (TextView) findViewById(R.id.perfstring);
    ratingText = (TextView) findViewById(R.id.rateplay);
    hideView = (TextView) findViewById(R.id.hidethis);
    // hidethis stays invisible on screen; it is shown only while the share picture is captured.
    hideView.setVisibility(View.INVISIBLE);
    achievementImage = (ImageView) findViewById(R.id.picachiv);
    updateStatsDisplay();
    // The profile picture is optional; when the file is absent, the ImageView keeps the image from
    // the layout.
    String profilePicPath = Environment.getExternalStorageDirectory() + File.separator + "HandCricket/Profile/profile_pic.png";
    if (new File(profilePicPath).exists()) {
      achievementImage.setImageBitmap(BitmapFactory.decodeFile(profilePicPath));
    }
    captureLayout = (RelativeLayout) findViewById(R.id.screentocapture);
    shareButton = (FloatingActionButton) findViewById(R.id.shareachive);
    shareButton.setOnClickListener(new ShareClickListener());
    achievementText = (TextView) findViewById(R.id.achtext);
    singleAchievementHeader = (TextView) findViewById(R.id.singleachivheader);
    achievementName = (TextView) findViewById(R.id.achiname);
    // The font asset must exist, or createFromAsset throws and onCreate fails.
    font = Typeface.createFromAsset(getAssets(), "fonts/app_font.ttf");
    achievementText.setTypeface(font);
    singleAchievementHeader.setTypeface(font);
    achievementName.setText(HomeScreen.prefs.getString("name", "Name"));
  }
  
  @Override
  protected void onDestroy()
  {
    // b() is called only on ads that were actually created.
    if (interstitialAd != null) {
      interstitialAd.b();
    }
    if (bannerAd != null) {
      bannerAd.b();
    }
    super.onDestroy();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // A soundsetting of 1 means music on, and playback restarts only when the player exists and is
    // not playing. Clearing sharing lets a later onStop stop the music again.
    HomeScreen.soundSetting = HomeScreen.prefs.getInt("soundsetting", 1);
    if ((HomeScreen.soundSetting == 1) && (MusicPlayer.music != null) && (!MusicPlayer.music.isPlaying())) {
      MusicPlayer.playMusic(this, R.raw.gamesound);
    }
    sharing = false;
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    // The music keeps playing when the screen is hidden by a share or a back press, and stops on
    // any other stop.
    if ((!sharing) && (MusicPlayer.music != null) && (MusicPlayer.music.isPlaying())) {
      MusicPlayer.music.stop();
    }
  }
  
  class ShareClickListener
    implements View.OnClickListener
  {
    @Override
    public void onClick(View view)
    {
      // Showing hidethis before the capture puts it into the picture; post defers the capture to a
      // later pass of the main thread's queue.
      sharing = true;
      hideView.setVisibility(View.VISIBLE);
      captureLayout.post(new ShareTask());
    }
    
    // Captures the layout, saves it and opens the share chooser
    class ShareTask
      implements Runnable
    {
      @Override
      public void run()
      {
        // When the capture gives null, nothing is written and the chooser still opens for the
        // fixed achievement.png path.
        screenshot = captureLayoutBitmap(captureLayout);
        try
        {
          if (screenshot != null) {
            Achievements.saveScreenshot(screenshot);
          }
        }
        catch (IOException exception)
        {
          exception.printStackTrace();
          // Nothing new to share: no chooser opens, so the view is hidden and onStop reset here.
          sharing = false;
          hideView.setVisibility(View.INVISIBLE);
          return;
        }
        screenshotFile = new File(Environment.getExternalStorageDirectory() + File.separator + "HandCricket/Achievements/achievement.png");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        // Uri.fromFile gives a file URI for the fixed path that saveScreenshot writes.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(screenshotFile));
        startActivity(Intent.createChooser(shareIntent, "Share using.."));
        // hidethis is hidden again once the chooser has been started; sharing stays true until
        // onResume.
        hideView.setVisibility(View.INVISIBLE);
      }
    }
  }
}

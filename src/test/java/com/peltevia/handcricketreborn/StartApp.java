package com.peltevia.handcricketreborn;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app with Robolectric as its host: the launcher activity splash_screen, then the screen
 * it asks for once its timer has passed, and prints what that screen shows. Not part of the normal
 * test run; run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws InterruptedException
    {
        // The host's part: lets MediaPlayer open the app's raw sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.titletext)).getText());
        Intent next = null;
        for (int waited = 0; next == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        System.out.println("Title: " + home.titleText.getText());
        System.out.println("Buttons: " + home.singlePlayButton.getText() + " | " + home.profileButton.getText() + " | " + home.howToPlayButton.getText());
        System.out.println("Sound: " + home.soundLabel.getText());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        }
    }
}

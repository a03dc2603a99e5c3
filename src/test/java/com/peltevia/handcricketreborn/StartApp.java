package com.peltevia.handcricketreborn;

import android.app.AlertDialog;

import org.junit.Test;

/**
 * Starts the app with Robolectric as its host: the launcher activity splash_screen, then the screen
 * it asks for once its timer has passed, and prints what that screen shows. Not part of the normal
 * test run; run it with: mvn -B -q test -Dtest=StartApp
 */
public class StartApp extends AppTest
{
    @Test
    public void start() throws InterruptedException
    {
        // AppTest registers the app's sounds with MediaPlayer: the host's part.
        HomeScreen home = open(HomeScreen.class, launch()).get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        System.out.println("Title: " + home.titleText.getText());
        System.out.println("Buttons: " + home.singlePlayButton.getText() + " | " + home.profileButton.getText() + " | " + home.howToPlayButton.getText());
        System.out.println("Sound: " + home.soundLabel.getText());
        AlertDialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + title(dialog));
        }
    }
}

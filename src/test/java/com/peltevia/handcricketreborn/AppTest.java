package com.peltevia.handcricketreborn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** What the screen tests share: the host's media, the app's settings and dialog handling. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    /**
     * Registers the app's sounds as an hour long: Robolectric's looping player spins once a loop
     * ends, and no test runs that long.
     */
    @Before
    public void registerMedia()
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    static SharedPreferences settings()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** Starts the launcher screen, splash_screen, and gives the Intent it starts once its timer has passed. */
    static Intent launch() throws InterruptedException
    {
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        Intent started = null;
        for (int waited = 0; started == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            started = next(splash);
        }
        return started;
    }

    /** Starts the home screen for a player whose name is set up. */
    static ActivityController<HomeScreen> home()
    {
        if (!settings().contains("firstrun")) {
            settings().edit().putInt("firstrun", 0).putString("name", "Sam").commit();
        }
        return Robolectric.buildActivity(HomeScreen.class).setup();
    }

    /** Starts the screen that an Intent asks for. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent)
    {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Whether back closes a screen at once while its full-screen ad is still loading. */
    static boolean backWhileTheAdLoadsFinishes(Class<? extends Activity> screen, Intent intent)
    {
        Activity activity = Robolectric.buildActivity(screen, intent).create().start().resume().get();
        activity.onBackPressed();
        return activity.isFinishing();
    }

    static AlertDialog dialog()
    {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title(AlertDialog dialog)
    {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    static void press(AlertDialog dialog, int button)
    {
        dialog.getButton(button).performClick();
        idle(0);
    }

    static void idle(int millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The drawable resource an image view shows. */
    static int shown(ImageView view)
    {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static Intent next(Activity activity)
    {
        return shadowOf(activity).getNextStartedActivity();
    }
}

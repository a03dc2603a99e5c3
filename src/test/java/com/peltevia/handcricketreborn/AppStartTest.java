package com.peltevia.handcricketreborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
    @Test
    public void splashOpensHomeScreenWithTheFirstRunNameDialog() throws InterruptedException
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        splash_screen splash = Robolectric.buildActivity(splash_screen.class).setup().get();
        Intent next = null;
        for (int waited = 0; next == null && waited < 5000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(HomeScreen.class, next).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set up your first run", shadowOf(dialog).getTitle().toString());
    }
}

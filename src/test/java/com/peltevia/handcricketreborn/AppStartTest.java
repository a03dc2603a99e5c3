/*
 * Starts the app at its splash screen, expects the home screen to be launched next, and checks
 * that a fresh install opens the first-run name dialog there.
 */
package com.peltevia.handcricketreborn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class AppStartTest extends AppTest
{
    @Test
    public void splashOpensHomeScreenWithTheFirstRunNameDialog() throws InterruptedException
    {
        Intent started = launch();
        assertEquals(HomeScreen.class.getName(), started.getComponent().getClassName());
        open(HomeScreen.class, started);
        assertEquals("Set up your first run", title(dialog()));
    }
}

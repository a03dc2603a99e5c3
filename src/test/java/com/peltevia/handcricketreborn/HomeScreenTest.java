/*
 * Drives the home screen through its first run, the rate prompt, sound, share, exit and
 * child-screen buttons, checking the "settings" preferences, dialogs, toasts and started intents
 * after each step. Tests that need a set-up player go through AppTest.home(), which seeds a name
 * and the firstrun key, while firstRun() seeds nothing, so the first-run flow depends on what the
 * test stored. Dialogs are found as the latest AlertDialog, so a test resets ShadowAlertDialog
 * before checking that a later launch shows none.
 */
package com.peltevia.handcricketreborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends AppTest
{
    /**
     * Builds the home screen without home()'s seeding, so whether the first-run flow runs depends
     * only on what the test has already stored.
     */
    private static HomeScreen firstRun()
    {
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    private static void enterName(String name)
    {
        AlertDialog nameDialog = dialog();
        assertEquals("Set up your first run", title(nameDialog));
        ((EditText) nameDialog.findViewById(R.id.playernametext)).setText(name);
        press(nameDialog, DialogInterface.BUTTON_NEUTRAL);
    }

    @Test
    public void firstRunResetsStatsAndSavesTheName()
    {
        // Stale stats are stored before the first run, so the checks below show that it overwrites
        // them, not only fills missing keys.
        settings().edit().putInt("totalplayed", 7).putString("performancestring", "Good").commit();
        HomeScreen home = firstRun();
        assertEquals(0, settings().getInt("totalplayed", -1));
        assertEquals("N/A", settings().getString("performancestring", null));

        // Kept to compare against: an empty name must bring up a new dialog instance rather than
        // leave this one showing.
        AlertDialog empty = dialog();
        enterName("");
        assertEquals("Name can not be empty", ShadowToast.getTextOfLatestToast());
        assertNotSame(empty, dialog());
        assertFalse(settings().contains("name"));

        enterName("Sam");
        assertEquals("Sam", settings().getString("name", null));
        // The first run also stores 1 under image; firstrun only needs to exist, so its value is
        // compared with the -1 default.
        assertEquals(1, settings().getInt("image", 0));
        assertTrue(settings().getInt("firstrun", -1) != -1);
        assertEquals("Wanna see the Game Rules?", title(dialog()));
        // Clears intents queued earlier so that the null below shows the negative button started
        // nothing.
        shadowOf(home).clearNextStartedActivities();
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(next(home));

        // Reset so a null dialog means the second launch, now with firstrun stored, shows no name
        // dialog at all.
        ShadowAlertDialog.reset();
        firstRun();
        assertNull(dialog());
    }

    @Test
    public void rulesDialogYesOpensHowToPlay()
    {
        HomeScreen home = firstRun();
        enterName("Sam");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(HowToPlay.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void firstRunAsksForStoragePermissionAndToastsTheAnswer()
    {
        HomeScreen home = firstRun();
        // On a first run the screen asks for read access to external storage with request code
        // 100.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);

        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE};
        home.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted. Cheers!", ShadowToast.getTextOfLatestToast());
        // Both a denial and an empty result array, which Android passes when a request is
        // cancelled, must give the not-granted toast; the toast record is reset each time so the
        // latest toast comes from this call.
        for (int[] answer : new int[][]{{PackageManager.PERMISSION_DENIED}, {}}) {
            ShadowToast.reset();
            home.onRequestPermissionsResult(100, asked, answer);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Permission not granted."));
        }
    }

    @Test
    public void rateDialogShowsOnEveryFifthLaunchUntilOkOrNever()
    {
        // home() counts a launch: from no stored counter it becomes 1, and the prompt does not
        // show.
        home();
        assertEquals(1, settings().getInt("runcounter", 0));
        assertNull(dialog());

        // Later changes nothing, so the tenth launch asks again; Ok opens the store.
        settings().edit().putInt("runcounter", 4).commit();
        home();
        assertEquals("Please rate my app", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings().contains("neveragain"));

        // A counter of 9 makes this the tenth launch; the positive button stores neveragain = 1
        // and opens the store page as a VIEW intent.
        settings().edit().putInt("runcounter", 9).commit();
        HomeScreen home = home().get();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, settings().getInt("neveragain", 0));
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.peltevia.handcricketreborn", store.getDataString());

        ShadowAlertDialog.reset();
        // Counter 14 makes this the fifteenth launch, a multiple of five, so the missing dialog
        // shows that neveragain stops the prompt.
        settings().edit().putInt("runcounter", 14).commit();
        home();
        assertNull(dialog());
    }

    @Test
    public void rateDialogNeverStopsIt()
    {
        settings().edit().putInt("runcounter", 4).commit();
        home();
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, settings().getInt("neveragain", 0));
    }

    @Test
    public void soundToggleStopsAndStartsTheMusicAndIsRemembered()
    {
        // MusicPlayer.music is static, so each check reads the one player every screen shares.
        HomeScreen home = home().get();
        assertTrue(MusicPlayer.music.isPlaying());

        home.soundLayout.performClick();
        assertFalse(MusicPlayer.music.isPlaying());
        assertEquals(0, settings().getInt("soundsetting", 1));
        assertEquals("Off", home.soundLabel.getText().toString());
        assertEquals(R.drawable.ic_speaker_off, shown(home.soundIcon));

        // A second home screen must read soundsetting 0 back and show Off before any click.
        HomeScreen later = home().get();
        assertEquals("Off", later.soundLabel.getText().toString());
        assertEquals(R.drawable.ic_speaker_off, shown(later.soundIcon));

        later.soundLayout.performClick();
        assertTrue(MusicPlayer.music.isPlaying());
        assertEquals(1, settings().getInt("soundsetting", 0));
        assertEquals("On", later.soundLabel.getText().toString());
        assertEquals(R.drawable.ic_speaker_on, shown(later.soundIcon));
    }

    @Test
    public void shareSendsTheStoreLinkOfThisPackage()
    {
        HomeScreen home = home().get();
        // The send intent is wrapped in a chooser, and its text must contain this package's store
        // page link.
        home.shareLayout.performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.peltevia.handcricketreborn"));
    }

    @Test
    public void exitAsksFirstAndYesStopsTheMusicAndFinishes()
    {
        HomeScreen home = home().get();
        home.exitLayout.performClick();
        assertEquals("Exit confirmation", title(dialog()));
        // The negative button only closes the dialog; back then shows the same confirmation, and
        // only its positive button finishes and stops the music.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertEquals("Exit confirmation", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertFalse(MusicPlayer.music.isPlaying());
    }

    @Test
    public void childScreensOpenWithTheMusicPlayingOn()
    {
        ActivityController<HomeScreen> controller = home();
        HomeScreen home = controller.get();
        // Each button starts its screen, and each intent is read right after its click, so each
        // check sees the one just started.
        home.singlePlayButton.performClick();
        assertEquals(type_selection.class.getName(), next(home).getComponent().getClassName());
        home.profileButton.performClick();
        assertEquals(player_profile.class.getName(), next(home).getComponent().getClassName());
        home.howToPlayButton.performClick();
        assertEquals(HowToPlay.class.getName(), next(home).getComponent().getClassName());

        // Stopping right after a child screen was started keeps the music on, while a later stop
        // with no child started turns it off.
        controller.pause().stop();
        assertTrue(MusicPlayer.music.isPlaying());
        controller.restart().start().resume();
        controller.pause().stop();
        assertFalse(MusicPlayer.music.isPlaying());
    }
}

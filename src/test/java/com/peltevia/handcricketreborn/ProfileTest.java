/*
 * Drives the profile screen and the stats screen under Robolectric: each test reaches
 * player_profile by clicking the home screen's profile button, then checks the screen's views, the
 * settings it writes and the intents it starts. The AppTest helpers tie the steps together: next()
 * hands the Intent one screen started to open(), and idle(0) lets posted work run before a view is
 * read. The tests share state through the settings, the PICTURE file and the static fields
 * ProfileEditFragment.nameInput and player_profile.profileImage.
 */
package com.peltevia.handcricketreborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.f;
import com.peltevia.handcricketreborn.base.BaseActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileTest extends AppTest
{
    /**
     * The picture test checks that the app wrote this file, and the stats test writes it first so
     * the stats screen has a picture to load.
     */
    static final File PICTURE = new File(Environment.getExternalStorageDirectory(), "HandCricket/Profile/profile_pic.png");

    /** Opens the profile from the home screen, as its button does. */
    static ActivityController<player_profile> profile()
    {
        // A fresh controller is made on each call, so a screen opened after a settings change
        // reads the new values.
        HomeScreen home = home().get();
        home.profileButton.performClick();
        return open(player_profile.class, next(home));
    }

    static String name(Activity screen)
    {
        return ((TextView) screen.findViewById(R.id.namepro)).getText().toString();
    }

    static byte[] png()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // An 8x8 bitmap encoded as PNG gives a small valid image that a bitmap decoder accepts;
        // PNG is lossless, so the quality of 100 has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    static void savePicture() throws IOException
    {
        // The HandCricket/Profile folders may not exist yet, and FileOutputStream throws
        // FileNotFoundException when the parent folder is missing.
        PICTURE.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(PICTURE)) {
            out.write(png());
        }
    }

    static boolean showsBitmap(ImageView view)
    {
        // A null drawable or a drawable from a resource gives false, so this is true only once a
        // decoded bitmap is shown.
        return view.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void profileShowsTheNameEditsAndSavesItAndBackClosesIt()
    {
        settings().edit().putInt("firstrun", 0).commit();
        player_profile screen = profile().get();
        assertEquals("Enter your name", name(screen));
        // The name is stored after the first screen was made, so the screen has to be opened again
        // before it can show the name.
        settings().edit().putString("name", "Sam").commit();

        screen = profile().get();
        assertEquals("Sam", name(screen));
        // The first click opens the edit fragment. idle(0) lets the fragment appear before
        // nameInput is read, and the button's icon switches to the done mark.
        screen.findViewById(R.id.fabuton).performClick();
        idle(0);
        assertEquals("Sam", ProfileEditFragment.nameInput.getText().toString());
        ImageView fab = screen.findViewById(R.id.fabuton);
        assertEquals(R.drawable.ic_feedback_done, shown(fab));

        ProfileEditFragment.nameInput.setText("Alex");
        // The second click saves the edited name under "name", updates the name view and sets the
        // edit icon again.
        fab.performClick();
        idle(0);
        assertEquals("Alex", settings().getString("name", null));
        assertEquals("Alex", name(screen));
        assertEquals(R.drawable.edit_profile, shown(fab));

        fab.performClick();
        idle(0);
        // An empty name is refused: the toast appears, and the stored name and the shown name stay
        // "Alex".
        ProfileEditFragment.nameInput.setText("");
        fab.performClick();
        idle(0);
        assertEquals("Name can not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Alex", name(screen));
        assertTrue(backWhileTheAdLoadsFinishes(player_profile.class, new Intent()));
    }

    @Test
    public void pickedPictureIsSavedAndShownAndACancelledPickToasts() throws IOException
    {
        player_profile screen = profile().get();
        assertFalse(showsBitmap(screen.profileImage));
        screen.findViewById(R.id.fabuton).performClick();
        idle(0);
        screen.findViewById(R.id.editdpbtn).performClick();
        // The picker is a chooser whose EXTRA_INTENT holds the actual GET_CONTENT request for
        // images.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Intent chooser = pick.intent;
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        // Masking keeps the low 16 bits, where a support FragmentActivity puts a fragment's own
        // request code, so 100 matches whether the activity or a fragment started the pick.
        assertEquals(100, pick.requestCode & 0xffff);

        Uri picked = Uri.parse("content://media/external/images/1");
        // Registering the stream lets the content resolver open the picked Uri and read the PNG
        // bytes from it.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png()));
        // Passing the chooser Intent matches the pending request, so the result reaches the
        // screen's result handler.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(PICTURE.length() > 0);
        assertTrue(showsBitmap(player_profile.profileImage));
        // A new profile screen loads the saved PICTURE, so the picture is shown again without a
        // new pick.
        assertTrue(showsBitmap(profile().get().profileImage));

        screen.findViewById(R.id.editdpbtn).performClick();
        pick = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled pick with null data is expected to end in the error toast, not in a crash.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There was some error selecting the DP."));
    }

    @Test
    public void achievementsButtonOpensPlayGamesOrSignsIn() throws ReflectiveOperationException
    {
        player_profile screen = profile().get();
        screen.achievementsButton.performClick();
        ShadowActivity.IntentForResult shown = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.intent.getAction());
        assertEquals(1, shown.requestCode);

        // A client that is not connected yet has no achievements to show: the button signs in.
        java.lang.reflect.Field client = BaseActivity.class.getDeclaredField("apiClient");
        client.setAccessible(true);
        // A new f has not had e() called, so j() is false and getGames() is null, which leaves the
        // button with no achievements Intent to start.
        client.set(screen, new f());
        shadowOf(screen).clearNextStartedActivities();
        screen.achievementsButton.performClick();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // In the stub, only e() makes j() true, so this proves the click started a connection.
        assertTrue(screen.getApiClient().j());
    }

    @Test
    public void statsScreenShowsTheRecordAndSharesIt() throws IOException
    {
        savePicture();
        player_profile profile = profile().get();
        profile.findViewById(R.id.achieve).performClick();
        Intent stats = next(profile);
        Achievements screen = open(Achievements.class, stats).get();
        // With no games played, the played count is 0 and each rate shows N/A.
        assertEquals("0", screen.playedCount.getText().toString());
        assertEquals("N/A", screen.winRateText.getText().toString());
        assertEquals("N/A", screen.performanceText.getText().toString());
        assertEquals("N/A", screen.ratingText.getText().toString());
        assertEquals("Sam", screen.achievementName.getText().toString());
        assertTrue(showsBitmap(screen.achievementImage));

        settings().edit().putInt("totalplayed", 3).putInt("totalwon", 2).putInt("totallost", 1).putInt("highinfive", 44).commit();
        // The same stats Intent is reused; the new screen reads the counts just stored.
        ActivityController<Achievements> controller = open(Achievements.class, stats);
        screen = controller.get();
        assertEquals("3", screen.playedCount.getText().toString());
        assertEquals("2", screen.wonCount.getText().toString());
        assertEquals("1", screen.lostCount.getText().toString());
        assertEquals("44", screen.highScoreFive.getText().toString());
        // Two wins out of 3 games is 66.66..., shown with one decimal as "66.7 %". This record is
        // expected to rate Good and 4 stars.
        assertEquals("66.7 %", screen.winRateText.getText().toString());
        assertEquals("Good", screen.performanceText.getText().toString());
        assertEquals("4 star(s)", screen.ratingText.getText().toString());

        screen.shareButton.performClick();
        idle(0);
        // Sharing writes the stats card here first, and then the send Intent inside the chooser
        // points at this file.
        File card = new File(Environment.getExternalStorageDirectory(), "HandCricket/Achievements/achievement.png");
        assertTrue(card.length() > 0);
        Intent send = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(card), send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // After the finishing screen is paused and stopped, the background music is still expected
        // to be playing.
        controller.pause().stop();
        assertTrue(MusicPlayer.music.isPlaying());
        assertTrue(backWhileTheAdLoadsFinishes(Achievements.class, stats));
    }
}

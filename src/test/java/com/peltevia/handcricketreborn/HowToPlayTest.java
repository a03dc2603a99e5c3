/*
 * Opens the rules guide the way the home screen's button does and checks its first-visit hint
 * dialog, its three pages with their position dots, and that leaving it keeps the music playing.
 */
package com.peltevia.handcricketreborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class HowToPlayTest extends AppTest
{
    /** Opens the guide from the home screen, as its button does. */
    static ActivityController<HowToPlay> guide()
    {
        // home() seeds a set-up player, so no first-run dialog is shown and the latest dialog is
        // the guide's own hint.
        HomeScreen home = home().get();
        home.howToPlayButton.performClick();
        return open(HowToPlay.class, next(home));
    }

    @Test
    public void swipeHintShowsUntilDontShowAgainIsTicked()
    {
        guide();
        assertEquals("How to play", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        // Closing without the tick leaves dontshowagain at 0, so the hint comes back on the next
        // visit.
        assertEquals(0, settings().getInt("dontshowagain", 0));

        // Reset so the null at the end means the third visit, after the tick stored 1, shows no
        // hint.
        ShadowAlertDialog.reset();
        guide();
        ((CheckBox) dialog().findViewById(R.id.check)).setChecked(true);
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, settings().getInt("dontshowagain", 0));

        ShadowAlertDialog.reset();
        guide();
        assertNull(dialog());
    }

    @Test
    public void threePagesWithADotThatFollowsThePage()
    {
        HowToPlay guide = guide().get();
        assertEquals(3, guide.pager.getAdapter().getCount());
        int[][] dots = {{R.drawable.ic_present, R.drawable.ic_absent, R.drawable.ic_absent},
                {R.drawable.ic_absent, R.drawable.ic_present, R.drawable.ic_absent},
                {R.drawable.ic_absent, R.drawable.ic_absent, R.drawable.ic_present}};
        // Visits pages 1, 2 and back to 0, so each dot is checked both lit and unlit; idling 1 s
        // lets the main looper run the pager's posted work before the icons are read.
        for (int page : new int[]{1, 2, 0}) {
            guide.pager.setCurrentItem(page);
            idle(1000);
            assertEquals(dots[page][0], shown(guide.firstDot));
            assertEquals(dots[page][1], shown(guide.secondDot));
            assertEquals(dots[page][2], shown(guide.thirdDot));
        }
    }

    @Test
    public void tipsBackButtonFinishesWithTheMusicPlayingOn()
    {
        ActivityController<HowToPlay> controller = guide();
        HowToPlay guide = controller.get();
        // Moves to the last page, index 2, where the back-from-tips button is clicked.
        guide.pager.setCurrentItem(2);
        idle(1000);
        guide.findViewById(R.id.getbackfromtips).performClick();
        assertTrue(guide.isFinishing());
        controller.pause().stop();
        assertTrue(MusicPlayer.music.isPlaying());
    }

    @Test
    public void backFinishesTheGuideWithTheMusicPlayingOn()
    {
        ActivityController<HowToPlay> controller = guide();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop();
        assertTrue(MusicPlayer.music.isPlaying());
        // Back must also finish a guide opened with an empty intent whose ad has not loaded yet.
        assertTrue(backWhileTheAdLoadsFinishes(HowToPlay.class, new Intent()));
    }
}

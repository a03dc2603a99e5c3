/*
 * Plays whole matches against the app's opponent with every random draw scripted, checking
 * scoring, innings ends, chase results, the scorecard, stored stats and Play Games achievements.
 * The Draws subclass replaces the screen's random source once it is open, and ball() queues the
 * opponent's draws before the user presses a number button, so each ball's outcome is fixed in
 * advance. runs() and wickets() build on ball(); chaseOfTwo() and chaseOf104() script a first
 * innings and the break; userWins() completes a chase. Type selection and toss tests check the
 * extras passed down to the game screen.
 */
package com.peltevia.handcricketreborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.b_2;
import com.google.android.gms.games.internal.a_2;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

public class MatchTest extends AppTest
{
    /** Hands out the draws a test wants, in order. */
    static class Draws extends Random
    {
        /**
         * Draws queued by a test; each nextInt call takes the front one, and a draw with nothing
         * queued throws NoSuchElementException, failing the test.
         */
        final Deque<Integer> values = new ArrayDeque<Integer>();

        @Override
        public int nextInt(int bound)
        {
            // The bound is ignored: the value is returned exactly as queued.
            return values.removeFirst();
        }

        /** The opponent shows this number: its draw, then a rule draw that changes nothing. */
        void move(int number)
        {
            // Example: move(5) queues 0 and then 3, and move(4) queues 6 and then 3.
            values.add((number + 2) % 7);
            values.add(3);
        }

        /** A toss draw: 54 plus it is odd (heads) or even (tails). */
        void coin(boolean heads)
        {
            // 54 + 3 = 57 is odd, heads; 54 + 2 = 56 is even, tails.
            values.add(heads ? 3 : 2);
        }
    }

    final Draws draws = new Draws();
    game_screen game;

    /** Opens a match as toss does, the user batting first (choice 1) or bowling first (0). */
    void match(int choice, int type, int tossWon)
    {
        home();
        Intent intent = new Intent().putExtra("choic", choice).putExtra("typegame", type).putExtra("tosswon", tossWon);
        // The draws are swapped in after setup, so only draws made once the match is running are
        // scripted.
        game = open(game_screen.class, intent).get();
        game.random = draws;
        // Runs whatever the screen posted in its first 1.2 s before the first ball is played.
        idle(1200);
    }

    /** One ball: the user shows a number, the opponent the other. */
    void ball(int user, int opponent)
    {
        // Queued before the click, so they are waiting when the click makes the screen draw.
        draws.move(opponent);
        Button[] buttons = {game.zeroButton, game.oneButton, game.twoButton, game.threeButton, game.fourButton, game.fiveButton, game.sixButton};
        buttons[user].performClick();
        idle(800);
    }

    /** The side batting scores these runs, one ball each (never a 0, which takes the other's number). */
    void runs(int... scored)
    {
        for (int run : scored) {
            // Read on every ball, so after the innings break it follows the side now batting; the
            // chase tests rely on this.
            boolean userBats = game.choice == 1;
            // The other side shows 2 against a 1 and 1 otherwise, so the hands never match.
            // Example: the user batting a 6 plays ball(6, 1); the user bowling against an
            // opponent's 1 plays ball(2, 1).
            ball(userBats ? run : (run == 1 ? 2 : 1), userBats ? (run == 1 ? 2 : 1) : run);
        }
    }

    void wickets(int count)
    {
        for (int i = 0; i < count; i++) {
            // Equal numbers on both hands take a wicket.
            ball(4, 4);
        }
    }

    void pressBreak()
    {
        // Closes the innings-break dialog and waits 1.2 s, as at the start of a match.
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        idle(1200);
    }

    static int[] times(int count, int run)
    {
        int[] runs = new int[count];
        java.util.Arrays.fill(runs, run);
        return runs;
    }

    static String message(AlertDialog dialog)
    {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void typeSelectionStartsTossWithEachTypeAndBackKeepsTheMusic()
    {
        HomeScreen home = home().get();
        home.singlePlayButton.performClick();
        ActivityController<type_selection> controller = open(type_selection.class, next(home));
        type_selection types = controller.get();
        Button[] buttons = {types.testButton, types.over3Button, types.over5Button, types.over10Button};
        int[] expected = {0, 3, 5, 10};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent toss = next(types);
            assertEquals(toss.class.getName(), toss.getComponent().getClassName());
            assertEquals(expected[i], toss.getIntExtra("type", -1));
        }
        // leavingScreen is static, so it outlives each screen; it is set to false before back so
        // the music check below starts from a known value.
        type_selection.leavingScreen = false;
        types.onBackPressed();
        assertTrue(types.isFinishing());
        controller.pause().stop();
        assertTrue(MusicPlayer.music.isPlaying());
        assertTrue(backWhileTheAdLoadsFinishes(type_selection.class, new Intent()));
    }

    toss tossFor(int type)
    {
        home();
        // The toss screen's draws are swapped in after setup, like the game screen's in match().
        toss screen = open(toss.class, new Intent().putExtra("type", type)).get();
        screen.random = draws;
        return screen;
    }

    @Test
    public void wonTossLetsTheUserBatOrBowl()
    {
        toss screen = tossFor(5);
        assertEquals("You selected : 5 overs Match", screen.selectedTypeText.getText().toString());
        // Draw 3 makes the coin heads, matching the call, so the user wins; the flip shows a
        // progress dialog that has closed 2 s later.
        draws.coin(true);
        screen.headsButton.performClick();
        ProgressDialog flip = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(flip.isShowing());
        idle(2000);
        assertFalse(flip.isShowing());
        assertEquals("You Won the toss", title(dialog()));
        // Positive means bat: the game gets choic 1, the type and tosswon 1; below, a won tails
        // call answered with the negative button sends choic 0.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent game = next(screen);
        assertEquals(game_screen.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("choic", -1));
        assertEquals(5, game.getIntExtra("typegame", -1));
        assertEquals(1, game.getIntExtra("tosswon", -1));

        draws.coin(false);
        screen.tailsButton.performClick();
        idle(2000);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, next(screen).getIntExtra("choic", -1));
    }

    @Test
    public void lostTossTellsTheOpponentsPick()
    {
        String[] texts = {"You selected : Test Match", "You selected : 3 over Match", "You selected : 10 overs Match"};
        int[] types = {0, 3, 10};
        for (int i = 0; i < types.length; i++) {
            toss screen = tossFor(types[i]);
            assertEquals(texts[i], screen.selectedTypeText.getText().toString());
            // Heads called; an even draw loses it, and the opponent's draw picks batting or bowling.
            boolean opponentBats = i % 2 == 0;
            // The second draw is the opponent's pick, 3 for bat and 2 for bowl; when the opponent
            // bats, the user's choic is 0.
            draws.coin(false);
            draws.coin(opponentBats);
            screen.headsButton.performClick();
            idle(2000);
            assertEquals("You lost the toss", title(dialog()));
            assertEquals(opponentBats ? "Opponent elected to Bat first" : "Opponent elected to Bowl first", message(dialog()));
            press(dialog(), DialogInterface.BUTTON_NEUTRAL);
            Intent game = next(screen);
            assertEquals(opponentBats ? 0 : 1, game.getIntExtra("choic", -1));
            assertEquals(0, game.getIntExtra("tosswon", -1));
            assertEquals(types[i], game.getIntExtra("typegame", -1));
        }
    }

    @Test
    public void tossFinishesOnBackAndWhenComeBackToUnlessPlayAgain()
    {
        home();
        ActivityController<toss> controller = open(toss.class, new Intent().putExtra("type", 3));
        controller.pause().stop();
        // restartFlag is static; set to 1 as play again sets it, the screen stays open on restart
        // and clears it to 0, and the next restart with 0 finishes it.
        toss.restartFlag = 1;
        controller.restart().start().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals(0, toss.restartFlag);
        controller.pause().stop().restart();
        assertTrue(controller.get().isFinishing());
        assertTrue(backWhileTheAdLoadsFinishes(toss.class, new Intent().putExtra("type", 3)));
    }

    @Test
    public void aBallScoresByTheRulesAndShowsBothHands()
    {
        match(1, 3, 1);
        assertEquals("single player | 3 over match", game.modeText.getText().toString());
        // User batting: 4 against 2 scores 4 and shows both hands; 0 against 5 scores the
        // opponent's 5, making 9; 3 against 3 is out at 9-1 after 3 balls, 0.3 overs.
        ball(4, 2);
        assertEquals(4, game.userScore);
        assertEquals(R.drawable.four_rev, shown(game.userScoreImage));
        assertEquals(R.drawable.two, shown(game.opponentScoreImage));
        ball(0, 5);
        assertEquals(9, game.userScore);
        ball(3, 3);
        assertEquals(1, game.userWickets);
        assertEquals("Wicket gone!", title(dialog()));
        assertEquals("Score : 9-1", game.scoreText.getText().toString());
        assertEquals("0.3 overs", game.oversText.getText().toString());
        // Four more balls make 7, shown as 1.1 overs: one over of 6 balls plus 1.
        runs(1, 1, 1, 1);
        assertEquals("1.1 overs", game.oversText.getText().toString());

        match(0, 3, 1);
        // Opponent batting: 5 scores 5, its 0 against the user's 3 adds 3 for 8, and 6 against 6
        // is out at 8-1.
        ball(2, 5);
        assertEquals(5, game.systemScore);
        ball(3, 0);
        assertEquals(8, game.systemScore);
        ball(6, 6);
        assertEquals(1, game.systemWickets);
        assertEquals("Wicket gone!!", title(dialog()));
        assertEquals("Score : 8-1", game.oversText.getText().toString());
    }

    @Test
    public void eachModeEndsAnInningsOnItsLastBallOrLastWicket()
    {
        // Each row is overs, balls in the innings and wickets; for example 3 overs have 18 balls
        // and 3 wickets.
        int[][] modes = {{3, 18, 3}, {5, 30, 5}, {10, 60, 10}};
        for (int[] mode : modes) {
            match(1, mode[0], 1);
            runs(times(mode[1] - 1, 2));
            assertEquals(1, game.inningsNumber);
            runs(2);
            // Twos on all 18 balls of a 3-over innings make 36, so the target shown is 36 + 1 =
            // 37.
            assertEquals("End of 1st innings!\nOpponent's Target is : " + (2 * mode[1] + 1), message(dialog()));

            match(0, mode[0], 1);
            wickets(mode[2] - 1);
            assertEquals(1, game.inningsNumber);
            wickets(1);
            // All out for 0 gives a target of 0 + 1 = 1.
            assertEquals("All out!\nEnd of 1st innings!\nYour target is : 1", message(dialog()));
        }
        // A test match ends on the tenth wicket, not on balls: 100 singles then 10 wickets give a
        // target of 101.
        match(0, 0, 1);
        assertEquals("single player | Test match", game.modeText.getText().toString());
        runs(times(100, 1));
        wickets(9);
        assertEquals(1, game.inningsNumber);
        wickets(1);
        assertEquals("All out!\nEnd of 1st innings!\nYour target is : 101", message(dialog()));
    }

    /** A 3 over match whose first innings made one run: the target is 2. */
    void chaseOfTwo(int firstChoice)
    {
        match(firstChoice, 3, 1);
        runs(1);
        // Three wickets are all out in a 3-over match, ending the innings at 1 run before
        // pressBreak starts the chase.
        wickets(3);
        pressBreak();
        assertEquals(2, game.target);
    }

    @Test
    public void theUsersChaseWinsOnTheTargetDrawsLevelAndLosesShort()
    {
        chaseOfTwo(0);
        // Chasing 2: two singles reach it and win, resultCode 1; one single then all out is level
        // at 1, a draw, 2; all out for 0 loses, 0.
        runs(1, 1);
        assertEquals("You chased the target!\nYou WIN", message(dialog()));
        assertEquals(1, game.resultCode);

        chaseOfTwo(0);
        runs(1);
        wickets(3);
        assertEquals("All out.\nand It's a draw!", message(dialog()));
        assertEquals(2, game.resultCode);

        chaseOfTwo(0);
        wickets(3);
        assertEquals("You failed to chase the target!\nOpponent WINS", message(dialog()));
        assertEquals(0, game.resultCode);
    }

    @Test
    public void theOpponentsChaseWinsOnTheTargetDrawsLevelAndLosesShort()
    {
        chaseOfTwo(1);
        // The codes stay from the user's side when the opponent chases: its 2 in one ball beats
        // the user, code 0.
        runs(2);
        assertEquals("Opponent chased the target!\nYou LOST the match", message(dialog()));
        assertEquals(0, game.resultCode);

        chaseOfTwo(1);
        runs(1);
        wickets(3);
        assertEquals("All out\nand It's a draw!", message(dialog()));
        assertEquals(2, game.resultCode);

        chaseOfTwo(1);
        wickets(3);
        assertEquals("All out\nOpponent did not chase the target!\nYou WON the match", message(dialog()));
        assertEquals(1, game.resultCode);
    }

    /** A 3 over match whose first innings made 103 in its 18 balls: the target is 104. */
    void chaseOf104(int firstChoice)
    {
        match(firstChoice, 3, 1);
        // 17 sixes are 102 and a single makes 103 on the 18th ball, so the target is 104; the
        // chase then takes 102 off 17 balls, leaving one ball.
        runs(times(17, 6));
        runs(1);
        pressBreak();
        assertEquals(104, game.target);
        runs(times(17, 6));
    }

    @Test
    public void theLastBallSettlesTheChaseOnce()
    {
        chaseOf104(0);
        // On the last ball a single makes 103, level, and a wicket leaves 102, short; both batting
        // orders are checked.
        runs(1);
        assertEquals("It's a draw", message(dialog()));
        chaseOf104(0);
        wickets(1);
        assertEquals("You did not chase the target.\nOpponent WINS.", message(dialog()));
        chaseOf104(1);
        runs(1);
        assertEquals("It's a draw!", message(dialog()));
        chaseOf104(1);
        wickets(1);
        assertEquals("Opponent didn't chase the target\nYou win..", message(dialog()));

        // A two on the last ball both reaches 104 and uses up the overs, yet the two matches must
        // add exactly 2 to totalplayed, one each.
        int played = settings().getInt("totalplayed", 0);
        chaseOf104(0);
        runs(2);
        chaseOf104(1);
        runs(2);
        assertEquals(played + 2, settings().getInt("totalplayed", 0));
    }

    static String text(AlertDialog card, int id)
    {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The user bowls first, the opponent makes 1-3 in 4 balls, and the user wins with 2-0 in 2. */
    void userWins()
    {
        // The user bowls first, so the opponent's single and three wickets come first and the
        // user's two singles chase the target of 2; the neutral press opens the scorecard.
        chaseOfTwo(0);
        runs(1, 1);
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
    }

    @Test
    public void resultOpensTheFinalScorecardAndPlayAgainGoesBackToTheToss()
    {
        userWins();
        AlertDialog card = dialog();
        assertEquals("Match ScoreCard", title(card));
        // The user won the toss and bowled, so the opponent's innings, 1 run for 3 wickets in 4
        // balls, is listed first.
        assertEquals("You", text(card, R.id.tosswinner));
        assertEquals("(Elected to Bowl)", text(card, R.id.electedtowhat));
        assertEquals("3 overs match", text(card, R.id.gamemodeid));
        assertEquals("1 - 3", text(card, R.id.firstruns));
        assertEquals("0.4 over(s)", text(card, R.id.firstplayed));
        assertEquals("2 - 0", text(card, R.id.secondrun));
        assertEquals("0.2 over(s)", text(card, R.id.secondplayed));
        assertEquals(View.VISIBLE, card.findViewById(R.id.resulttext).getVisibility());
        assertEquals("Result : You win", text(card, R.id.resulttext));

        // The static flag is cleared before and after, so play again must set it to 1 itself and
        // later tests start from 0.
        toss.restartFlag = 0;
        press(card, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(1, toss.restartFlag);
        assertTrue(game.isFinishing());
        toss.restartFlag = 0;

        userWins();
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
        assertEquals(0, toss.restartFlag);
    }

    @Test
    public void shareSavesTheScorecardAndOffersIt()
    {
        userWins();
        // Positive saves the card as share.png under HandCricket/Scoresheets on external storage
        // and offers it as image/png in a chooser; idling 100 ms runs work posted by the press
        // before the file is read.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        idle(100);
        File card = new File(Environment.getExternalStorageDirectory(), "HandCricket/Scoresheets/share.png");
        assertTrue(card.length() > 0);
        Intent chooser = next(game);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(card), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(game.isFinishing());
    }

    @Test
    public void midMatchScorecardContinuesAndBackAsksBeforeQuitting()
    {
        // The user bats after losing the toss, so the card names System as toss winner; mid-match
        // it hides the second summary, the result and the share button.
        match(1, 5, 0);
        runs(4);
        game.menuButton.performClick();
        AlertDialog card = dialog();
        assertEquals("System", text(card, R.id.tosswinner));
        assertEquals("4 - 0", text(card, R.id.firstruns));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.secondsummary).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.resulttext).getVisibility());
        assertEquals(View.GONE, card.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        press(card, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(card.isShowing());

        game.onBackPressed();
        assertEquals("Sure to quit the match?", title(dialog()));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        game.onBackPressed();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void eachFinishedMatchIsRecordedInTheStats()
    {
        userWins();
        assertEquals(1, settings().getInt("totalplayed", 0));
        assertEquals(1, settings().getInt("totalwon", 0));
        // The user's 2 in the 3-over win becomes that mode's high score; one win from one match is
        // 100 %, Excellent.
        assertEquals(2, settings().getInt("highinthree", 0));
        assertEquals(100f, settings().getFloat("percentagewin", 0), 0);
        assertEquals("Excellent", settings().getString("performancestring", null));

        chaseOfTwo(0);
        wickets(3);
        assertEquals(2, settings().getInt("totalplayed", 0));
        assertEquals(1, settings().getInt("totallost", 0));
        // The loss scored 0, so the high of 2 stays; 1 win from 2 matches is 50 %, Average, with
        // rating 3.
        assertEquals(2, settings().getInt("highinthree", 0));
        assertEquals("Average", settings().getString("performancestring", null));
        assertEquals(3, settings().getInt("playerrating", 0));
    }

    @Test
    public void recordedStatsKeepTheBestPerModeAndBandTheWinRateExclusively()
    {
        home();
        int[] overs = {0, 3, 5, 10};
        String[] keys = {"highintest", "highinthree", "highinfive", "highinten"};
        for (int i = 0; i < overs.length; i++) {
            // Each mode keeps the higher of its scores: 40 + i first, then 10, leaves 40 + i under
            // that mode's key; overs 0 is the test match.
            Achievements.recordGameResult(40 + i, 2, overs[i]);
            Achievements.recordGameResult(10, 2, overs[i]);
            assertEquals(40 + i, settings().getInt(keys[i], 0));
        }
        // Won before, played before, then one more win: 80 % is still "Good".
        Object[][] bands = {{4, 5, "Excellent", 5}, {3, 4, "Good", 4}, {2, 4, "Average", 3}, {1, 4, "Poor", 2}, {0, 4, "Very poor", 1}};
        for (Object[] band : bands) {
            // Overwrites the counts left by the loop above; each row then adds one win, so 4 of 5
            // becomes 5 of 6, about 83.3 %, Excellent, while 3 of 4 becomes 4 of 5, exactly 80 %,
            // only Good; ratings run from 5 down to 1.
            settings().edit().putInt("totalwon", (Integer) band[0]).putInt("totalplayed", (Integer) band[1]).commit();
            Achievements.recordGameResult(0, 1, 3);
            assertEquals(band[2], settings().getString("performancestring", null));
            assertEquals(band[3], settings().getInt("playerrating", 0));
        }
    }

    static a_2 games(game_screen game)
    {
        return b_2.a(game.getApiClient());
    }

    @Test
    public void matchResultsIncrementAndUnlockPlayGamesAchievements()
    {
        // After a win each counted achievement has 1 step and consistent play is unlocked, while
        // the losing bonus has none.
        userWins();
        String[] counted = {"achievement_newbie_gamer", "achievement_regular_gamer", "achievement_pro_gamer", "achievement_handcricketer_legend",
                "achievement_winner_1", "achievement_winner_2", "achievement_winner_3"};
        for (String id : counted) {
            assertEquals(Integer.valueOf(1), games(game).steps.get(id));
        }
        assertFalse(games(game).steps.containsKey("achievement_losing_bonus_1"));
        assertTrue(games(game).unlocked.contains("achievement_consistent_play"));

        // The loss is played on a new screen, whose onCreate builds a new api client, and the
        // checks expect its record to hold only this loss: both losing bonuses at 1, no winner
        // step and no consistent-play unlock.
        chaseOfTwo(0);
        wickets(3);
        assertEquals(Integer.valueOf(1), games(game).steps.get("achievement_losing_bonus_1"));
        assertEquals(Integer.valueOf(1), games(game).steps.get("achievement_losing_bonus_2"));
        assertFalse(games(game).steps.containsKey("achievement_winner_1"));
        assertFalse(games(game).unlocked.contains("achievement_consistent_play"));
    }

    @Test
    public void threeWicketsInAStretchAndBigScoresUnlockTheirAchievements()
    {
        match(0, 5, 1);
        wickets(2);
        // Four scoring balls after two wickets break the stretch, so the third wicket is only one
        // in a row; the next two, the innings' fourth and fifth, make three in a row and unlock
        // it.
        runs(1, 1, 1, 1);
        wickets(1);
        assertFalse(games(game).unlocked.contains("achievement_god_of_bowling"));
        wickets(2);
        assertTrue(games(game).unlocked.contains("achievement_god_of_bowling"));

        match(1, 3, 1);
        // Twelve sixes are 72 without the unlock, and a thirteenth, making 78, unlocks it.
        runs(times(12, 6));
        assertFalse(games(game).unlocked.contains("achievement_run_machine_3_overs"));
        runs(6);
        assertTrue(games(game).unlocked.contains("achievement_run_machine_3_overs"));
    }
}

/*
 * Runs one single-player hand-cricket match. The user taps a number from 0 to 6 and the system
 * picks its own; equal numbers cost the batting side a wicket, and different numbers add runs.
 * Launch extras set who bats first and the match length. Each tap goes through playUserShot, which
 * after a short delay passes the move to processUserBatting or processUserBowling according to the
 * shared choice field. Those two methods keep score in fields that showScorecard also reads,
 * switch innings by setting target and flipping choice, and end the match through showMatchResult.
 * The final scorecard can capture itself as a PNG in external storage and send it with a share
 * intent.
 */
package com.peltevia.handcricketreborn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.games.Games;
import com.peltevia.handcricketreborn.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * All match state lives in plain instance fields. These are read and written by the button
 * listeners, the Handler runnables and the dialog callbacks, all of which run on the main thread
 * that created the Handlers and dialogs.
 */
public class game_screen extends BaseActivity implements View.OnClickListener {
    Button zeroButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, menuButton;
    ImageView userScoreImage, opponentScoreImage;
    /**
     * tossWon is 1 when the user won the toss and only changes the scorecard wording. choice is 1
     * while the user bats and 0 while the user bowls, and it flips at the innings break.
     * electedChoice keeps the launch value so the scorecard headings still know who batted first.
     */
    int tossWon, electedChoice, choice;
    Intent launchIntent;
    Random random = new Random();
    TextView scoreText, oversText, currentScoreDisplay, userStatusText, opponentStatusText, userSubText, systemSubText, headText, modeText, hideThisText;
    MediaPlayer applauseSound, bhbSound;
    /**
     * gameType is 0 for a test match, or the over count 3, 5 or 10. inningsCompletedFlag is set to
     * 1 only when an all-out ends the first innings on its last ball, and the end-of-balls check
     * later in the same call clears it.
     */
    int gameType, inningsCompletedFlag = 0;
    /**
     * Balls left and runs still needed while the user chases in the second innings. Both are set
     * at the system's innings break and counted down in processUserBatting.
     */
    int userBallsRemaining, userTarget;
    /**
     * First-innings score plus one. A second-innings total of target - 1 is a tie, and target or
     * more wins for the chasing side. It stays 0 until the first innings ends.
     */
    int target = 0;
    /**
     * Runs the system scored on the latest ball, kept so the display switch can pick its text and
     * size.
     */
    int lastRuns;
    /**
     * Outcome stored by showMatchResult: 0 is a system win, 1 a user win and 2 a draw, matching
     * the labels on the scorecard.
     */
    int resultCode;
    int finalTarget, matchEnded;
    /**
     * Indexed by a move from 0 to 6 to show the system's hand, so a move outside that range would
     * throw.
     */
    int[] moveImages = {R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five, R.drawable.six};
    /**
     * previousMove and previousPreviousMove hold the user's last two moves. Both pick methods read
     * them and then shift them, so the history carries on across the innings break.
     */
    int opponentMove, userRuns, randomMove, previousMove, previousPreviousMove;
    /**
     * 0 while the match is running and 1 once showMatchResult has run. It tells showScorecard
     * which version to build and blocks a second result at the last ball.
     */
    int pendingResultType = 0;
    /**
     * userBallCount counts every ball the user faces and is never reset. wicketsInOver counts the
     * system's wickets since the last sixth-ball reset and drives the three-wicket achievement.
     */
    int userBallCount = 0, wicketsInOver = 0;
    int inningsNumber = 1;
    /**
     * userWickets counts the user's wickets. ballsRemaining and runsToWin are set at the user's
     * innings break and count down while the system chases.
     */
    int userWickets, ballsRemaining, runsToWin;
    /**
     * Set in onCreate from gameType. A side is all out when its wickets equal maxWickets, and an
     * innings ends on balls when its count reaches maxBalls.
     */
    int maxWickets, maxBalls;
    /**
     * Overs are in cricket form, whole overs then balls. For example, 14 balls is 2.2, not a
     * decimal fraction of an over.
     */
    double userOvers = 0;
    /**
     * systemScore is reset to 0 at the innings break only when the system batted first; its
     * first-innings total then lives on as target - 1.
     */
    int userScore = 0, systemScore = 0, ballsBowled = 0, systemWickets = 0;
    double oversBowled = 0;
    File shareFile;
    /**
     * Set each time showScorecard inflates a card. shareScorecard captures whichever card was
     * inflated last.
     */
    RelativeLayout screenshotLayout;
    Bitmap screenshot = null;


    //region share screenshot stuff
    public static Bitmap captureLayout(RelativeLayout layout) {
        // Draws the layout into an ARGB_8888 bitmap of its measured size. It returns null for a
        // null layout, and also when createBitmap throws, as it does for a zero width or height
        // before the layout has been measured.
        Bitmap bitmap = null;
        try {
            if (layout == null) {
                return null;
            }
            bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Renders the layout and its children onto the bitmap through the canvas, as they
            // would appear on screen.
            layout.draw(canvas);
        } catch (Exception e) {
            // A failure is only logged, so the caller must check the result for null.
            Log.d("Screenshoactivity", "failed to save screenshot because : " + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG to a fixed share.png under HandCricket/Scoresheets in external
     * storage, creating the folders first. Each call overwrites the previous file, and I/O errors
     * reach the caller.
     */
    public static void saveScreenshot(Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "HandCricket/Scoresheets/");
        if (!dir.exists())
            dir.mkdirs();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. The whole image is buffered in
        // memory before the file is opened.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "HandCricket/Scoresheets/share.png");
        // createNewFile returns false when the file already exists, and that result is not
        // checked. The FileOutputStream then truncates the file.
        f.createNewFile();
        FileOutputStream fo = new FileOutputStream(f);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            fo.close();
        }
    }
    //endregion

    //region fb ads
    private AdView adView;

    //endregion
    private int pickRandomMove(int userChoice) {
        // nextInt(7935) gives 0..7934, so the sum runs 54..7988 and % 7 gives 0..6. Since 7935 is
        // 4 past a multiple of 7 and 54 % 7 is 5, the values 5, 6, 0 and 1 each come up 1134 times
        // in 7935, and 2, 3 and 4 come up 1133 times.
        randomMove = (random.nextInt(7935) + 54) % 7;

        // A second draw, made the same way, decides whether to nudge the pick. Values 2 and 6
        // trigger the nudge, about two times in seven.
        int checkRules = (random.nextInt(7935) + 54) % 7;
        if (checkRules == 2 || checkRules == 6) {
            // If the user repeats the move from two balls back after a different one, and the pick
            // matches it, the pick moves two places and so cannot equal the user's number. Any
            // other nudge moves it one place. Example: history 3 then 5, user plays 3, pick 3
            // becomes 5.
            if (previousMove != userChoice && previousPreviousMove == userChoice && randomMove == userChoice)
                randomMove += 2;
            else
                randomMove++;
            // Wraps the nudged pick back into 0..6: 6 plus 1 becomes 0, and 6 plus 2 becomes 1.
            randomMove = randomMove % 7;
        }
        // The history shifts only after the pick, so the test above sees the moves from before
        // this ball.
        previousPreviousMove = previousMove;
        previousMove = userChoice;
        return randomMove;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launch extras are read before super.onCreate. The defaults are choice 0 (user
        // bowls), gameType 1 and tossWon 1.
        launchIntent = getIntent();
        // Both players are created once here and released in onDestroy; onStop only pauses them.
        applauseSound = MediaPlayer.create(this, R.raw.applause);
        bhbSound = MediaPlayer.create(this, R.raw.bhb);
        choice = launchIntent.getIntExtra("choic", 0);
        gameType = launchIntent.getIntExtra("typegame", 1);
        tossWon = launchIntent.getIntExtra("tosswon", 1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_screen);

        //region fb ads
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.c);
        // The banner view is added to the layout's container before it is asked to load.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.a();
        //endregion

        HomeScreen.clickSound = MediaPlayer.create(this, R.raw.click);
        getApiClient().e();
        headText = (TextView) findViewById(R.id.gamehead);
        headText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/app_font.ttf"));
        zeroButton = (Button) findViewById(R.id.zerobtn);
        oneButton = (Button) findViewById(R.id.onebtn);
        twoButton = (Button) findViewById(R.id.twobtn);
        threeButton = (Button) findViewById(R.id.threebtn);
        fourButton = (Button) findViewById(R.id.fourbtn);
        fiveButton = (Button) findViewById(R.id.fivebtn);
        sixButton = (Button) findViewById(R.id.sixbtn);
        menuButton = (Button) findViewById(R.id.menugame);
        userScoreImage = (ImageView) findViewById(R.id.score_user);
        opponentScoreImage = (ImageView) findViewById(R.id.score_oppo);
        scoreText = (TextView) findViewById(R.id.scoretext);
        oversText = (TextView) findViewById(R.id.overtext);
        currentScoreDisplay = (TextView) findViewById(R.id.scorecurrentdisp);
        userStatusText = (TextView) findViewById(R.id.mehstatus);
        opponentStatusText = (TextView) findViewById(R.id.yuhstatus);
        userSubText = (TextView) findViewById(R.id.usersub);
        systemSubText = (TextView) findViewById(R.id.systemsub);
        modeText = (TextView) findViewById(R.id.mode);

        applauseSound.start();
        // gameType 1, the default, or any value other than 0, 3, 5 and 10 matches none of these
        // blocks and leaves maxBalls and maxWickets at 0. The test match gets a 20000-ball cap,
        // and other methods hide ball counts for it by checking gameType != 0.
        if (gameType == 0) {
            modeText.setText("single player | Test match");
            maxBalls = 20000;
            maxWickets = 10;
        }
        if (gameType == 3) {
            modeText.setText("single player | 3 over match");
            maxWickets = 3;
            maxBalls = 18;
        }
        if (gameType == 5) {
            modeText.setText("single player | 5 over match");
            maxWickets = 5;
            maxBalls = 30;
        }
        if (gameType == 10) {
            modeText.setText("single player | 10 over match");
            maxWickets = 10;
            maxBalls = 60;
        }
        // choice 1 starts the user batting and 0 starts the user bowling. electedChoice copies it
        // because choice is overwritten at the innings break.
        if (choice == 1) {
            electedChoice = 1;
            oversText.setText(null);
            scoreText.setText(null);
            userStatusText.setText("(Batting)");
            opponentStatusText.setText("(Bowling)");
            // Hides the buttons and both hands for 1200 ms while the toast says who bats.
            showToastAndHideButtons("you are batting");
        }
        if (choice == 0) {
            electedChoice = 0;
            oversText.setText(null);
            scoreText.setText(null);
            userStatusText.setText("(Bowling)");
            opponentStatusText.setText("(Batting)");
            showToastAndHideButtons("you are bowling");
        }
        // Each number button plays its own value through the same two calls. The menu button opens
        // the scorecard in its current state.
        zeroButton.setOnClickListener(new ZeroButtonListener());
        oneButton.setOnClickListener(new OneButtonListener());
        twoButton.setOnClickListener(new TwoButtonListener());
        threeButton.setOnClickListener(new ThreeButtonListener());
        fourButton.setOnClickListener(new FourButtonListener());
        fiveButton.setOnClickListener(new FiveButtonListener());
        sixButton.setOnClickListener(new SixButtonListener());
        menuButton.setOnClickListener(new ScorecardButtonListener());
    }

    /**
     * Pauses both sounds once the screen is no longer visible, so they do not keep playing in the
     * background; a paused player starts again on its next start call.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (applauseSound.isPlaying())
            applauseSound.pause();
        if (bhbSound.isPlaying())
            bhbSound.pause();
    }

    @Override
    protected void onDestroy() {
        // After release the players may not be used again, so this must stay the last use of them.
        applauseSound.release();
        bhbSound.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving. Yes finishes without calling showMatchResult, so no result is
        // recorded for an abandoned match; No only plays the click.
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
        alert_dialog.setTitle("Sure to quit the match?").setCancelable(true)
                .setMessage("Achievements of this match will not be considered if you quit!");
        alert_dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HomeScreen.clickSound.start();
                finish();
            }
        });
        alert_dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HomeScreen.clickSound.start();
            }
        });
        final AlertDialog alert = alert_dialog.create();
        alert.show();
    }

    /**
     * Each number listener does the same two steps with its own value: start the hand animation
     * and sound, then queue the move through playUserShot.
     */
    class SixButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startHandAnimation();
            playUserShot(6);
        }
    }

    class FiveButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startHandAnimation();
            playUserShot(5);
        }
    }

    class FourButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startHandAnimation();
            playUserShot(4);
        }
    }

    /**
     * Passes pendingResultType, so before the result the card offers Continue, and after it Share,
     * Play again and Return Home.
     */
    class ScorecardButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showScorecard(pendingResultType);
        }
    }

    class ThreeButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startHandAnimation();
            playUserShot(3);
        }
    }

    class TwoButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startHandAnimation();
            playUserShot(2);
        }
    }

    class OneButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startHandAnimation();
            playUserShot(1);
        }
    }

    class ZeroButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startHandAnimation();
            playUserShot(0);
        }
    }

    /**
     * Resets both hands to the zero images and rocks them with the two rotate animations while the
     * sound plays. playUserShot replaces the user's hand with the chosen number 780 ms later, and
     * processing then sets the system's hand.
     */
    void startHandAnimation() {
        bhbSound.start();
        userScoreImage.setImageResource(R.drawable.zero_rev);
        opponentScoreImage.setImageResource(R.drawable.zero);
        Animation leftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefthandrotate);
        Animation rightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righthandrotate);
        userScoreImage.startAnimation(leftAnimation);
        opponentScoreImage.startAnimation(rightAnimation);
    }

    private void shareScorecard() {
        // Posting to the layout's message queue runs the capture after the current click handler
        // returns, giving the scorecard dialog a chance to lay the view out first. A capture taken
        // before that would see a zero size and return null.
        screenshotLayout.post(new Runnable() {
            @Override
            public void run() {
                screenshot = captureLayout(screenshotLayout);
                try {
                    if (screenshot != null)
                        saveScreenshot(screenshot);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a write error nothing is shared and the activity stays open.
                    return;
                }
                // The same fixed path that saveScreenshot writes to.
                shareFile = new File(Environment.getExternalStorageDirectory() + File.separator + "HandCricket/Scoresheets/share.png");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                // The activity finishes right after the chooser opens, which closes the match
                // screen whichever app is picked.
                startActivity(Intent.createChooser(shareIntent, "Share using.."));
                finish();
            }
        });
    }

    /**
     * Plays one ball with the system batting and the user bowling. It takes the pick, updates the
     * ball counts and overs, then applies either runs or a wicket. Once ballsBowled reaches
     * maxBalls it runs the end-of-innings check.
     */
    public void processUserBowling(int userChoice) {
        opponentMove = pickRandomMove(userChoice);
        opponentScoreImage.setImageResource(moveImages[opponentMove]);
        // ballsRemaining is set to maxBalls at the user's innings break and counts down here while
        // the system chases.
        ballsRemaining--;
        ballsBowled++;
        // wicketsInOver is cleared every sixth ball, before this ball's wicket is counted. With
        // wickets on balls 4, 5 and 6, ball 6 first clears the count and then sets it to 1, so the
        // three-wicket achievement needs three wickets within one cleared stretch.
        if (ballsBowled % 6 == 0)
            wicketsInOver = 0;
        // Example: 14 balls gives 14 / 6 = 2 plus 0.1 * 2, shown as 2.2 overs. Three balls is
        // written as 0.3 directly because 0.1 * 3 in double arithmetic is 0.30000000000000004.
        oversBowled = ballsBowled == 3 ? 0.3 : (ballsBowled / 6) + (0.1 * (ballsBowled % 6));
        if (userChoice != opponentMove) {
            // When the batting system plays 0 it scores the bowler's number instead, so user 4
            // against system 0 gives the system 4 runs.
            if (opponentMove == 0) {
                systemScore += userChoice;
                lastRuns = userChoice;
            } else {
                systemScore += opponentMove;
                lastRuns = opponentMove;
            }
            if (inningsNumber == 2) {
                // runsToWin starts at target and systemScore starts at 0 for the chase, so
                // runsToWin falls to 0 or below exactly when systemScore reaches target.
                runsToWin -= lastRuns;
                systemSubText.setText("Runs to win : " + runsToWin);
                if (gameType != 0)
                    userSubText.setText("Balls remaining : " + ballsRemaining);

                if (systemScore >= target) // technically, ">=" is used because if target is 8 and he gets a 9 with a 6, he must be stopped
                {
                    systemSubText.setText("Target chased");
                    userSubText.setText("You lost");
                    // Passes the user's first-innings score, target - 1, with result 0 for a loss.
                    // The method still runs on to the score display and the end-of-balls check,
                    // where pendingResultType now stops a second result.
                    showMatchResult(target - 1, 0, "Opponent chased the target!\nYou LOST the match", "Okay!");
                }
            }
            String scoreString = "Score : " + systemScore + "-" + systemWickets;
            String oversCountString = oversBowled + " overs";
            oversText.setText(scoreString);
            scoreText.setText(oversCountString);
            // Boundaries of 4 and 6 get larger yellow text; every other run count uses white at
            // size 30.
            switch (lastRuns) {
                case 0:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("0 run");
                    break;
                case 1:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("1 run");
                    break;
                case 2:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("2 runs");
                    break;
                case 3:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("3 runs");
                    break;
                case 4:
                    currentScoreDisplay.setTextColor(Color.YELLOW);
                    currentScoreDisplay.setTextSize(40);
                    currentScoreDisplay.setText("4 runs!");
                    break;
                case 5:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("5 runs");
                    break;
                case 6:
                    currentScoreDisplay.setTextColor(Color.YELLOW);
                    currentScoreDisplay.setTextSize(40);
                    currentScoreDisplay.setText("Six!!");
                    break;
                default:
                    break;
            }
        } else {
            systemWickets++;
            wicketsInOver++;

            // Checked before the all-out test, so the wicket that ends an innings can still earn
            // it.
            if (wicketsInOver == 3) {
                if (getApiClient().j()) {
                    Games.Achievements.a(getApiClient(), getString(R.string.achievement_god_of_bowling));
                }
            }
            if (systemWickets == maxWickets) {
                systemSubText.setText("");
                userSubText.setText("");
                if (inningsNumber == 2) {
                    // second innings: the system is all out
                    matchEnded = 1;
                    finalTarget = target - 1;
                    // Example: the user made 30, so target is 31. The system all out on exactly 30
                    // is a draw, and all out below 30 is a user win.
                    if (systemScore == target - 1) {
                        showMatchResult(target - 1, 2, "All out\nand It's a draw!", "Cool");
                    } else {
                        showMatchResult(target - 1, 1, "All out\nOpponent did not chase the target!\nYou WON the match", "Hurray!");
                    }
                } else {
                    // FIRST INNINGS
                    opponentStatusText.setText("Innings break");

                    // The system's total plus one becomes the user's target, and userTarget counts
                    // down from it. ballsBowled keeps its value until the dialog button is tapped.
                    target = systemScore + 1;
                    userTarget = target;
                    userBallsRemaining = maxBalls;
                    if (gameType == 0)
                        systemSubText.setText("");
                    oversText.setText(null);
                    scoreText.setText(null);
                    choice = 1;
                    inningsNumber = 2;
                    // Example: all out on ball 18 of 18 sets the flag. Because inningsNumber is
                    // already 2, the end-of-balls block below skips the result and clears the flag
                    // instead of ending the match.
                    if (ballsBowled == maxBalls)
                        inningsCompletedFlag = 1;
                    // The dialog cannot be cancelled, so the second innings only starts through
                    // its button. That button zeroes systemScore and ballsBowled, while the first
                    // innings lives on in target, systemWickets and oversBowled.
                    AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
                    alert_dialog.setMessage("All out!\nEnd of 1st innings!\nYour target is : " + target);
                    alert_dialog.setNeutralButton("Continue to play..", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            userScoreImage.setImageResource(R.drawable.zero_rev);
                            opponentScoreImage.setImageResource(R.drawable.zero);
                            systemScore = 0;
                            ballsBowled = 0;
                            userStatusText.setText("(Batting)");
                            opponentStatusText.setText("(Bowling)");
                            scoreText.setText("Score : 0-0");
                            oversText.setText("0.0 overs");
                            userSubText.setText("Runs to win : " + userTarget);
                            if (gameType != 0)    // balls remaining for non test matches
                                systemSubText.setText("Balls remaining : " + userBallsRemaining);
                            showToastAndHideButtons("You are batting");
                        }
                    });
                    alert_dialog.setCancelable(false);
                    final AlertDialog alert = alert_dialog.create();
                    alert.show();
                }
            } else {
                // An ordinary wicket refreshes the chase texts, then shows a blocking info dialog
                // and plays the applause.
                if (inningsNumber == 2) {
                    systemSubText.setText("Runs to win : " + runsToWin);
                    if (gameType != 0)    // balls remaining for non test matches
                        userSubText.setText("Balls remaining : " + ballsRemaining);
                }
                showInfoDialog("Wicket gone!!", "Nice bowling..");
                applauseSound.start();
            }

            String scoreString = "Score : " + systemScore + "-" + systemWickets;
            String oversCountString = oversBowled + " overs";
            oversText.setText(scoreString);
            scoreText.setText(oversCountString);
            currentScoreDisplay.setTextSize(40);
            currentScoreDisplay.setTextColor(Color.RED);
            currentScoreDisplay.setText("OUT");
        }
        // An innings ends on balls only at maxBalls, so any earlier ball stops here.
        if (ballsBowled < maxBalls)
            return;
        if (inningsNumber == 2) {
            if (inningsCompletedFlag != 1 && pendingResultType == 0) // to avoid showing match result again if set is completed final ball after an all out, or once settled.
            {
                // The same three outcomes as during play: target or more is a system win, exactly
                // target - 1 is a draw, and anything lower is a user win.
                if (systemScore >= target) {
                    showMatchResult(target - 1, 0, "Opponent chased the target\nYou Lost..", "Okay..");
                } else if (systemScore == target - 1) {
                    showMatchResult(target - 1, 2, "It's a draw!", "Cool");
                } else {
                    applauseSound.start();
                    showMatchResult(target - 1, 1, "Opponent didn't chase the target\nYou win..", "Hurray!!");
                }
            }
            // Cleared so the flag affects only the one end-of-balls check that follows a
            // first-innings all-out on the last ball.
            inningsCompletedFlag = 0;
        } else {
            //set target and reset no. of balls
            target = systemScore + 1;
            // The same innings switch as the all-out case above, reached here when the system used
            // up all its balls.
            userTarget = target;
            userBallsRemaining = maxBalls;
            if (gameType == 0)
                systemSubText.setText("");
            oversText.setText(null);
            scoreText.setText(null);
            inningsNumber = 2;
            choice = 1;
            userScoreImage.setImageResource(R.drawable.zero_rev);
            opponentScoreImage.setImageResource(R.drawable.zero);
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
            alert_dialog.setMessage("End of 1st innings!\nYour Target is : " + target);
            alert_dialog.setNeutralButton("Proceed..", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    systemScore = 0;
                    ballsBowled = 0;
                    userStatusText.setText("(Batting)");
                    opponentStatusText.setText("(Bowling)");
                    scoreText.setText("Score : 0-0");
                    oversText.setText("0.0 overs");
                    userSubText.setText("Runs to win : " + userTarget);
                    if (gameType != 0)    // balls remaining for non test matches
                        systemSubText.setText("Balls remaining : " + userBallsRemaining);
                    showToastAndHideButtons("You are batting");
                }
            });
            alert_dialog.setCancelable(false);
            final AlertDialog alert = alert_dialog.create();
            alert.show();
        }
    }

    /**
     * Plays one ball with the user batting. The system's number comes from pickRunsByRule,
     * followed by the same runs, wicket and end-of-balls steps as processUserBowling, using the
     * user's counters.
     */
    public void processUserBatting(int userChoice) {
        opponentMove = pickRunsByRule(userChoice);
        opponentScoreImage.setImageResource(moveImages[opponentMove]);
        // userBallsRemaining is set to maxBalls only at the system's innings break, and it is
        // shown only in the second innings.
        userBallsRemaining--;
        userBallCount++;
        // Uses the same overs form as oversBowled; for example, 8 balls gives 1 + 0.2, which is
        // 1.2 overs.
        userOvers = userBallCount == 3 ? 0.3 : (userBallCount / 6) + (0.1 * (userBallCount % 6));
        if (userChoice != opponentMove) {
            // When the user plays 0 they score the system's number, the mirror of the rule in
            // processUserBowling.
            if (userChoice == 0) {
                userScore += opponentMove;
                userRuns = opponentMove;
            } else {
                userScore += userChoice;
                userRuns = userChoice;
            }
            //achievements
            if (getApiClient().j()) {
                switch (gameType) {
                    case 0: //test
                        if (userScore >= 250) {
                            Games.Achievements.a(getApiClient(), getString(R.string.achievement_run_machine_test_match));
                        }
                        break;
                    case 3:
                        if (userScore >= 75) {
                            Games.Achievements.a(getApiClient(), getString(R.string.achievement_run_machine_3_overs));
                        }
                        break;
                    case 5:
                        if (userScore >= 125) {
                            Games.Achievements.a(getApiClient(), getString(R.string.achievement_run_machine_5_overs));
                        }
                        break;
                    case 10:
                        if (userScore >= 175) {
                            Games.Achievements.a(getApiClient(), getString(R.string.achievement_run_machine_10_overs));
                        }
                        break;
                    default:
                        break;
                }
            }
            if (inningsNumber == 2) {
                // userTarget starts at target and userScore at 0 for the chase, so userTarget
                // reaches 0 or below exactly when userScore reaches target.
                userTarget -= userRuns;
                userSubText.setText("Runs to win : " + userTarget);
                if (gameType != 0)    // no balls limit in a test match
                    systemSubText.setText("Balls remaining : " + userBallsRemaining);
                else
                    systemSubText.setText("");
                // Later setText calls overwrite earlier ones on the same view, leaving "You Win"
                // and "Target chased" on screen.
                if (userScore >= target) {
                    userSubText.setText("Target chased");
                    systemSubText.setText("Rival lost");
                    systemSubText.setText("Target chased");
                    applauseSound.start();
                    userSubText.setText("You Win");
                    // Passes userScore as the score with result 1 for a win; the end-of-balls
                    // check later sees pendingResultType 1 and stays quiet.
                    showMatchResult(userScore, 1, "You chased the target!\nYou WIN", "Yippie!!");
                }
            }
            // While the user bats, scoreText holds the score and oversText the overs, the reverse
            // of the pairing used while the system bats.
            String scoreString = "Score : " + userScore + "-" + userWickets;
            String oversCountString = userOvers + " overs";
            scoreText.setText(scoreString);
            oversText.setText(oversCountString);
            // Unlike the system's innings, a 4 or 6 by the user also plays the applause.
            switch (userRuns) {
                case 0:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("0 run");
                    break;
                case 1:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("1 run");
                    break;
                case 2:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("2 runs");
                    break;
                case 3:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("3 runs");
                    break;
                case 4:
                    currentScoreDisplay.setTextColor(Color.YELLOW);
                    currentScoreDisplay.setTextSize(40);
                    currentScoreDisplay.setText("4 runs!");
                    applauseSound.start();
                    break;
                case 5:
                    currentScoreDisplay.setTextColor(Color.WHITE);
                    currentScoreDisplay.setTextSize(30);
                    currentScoreDisplay.setText("5 runs");
                    break;
                case 6:
                    currentScoreDisplay.setTextColor(Color.YELLOW);
                    currentScoreDisplay.setTextSize(40);
                    currentScoreDisplay.setText("Six!!");
                    applauseSound.start();
                    break;
                default:
                    break;
            }
        } else {
            userWickets++;
            if (userWickets == maxWickets) {
                opponentStatusText.setText("End of the Innings");
                userStatusText.setText("All out");
                systemSubText.setText("");
                userSubText.setText("");
                if (inningsNumber == 2) {
                    // second innings: the user is all out
                    if (userScore == target - 1)
                        showMatchResult(userScore, 2, "All out.\nand It's a draw!", "Cool");
                    else {
                        showMatchResult(userScore, 0, "You failed to chase the target!\nOpponent WINS", "Okay!");
                    }
                } else {
                    // FIRST INNINGS
                    opponentStatusText.setText("Innings break");

                    // The user's total plus one becomes the system's target, and runsToWin counts
                    // down from it. opponentMove is zeroed here, but the hand images are reset
                    // only when OK is tapped.
                    target = userScore + 1;
                    runsToWin = target;
                    ballsRemaining = maxBalls;
                    oversText.setText(null);
                    scoreText.setText(null);
                    choice = 0;
                    inningsNumber = 2;
                    // As on the bowling side, an all-out on the last ball sets the flag, so the
                    // end-of-balls block below does not end the match.
                    if (userBallCount == maxBalls)
                        inningsCompletedFlag = 1;
                    opponentMove = 0;
                    AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
                    alert_dialog.setMessage("All out!\nOpponent's Target is : " + target)
                            .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    userScoreImage.setImageResource(R.drawable.zero_rev);
                                    opponentScoreImage.setImageResource(R.drawable.zero);
                                    systemScore = 0;
                                    ballsBowled = 0;
                                    userStatusText.setText("(Bowling)");
                                    opponentStatusText.setText("(Batting)");
                                    systemSubText.setText("Runs to win : " + runsToWin);
                                    // The score goes into oversText and the overs into scoreText,
                                    // matching the pairing processUserBowling uses while the
                                    // system bats.
                                    scoreText.setText("0.0 overs");
                                    oversText.setText("Score: 0-0");
                                    if (gameType != 0)    // balls remaining for non test matches
                                        userSubText.setText("Balls remaining : " + ballsRemaining);
                                    showToastAndHideButtons("You are Bowling");
                                }
                            });
                    alert_dialog.setCancelable(false);
                    final AlertDialog alert = alert_dialog.create();
                    alert.show();
                }
            } else {
                // A wicket that is not the last only refreshes the chase texts and shows a
                // blocking dialog.
                if (inningsNumber == 2) {
                    userSubText.setText("Runs to win : " + userTarget);
                    if (gameType != 0)    // balls remaining for non test matches
                        systemSubText.setText("Balls remaining : " + userBallsRemaining);
                }
                showInfoDialog("Wicket gone!", "Watch out! Play carefully");
            }
            String scoreString = "Score : " + userScore + "-" + userWickets;
            String oversCountString = userOvers + " overs";
            scoreText.setText(scoreString);
            oversText.setText(oversCountString);
            currentScoreDisplay.setTextColor(Color.RED);
            currentScoreDisplay.setTextSize(40);
            currentScoreDisplay.setText("OUT");
        }
        // The user's innings ends on balls once userBallCount equals maxBalls. Because
        // userBallCount is never reset, it counts only the one innings the user bats.
        if (userBallCount != maxBalls)
            return;
        if (inningsNumber == 2) {
            if (inningsCompletedFlag != 1 && pendingResultType == 0) {
                if (userScore >= target) {
                    applauseSound.start();
                    // If the target was reached on this last ball, the chase check above already
                    // showed the result, pendingResultType is 1, and this block is skipped.
                    showMatchResult(userScore, 1, "You chased the target.\nYou WIN.", "Yippie!!");
                } else if (userScore == target - 1) {
                    showMatchResult(userScore, 2, "It's a draw", "Cool");
                } else {
                    showMatchResult(userScore, 0, "You did not chase the target.\nOpponent WINS.", "Okay..");
                }
            }
            inningsCompletedFlag = 0;
        } else {
            //SET THE TARGET
            target = userScore + 1;
            // The same innings switch as the all-out case above, reached when the user used up all
            // the balls.
            runsToWin = target;
            ballsRemaining = maxBalls;
            oversText.setText(null);
            scoreText.setText(null);
            choice = 0;
            inningsNumber = 2;
            userScoreImage.setImageResource(R.drawable.zero_rev);
            opponentScoreImage.setImageResource(R.drawable.zero);
            opponentMove = 0;
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
            alert_dialog.setMessage("End of 1st innings!\nOpponent's Target is : " + target)
                    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            systemScore = 0;
                            ballsBowled = 0;
                            userStatusText.setText("(Bowling)");
                            opponentStatusText.setText("(Batting)");
                            systemSubText.setText("Runs to win : " + runsToWin);
                            scoreText.setText("0.0 overs");
                            oversText.setText("Score: 0-0");
                            if (gameType != 0) {   // balls remaining for non test matches
                                userSubText.setText("Balls remaining : " + ballsRemaining);
                            }
                            showToastAndHideButtons("You are bowling");
                        }
                    });
            alert_dialog.setCancelable(false);
            final AlertDialog alert = alert_dialog.create();
            alert.show();
        }


    }

    /**
     * Records the outcome and shows a blocking message whose button opens the final scorecard. The
     * target parameter shadows the field. At every call it carries the user's total: target - 1
     * when the user batted first, userScore when the user batted second.
     */
    void showMatchResult(int target, int resultCode, String infoMessage, String buttonText) {
        this.resultCode = resultCode;
        pendingResultType = 1; // the scorecard now shows the final result

        // Gets the user's score, the result code and gameType for every finished match, whatever
        // the sign-in check below decides.
        Achievements.recordGameResult(target, resultCode, gameType);
        if (getApiClient().j()) {

            Games.Achievements.a(getApiClient(), getString(R.string.achievement_newbie_gamer), 1);
            Games.Achievements.a(getApiClient(), getString(R.string.achievement_regular_gamer), 1);
            Games.Achievements.a(getApiClient(), getString(R.string.achievement_pro_gamer), 1);
            Games.Achievements.a(getApiClient(), getString(R.string.achievement_handcricketer_legend), 1);
            // Draws count with losses here, since only code 1 takes the winner branch.
            if (resultCode != 1) {
                Games.Achievements.a(getApiClient(), getString(R.string.achievement_losing_bonus_1), 1);
                Games.Achievements.a(getApiClient(), getString(R.string.achievement_losing_bonus_2), 1);
            } else {
                Games.Achievements.a(getApiClient(), getString(R.string.achievement_winner_1), 1);
                Games.Achievements.a(getApiClient(), getString(R.string.achievement_winner_2), 1);
                Games.Achievements.a(getApiClient(), getString(R.string.achievement_winner_3), 1);
            }
            // Looks only at the user's wickets, whichever innings the user batted.
            if (userWickets == 0)
            {
                Games.Achievements.a(getApiClient(), getString(R.string.achievement_consistent_play));
            }
        } else {
            getApiClient().e();
        }

        // setCancelable(false) leaves the button as the only way out. It always opens the finished
        // scorecard because pendingResultType is already 1.
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
        alert_dialog.setMessage(infoMessage).setNeutralButton(buttonText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                showScorecard(pendingResultType);
            }
        });
        alert_dialog.setCancelable(false);
        final AlertDialog alert = alert_dialog.create();
        alert.show();

    }

    /**
     * Builds the scorecard dialog from the current fields. It sets the result colour and text when
     * matchOver is nonzero, then the toss and innings headings, then each innings' runs, wickets
     * and overs, chosen by inningsNumber and choice.
     */
    void showScorecard(int matchOver) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View scoreCard = inflater.inflate(R.layout.scorecard, null);
        TextView tossWinner = (TextView) scoreCard.findViewById(R.id.tosswinner);
        TextView electedToWhat = (TextView) scoreCard.findViewById(R.id.electedtowhat);
        TextView gameModeTV = (TextView) scoreCard.findViewById(R.id.gamemodeid);
        TextView firstInningsPlayed = (TextView) scoreCard.findViewById(R.id.firstplayed);
        TextView firstInningsRuns = (TextView) scoreCard.findViewById(R.id.firstruns);
        TextView firstInningsSum = (TextView) scoreCard.findViewById(R.id.fstsum);
        TextView secondInningsPlayed = (TextView) scoreCard.findViewById(R.id.secondplayed);
        TextView secondInningsRuns = (TextView) scoreCard.findViewById(R.id.secondrun);
        TextView secondInningsRequiredRate = (TextView) scoreCard.findViewById(R.id.secondreqdrr);
        TextView secondInningsSum = (TextView) scoreCard.findViewById(R.id.scndsum);
        LinearLayout line11 = (LinearLayout) scoreCard.findViewById(R.id.line11);
        LinearLayout line11Cousin1 = (LinearLayout) scoreCard.findViewById(R.id.line11cousin1);
        LinearLayout line11Cousin2 = (LinearLayout) scoreCard.findViewById(R.id.line11cousin2);
        RelativeLayout secondInningSummary = (RelativeLayout) scoreCard.findViewById(R.id.secondsummary);
        TextView secondInningYetToBePlayed = (TextView) scoreCard.findViewById(R.id.yettobeplayed);
        TextView firstInningHead = (TextView) scoreCard.findViewById(R.id.firsthead);
        TextView secondInningHead = (TextView) scoreCard.findViewById(R.id.secondhead);
        TextView resultText = (TextView) scoreCard.findViewById(R.id.resulttext);
        TextView hide1TV = (TextView) scoreCard.findViewById(R.id.hide1);
        TextView hide2TV = (TextView) scoreCard.findViewById(R.id.hide2);
        TextView rootNode = (TextView) scoreCard.findViewById(R.id.rootnode);
        screenshotLayout = (RelativeLayout) scoreCard.findViewById(R.id.screenshotthis);
        hideThisText = (TextView) scoreCard.findViewById(R.id.hidethis);
        ScrollView scrollView = (ScrollView) scoreCard.findViewById(R.id.colorthis);
        rootNode.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/app_font.ttf"));
        // hideThisText stays invisible in the dialog and is shown only just before a share
        // capture, so it appears only in the saved image.
        hideThisText.setVisibility(View.INVISIBLE);

        if (matchOver != 0) {
            screenshotLayout.setBackgroundColor(Color.parseColor("#ffbe230d"));
            scrollView.setBackgroundColor(Color.parseColor("#ffbe230d"));
            hide1TV.setVisibility(View.GONE);
            hide2TV.setVisibility(View.GONE);
            secondInningsRequiredRate.setVisibility(View.GONE);
            // resultCode is the field stored by showMatchResult; this switch runs only when
            // matchOver is nonzero.
            switch (resultCode) {
                case 0:
                    resultText.setText("Result : System wins");
                    break;
                case 1:
                    resultText.setText("Result : You win");
                    break;
                case 2:
                    resultText.setText("Result : Match Draw");
                    break;
                default:
                    break;
            }
        } else
            resultText.setVisibility(View.GONE);
        // If the user won the toss, electedChoice 0 reads as electing to bowl. If the system won,
        // the same value reads as the system electing to bat. Either way, electedChoice 0 means
        // the system batted first.
        if (tossWon == 1) {
            tossWinner.setText("You");
            switch (electedChoice) {
                case 0:
                    electedToWhat.setText("(Elected to Bowl)");
                    firstInningHead.setText("(System batting/You are bowling)");
                    secondInningHead.setText("(You are batting/System bowling)");
                    break;
                case 1:
                    electedToWhat.setText("(Elected to Bat)");
                    firstInningHead.setText("(You are batting/System bowling)");
                    secondInningHead.setText("(System batting/You are bowling)");
                    break;
                default:
                    break;
            }
        } else {
            tossWinner.setText("System");
            switch (electedChoice) {
                case 0:
                    electedToWhat.setText("(Elected to Bat)");
                    firstInningHead.setText("(System batting/You are bowling)");
                    secondInningHead.setText("(You are batting/System bowling)");
                    break;
                case 1:
                    electedToWhat.setText("(Elected to Bowl)");
                    firstInningHead.setText("(You are batting/System bowling)");
                    secondInningHead.setText("(System batting/You are bowling)");
                    break;
                default:
                    break;
            }
        }
        switch (gameType) {
            case 0:
                gameModeTV.setText("Test match");
                break;
            case 3:
                gameModeTV.setText("3 overs match");
                break;
            case 5:
                gameModeTV.setText("5 overs match");
                break;
            case 10:
                gameModeTV.setText("10 overs match");
                break;
            default:
                break;
        }
        double firstOvers = 0.0, secondOvers = 0.0;
        int firstRuns = 0, firstWickets = 0;
        int secondRuns = 0, secondWickets = 0;
        // choice names who is batting now. In the first innings the batting side fills the first
        // row; in the second, the other side's figures come first.
        switch (inningsNumber) {
            case 1:
                switch (choice) {
                    case 0:
                        firstRuns = systemScore;
                        firstWickets = systemWickets;
                        firstOvers = oversBowled;
                        break;
                    case 1:
                        firstRuns = userScore;
                        firstOvers = userOvers;
                        firstWickets = userWickets;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                // in the second innings the first side's runs are the target minus one
                switch (choice) {
                    case 0:
                        // Example: the user batted first with 30, so target is 31. The first row
                        // shows 30 with the user's wickets and overs, which are never reset.
                        firstRuns = target - 1;
                        firstOvers = userOvers;
                        firstWickets = userWickets;
                        secondRuns = systemScore;
                        secondWickets = systemWickets;
                        secondOvers = oversBowled;
                        break;
                    case 1:
                        firstRuns = target - 1;
                        firstWickets = systemWickets;
                        firstOvers = oversBowled;
                        secondRuns = userScore;
                        secondWickets = userWickets;
                        secondOvers = userOvers;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // The pattern ##.# prints at most one decimal and drops a trailing zero, so 3.0 overs
        // shows as 3 and 0.30000000000000004 as 0.3.
        firstInningsPlayed.setText(new DecimalFormat("##.#").format(firstOvers) + " over(s)");
        firstInningsRuns.setText(String.valueOf(firstRuns) + " - " + String.valueOf(firstWickets));
        firstInningsSum.setText("Summary: " + String.valueOf(firstRuns) + "-" + String.valueOf(firstWickets) + " in " + new DecimalFormat("##.#").format(firstOvers) + " over(s)");
        // During the first innings the second-innings rows stay invisible and the yet-to-be-played
        // text shows.
        if (inningsNumber == 1) {
            line11.setVisibility(View.INVISIBLE);
            line11Cousin1.setVisibility(View.INVISIBLE);
            line11Cousin2.setVisibility(View.INVISIBLE);
            secondInningSummary.setVisibility(View.INVISIBLE);
        } else {
            secondInningYetToBePlayed.setVisibility(View.INVISIBLE);
            secondInningsPlayed.setText(new DecimalFormat("##.#").format(secondOvers) + " over(s)");
            secondInningsRuns.setText(String.valueOf(secondRuns) + " - " + String.valueOf(secondWickets));
            // The required text is target minus the chaser's runs, from the chaser's balls left.
            // For example, target 31 with 20 scored and 7 balls left shows "11 from 7 balls". With
            // choice 1 the user is chasing; with 0, the system.
            if (gameType != 0) {
                if (choice == 1)
                    secondInningsRequiredRate.setText(target - secondRuns + " from " + userBallsRemaining + " balls");
                if (choice == 0)
                    secondInningsRequiredRate.setText(target - secondRuns + " from " + ballsRemaining + " balls");
            } else
                secondInningsRequiredRate.setText("N/A (test match)");
            secondInningsSum.setText("Summary: " + String.valueOf(secondRuns) + "-" + String.valueOf(secondWickets) + " in " + new DecimalFormat("##.#").format(secondOvers) + " over(s)");
        }

        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
        alert_dialog.setTitle("Match ScoreCard").setView(scoreCard).setCancelable(false);
        // Mid-match the card only has a Continue button that does nothing beyond closing it. After
        // the result it offers Share, Play again and Return Home, and the last two each finish the
        // activity.
        if (matchOver == 0) {
            alert_dialog.setNeutralButton("Continue to play", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }

            });
        } else {
            alert_dialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Shown before the capture so the text becomes part of the shared image; the
                    // capture itself waits on the layout's queue.
                    hideThisText.setVisibility(View.VISIBLE);
                    shareScorecard();
                }

            });
            alert_dialog.setNeutralButton("Play again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Sets the static flag on toss before finishing; Return Home finishes without
                    // setting it.
                    toss.restartFlag = 1;
                    finish();
                }

            });
            alert_dialog.setNegativeButton("Return Home", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }

            });
        }
        final AlertDialog scoreCard1 = alert_dialog.create();
        scoreCard1.show();


    }

    /**
     * Picks the system's number while the user bats, drawn the same way and in the same 0..6 range
     * as pickRandomMove, and shares its move history.
     */
    int pickRunsByRule(int userChoice) {
        randomMove = (random.nextInt(7935) + 54) % 7;

        int checkRules = (random.nextInt(7935) + 54) % 7;
        // The override only takes effect when checkRules is 5 and the user plays 5 or 6 right
        // after a 5 or 6. The system then copies the user's number, which processUserBatting
        // scores as a wicket.
        if (checkRules == 5 || checkRules == 8) {
            if ((userChoice == 5 || userChoice == 6) && (previousMove == 6 || previousMove == 5) ||
                    (checkRules == 2 || checkRules == 3) && (userChoice == 6 && previousMove != 6 && previousPreviousMove == 6 || userChoice == 4 && previousMove == 4))
                randomMove = userChoice;
        }
        // The history moves on after the check, the same way as in pickRandomMove.
        previousPreviousMove = previousMove;
        previousMove = userChoice;
        return randomMove;
    }

    /**
     * Hides every button at once so no second move can be queued before this one is played. After
     * 780 ms the user's hand shows the chosen number, the move is processed for whichever side is
     * batting, and the buttons return.
     */
    void playUserShot(final int userChoice) {
        zeroButton.setVisibility(View.INVISIBLE);
        oneButton.setVisibility(View.INVISIBLE);
        twoButton.setVisibility(View.INVISIBLE);
        threeButton.setVisibility(View.INVISIBLE);
        fourButton.setVisibility(View.INVISIBLE);
        fiveButton.setVisibility(View.INVISIBLE);
        sixButton.setVisibility(View.INVISIBLE);
        menuButton.setVisibility(View.INVISIBLE);
        // A separate timer clears the run text 2 s after the tap, about 1.2 s after processing has
        // set it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                currentScoreDisplay.setText("");
            }
        }, 2000);

        Handler moveHandler = new Handler();
        moveHandler.postDelayed(new Runnable() {
            public void run() {
                switch (userChoice) {
                    case 0:
                        userScoreImage.setImageResource(R.drawable.zero_rev);
                        break;
                    case 1:
                        userScoreImage.setImageResource(R.drawable.one_rev);
                        break;
                    case 2:
                        userScoreImage.setImageResource(R.drawable.two_rev);
                        break;
                    case 3:
                        userScoreImage.setImageResource(R.drawable.three_rev);
                        break;
                    case 4:
                        userScoreImage.setImageResource(R.drawable.four_rev);
                        break;
                    case 5:
                        userScoreImage.setImageResource(R.drawable.five_rev);
                        break;
                    case 6:
                        userScoreImage.setImageResource(R.drawable.six_rev);
                        break;
                    default:
                        break;
                }
                // choice 1 goes to processUserBatting, which adds to userScore, and choice 0 goes
                // to processUserBowling, which adds to systemScore.
                if (choice == 1)   //user batting
                    processUserBatting(userChoice);
                else
                    processUserBowling(userChoice);
                // The buttons come back after processing even when it opened a dialog; the
                // non-cancellable dialogs sit over them until dismissed.
                zeroButton.setVisibility(View.VISIBLE);
                oneButton.setVisibility(View.VISIBLE);
                twoButton.setVisibility(View.VISIBLE);
                threeButton.setVisibility(View.VISIBLE);
                fourButton.setVisibility(View.VISIBLE);
                fiveButton.setVisibility(View.VISIBLE);
                sixButton.setVisibility(View.VISIBLE);
                menuButton.setVisibility(View.VISIBLE);
            }
        }, 780);
    }

    /**
     * Shows a long centred toast and hides the buttons and both hands for 1200 ms. It is used at
     * the start of the match and at each innings switch.
     */
    public void showToastAndHideButtons(String message) {
        Toast mToast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
        zeroButton.setVisibility(View.INVISIBLE);
        oneButton.setVisibility(View.INVISIBLE);
        twoButton.setVisibility(View.INVISIBLE);
        threeButton.setVisibility(View.INVISIBLE);
        fourButton.setVisibility(View.INVISIBLE);
        fiveButton.setVisibility(View.INVISIBLE);
        sixButton.setVisibility(View.INVISIBLE);
        menuButton.setVisibility(View.INVISIBLE);
        userScoreImage.setVisibility(View.INVISIBLE);
        opponentScoreImage.setVisibility(View.INVISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                opponentScoreImage.setVisibility(View.VISIBLE);
                userScoreImage.setVisibility(View.VISIBLE);
                zeroButton.setVisibility(View.VISIBLE);
                oneButton.setVisibility(View.VISIBLE);
                twoButton.setVisibility(View.VISIBLE);
                threeButton.setVisibility(View.VISIBLE);
                fourButton.setVisibility(View.VISIBLE);
                fiveButton.setVisibility(View.VISIBLE);
                sixButton.setVisibility(View.VISIBLE);
                menuButton.setVisibility(View.VISIBLE);
            }
        }, 1200);
    }

    /**
     * A non-cancellable dialog whose only button dismisses it, so the player must acknowledge each
     * wicket before the next tap.
     */
    void showInfoDialog(String heading, String infoMessage) {
        AlertDialog.Builder alert_dialog = new AlertDialog.Builder(this);
        alert_dialog.setCancelable(false);
        alert_dialog.setTitle(heading).setMessage(infoMessage)
                .setNeutralButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        final AlertDialog alert = alert_dialog.create();
        alert.show();
    }

    /**
     * Sign-in callbacks from BaseActivity; both are empty in this screen.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Empty; each button uses its own listener class, set in onCreate.
     */
    @Override
    public void onClick(View v) {
    }
}

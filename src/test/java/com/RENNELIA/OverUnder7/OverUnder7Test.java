/*
 * Drives the OverUnder7 dice-betting activity the way a player would. Each test launches it from
 * the manifest's launch intent and taps chips, betting sections and the roll button by sending
 * touch events to the centres of those views. It then reads back the texts and the resource ids of
 * the images shown. The helpers all use the one activity field set before each test, so every test
 * starts from a fresh $1000 game. Dice are random, so roll tests read the faces shown and check
 * the payout that fits that total.
 */
package com.RENNELIA.OverUnder7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverUnder7Test {
    /**
     * Order matters: die() returns the index plus one as the face value.
     */
    private static final int[] DICE = {R.drawable.dice1, R.drawable.dice2, R.drawable.dice3,
            R.drawable.dice4, R.drawable.dice5, R.drawable.dice6};
    /**
     * Ordered from largest to smallest; the image arrays given to assertChips and the values in
     * pickedChipTurnsYellowAndSetsTheWager follow this same order.
     */
    private static final int[] CHIPS = {R.id.imgWager25, R.id.imgWager10, R.id.imgWager5, R.id.imgWager1};

    private OverUnder7 activity;

    @Before
    public void launchFromManifest() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.RENNELIA.OverUnder7");
        // Checks that the package's launch intent resolves to OverUnder7, so the manifest's
        // launcher entry is tested as well.
        assertEquals(OverUnder7.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so
        // taps sent through its window can reach the views.
        activity = Robolectric.buildActivity(OverUnder7.class, launch).setup().get();
    }

    /** A person's tap: a touch down and up at the view's centre, sent through the window. */
    private void tap(int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the centre: a 40x20 view at (100,200) is tapped at (120,210).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, so it registers as a
        // short tap rather than a long press.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the callbacks the tap posted to the main looper, so click handlers have finished
        // before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        Drawable image = ((ImageView) activity.findViewById(id)).getDrawable();
        // Returns 0 when no image is set; otherwise it returns the R.drawable id the image was
        // loaded from, so it can be compared directly.
        return image == null ? 0 : shadowOf(image).getCreatedFromResId();
    }

    private int die(int id) {
        for (int face = 0; face < DICE.length; face++)
            if (DICE[face] == shown(id)) return face + 1;
        // Fails the test when the view is empty or shows something other than a die face.
        throw new AssertionError("no die face shown");
    }

    private void assertStats(String bankroll, String rolls, String avgWager, String avgWin) {
        assertEquals(bankroll, text(R.id.txtCurrentBR));
        assertEquals(rolls, text(R.id.txtWagersPlaced));
        assertEquals(avgWager, text(R.id.txtAvgWager));
        assertEquals(avgWin, text(R.id.txtAvgWin));
    }

    private void assertResults(String under, String seven, String over) {
        assertEquals(under, text(R.id.txtUnder7WagerResults));
        assertEquals(seven, text(R.id.txt7WagerResults));
        assertEquals(over, text(R.id.txtOver7WagerResults));
    }

    private void assertChips(int... images) {
        // images needs at least one entry per chip.
        for (int i = 0; i < CHIPS.length; i++) assertEquals(images[i], shown(CHIPS[i]));
    }

    @Test
    public void startShowsFreshGame() {
        // A fresh game has $1000, no rolls and $0 averages, with the $10 chip already picked
        // (yellow).
        assertStats("$1000", "0", "$0", "$0");
        assertChips(R.drawable.twentyfiveblack, R.drawable.tenyellow, R.drawable.fiveblack, R.drawable.oneblack);
        assertEquals(R.drawable.rolldice, shown(R.id.imgRollDice));
        assertTrue(activity.findViewById(R.id.ad).isShown());
    }

    @Test
    public void pickedChipTurnsYellowAndSetsTheWager() {
        // Row i holds the expected chip images after chip i is tapped: only that chip is yellow.
        int[][] yellowFirst = {
                {R.drawable.twentyfiveyellow, R.drawable.tenblack, R.drawable.fiveblack, R.drawable.oneblack},
                {R.drawable.twentyfiveblack, R.drawable.tenyellow, R.drawable.fiveblack, R.drawable.oneblack},
                {R.drawable.twentyfiveblack, R.drawable.tenblack, R.drawable.fiveyellow, R.drawable.oneblack},
                {R.drawable.twentyfiveblack, R.drawable.tenblack, R.drawable.fiveblack, R.drawable.oneyellow}};
        int[] values = {25, 10, 5, 1};
        int bet = 0;
        for (int chip = 0; chip < CHIPS.length; chip++) {
            tap(CHIPS[chip]);
            assertChips(yellowFirst[chip]);
            // Each section tap adds the picked chip's value, so the under total goes $25, $35,
            // $40, $41.
            tap(R.id.llundersection);
            bet += values[chip];
            assertEquals("$" + bet, text(R.id.txtUnder7WagerResults));
        }
    }

    @Test
    public void wagerAddsTheChipAndCountsTaps() {
        // Counter images for 1 through 15 taps; the 15th repeats fourteen, so the image stops at
        // fourteen while the amount keeps rising to $150.
        int[] counts = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four, R.drawable.five,
                R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine, R.drawable.ten,
                R.drawable.eleven, R.drawable.twelve, R.drawable.thirteen, R.drawable.fourteen, R.drawable.fourteen};
        int[][] sections = {{R.id.llundersection, R.id.txtUnder7WagerResults, R.id.imgUnder7Wager},
                {R.id.llsevensection, R.id.txt7WagerResults, R.id.img7Wager},
                {R.id.lloversection, R.id.txtOver7WagerResults, R.id.imgOver7Wager}};
        // Uses the default $10 chip. Each tap takes $10 from the bankroll at once, so after 45
        // taps it reads $550.
        int bankroll = 1000;
        for (int[] section : sections) {
            for (int taps = 1; taps <= counts.length; taps++) {
                tap(section[0]);
                bankroll -= 10;
                assertEquals("$" + taps * 10, text(section[1]));
                assertEquals(counts[taps - 1], shown(section[2]));
                assertEquals("$" + bankroll, text(R.id.txtCurrentBR));
            }
        }
        // Placing wagers never hides the roll button.
        assertEquals(R.drawable.rolldice, shown(R.id.imgRollDice));
    }

    @Test
    public void rollSettlesTheBetOnce() {
        // Two taps with the $10 chip put $20 on seven.
        tap(R.id.llsevensection);
        tap(R.id.llsevensection);
        tap(R.id.imgRollDice);
        int total = die(R.id.imgDice1) + die(R.id.imgDice2);
        // A win on seven shows $100 for the $20 bet and leaves the bankroll at $1100 (980 after
        // the bet, plus 120). A loss shows $-20, the bankroll stays at $980, and the counter
        // becomes the wagerlost image.
        if (total == 7) {
            assertResults("$", "$100", "$");
            assertEquals(R.drawable.two, shown(R.id.img7Wager));
            assertStats("$1100", "1", "$20", "$100");
        } else {
            assertResults("$", "$-20", "$");
            assertEquals(R.drawable.wagerlost, shown(R.id.img7Wager));
            assertStats("$980", "1", "$20", "$-20");
        }
        // After a roll all three result texts take the txt_background colour, even the sections
        // with no bet.
        int background = activity.getResources().getColor(R.color.txt_background);
        for (int id : new int[] {R.id.txtUnder7WagerResults, R.id.txt7WagerResults, R.id.txtOver7WagerResults})
            assertEquals(background, ((ColorDrawable) activity.findViewById(id).getBackground()).getColor());
        // The roll button's image is cleared once the round is settled.
        assertEquals(0, shown(R.id.imgRollDice));

        // A second roll tap is ignored: the roll count stays at 1 and the bankroll does not
        // change.
        String bankroll = text(R.id.txtCurrentBR);
        tap(R.id.imgRollDice);
        assertEquals("1", text(R.id.txtWagersPlaced));
        assertEquals(bankroll, text(R.id.txtCurrentBR));
    }

    @Test
    public void nextWagerClearsTheLastRoundAndStatsCarryOver() {
        // $10 on under and $10 on seven, so the first round has $20 wagered.
        tap(R.id.llundersection);
        tap(R.id.llsevensection);
        tap(R.id.imgRollDice);
        // substring(1) drops the "$"; parseInt keeps any leading minus.
        int bankroll = Integer.parseInt(text(R.id.txtCurrentBR).substring(1));
        int won = Integer.parseInt(text(R.id.txtAvgWin).substring(1));

        // The first wager after a roll clears the last round: result texts, counters and dice are
        // blank, the background goes back to colour 0 and the roll button returns. The stats stay
        // the same apart from the $5 taken from the bankroll.
        tap(R.id.imgWager5);
        tap(R.id.lloversection);
        assertResults("", "", "$5");
        assertEquals(0, shown(R.id.imgUnder7Wager));
        assertEquals(0, shown(R.id.img7Wager));
        assertEquals(R.drawable.one, shown(R.id.imgOver7Wager));
        assertEquals(0, shown(R.id.imgDice1));
        assertEquals(0, shown(R.id.imgDice2));
        assertEquals(0, ((ColorDrawable) activity.findViewById(R.id.txt7WagerResults).getBackground()).getColor());
        assertEquals(R.drawable.rolldice, shown(R.id.imgRollDice));
        assertStats("$" + (bankroll - 5), "1", "$20", "$" + won);

        // $5 + $5 + $1 = $11 over three taps, so the counter shows three.
        tap(R.id.lloversection);
        tap(R.id.imgWager1);
        tap(R.id.lloversection);
        assertEquals("$11", text(R.id.txtOver7WagerResults));
        assertEquals(R.drawable.three, shown(R.id.imgOver7Wager));
        tap(R.id.imgRollDice);
        assertEquals("2", text(R.id.txtWagersPlaced));
        // Average wager is (20 + 11) / 2 = 15.5, cut to $15 by integer division.
        assertEquals("$15", text(R.id.txtAvgWager));
    }

    @Test
    public void eachOutcomePaysOnlyItsOwnSection() {
        Set<String> seen = new HashSet<>();
        int bankroll = 1000, net = 0, rolls = 0;
        // Keeps rolling until under, seven and over have each come up, capped at 300 rolls so the
        // loop always ends; the final assert fails if an outcome never appeared.
        while (seen.size() < 3 && rolls < 300) {
            // Every round puts $1 on under, $5 on seven and $25 on over, $31 in all, which is why
            // the average wager stays at $31.
            tap(R.id.imgWager1);
            tap(R.id.llundersection);
            tap(R.id.imgWager5);
            tap(R.id.llsevensection);
            tap(R.id.imgWager25);
            tap(R.id.lloversection);
            tap(R.id.imgRollDice);
            rolls++;
            int total = die(R.id.imgDice1) + die(R.id.imgDice2);
            int won;
            // Under and over pay even money and seven pays 5 to 1 ($5 wins $25); losing sections
            // show the stake as negative.
            if (total < 7) {
                seen.add("under");
                assertResults("$1", "$-5", "$-25");
                assertEquals(R.drawable.one, shown(R.id.imgUnder7Wager));
                assertEquals(R.drawable.wagerlost, shown(R.id.img7Wager));
                assertEquals(R.drawable.wagerlost, shown(R.id.imgOver7Wager));
                won = 1 - 5 - 25;
            } else if (total == 7) {
                seen.add("seven");
                assertResults("$-1", "$25", "$-25");
                assertEquals(R.drawable.wagerlost, shown(R.id.imgUnder7Wager));
                assertEquals(R.drawable.one, shown(R.id.img7Wager));
                assertEquals(R.drawable.wagerlost, shown(R.id.imgOver7Wager));
                won = -1 + 25 - 25;
            } else {
                seen.add("over");
                assertResults("$-1", "$-5", "$25");
                assertEquals(R.drawable.wagerlost, shown(R.id.imgUnder7Wager));
                assertEquals(R.drawable.wagerlost, shown(R.id.img7Wager));
                assertEquals(R.drawable.one, shown(R.id.imgOver7Wager));
                won = -1 - 5 + 25;
            }
            bankroll += won;
            net += won;
            // Average win is integer net divided by rolls, cut toward zero: under, over and then
            // seven give -29 + 19 - 1 = -11, and -11 / 3 shows $-3.
            assertStats("$" + bankroll, String.valueOf(rolls), "$31", "$" + net / rolls);
        }
        assertEquals(3, seen.size());
    }

    @Test
    public void rollWithNoWagerStillCounts() {
        // Rolling with nothing wagered still counts as a roll: each result reads just "$" and the
        // averages stay at $0.
        tap(R.id.imgRollDice);
        assertResults("$", "$", "$");
        assertStats("$1000", "1", "$0", "$0");
        assertEquals(0, shown(R.id.imgRollDice));
    }
}

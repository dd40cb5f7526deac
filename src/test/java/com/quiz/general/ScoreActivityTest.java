/*
 * Robolectric tests of the game summary. A short game is played through the GameActivityTest
 * helpers, and ScoreActivity is built from the intent the finished game started. The tests check
 * the figures shown and the coins and high score written to the Guest preferences. They also check
 * that the menu and try-again buttons take the interstitial for their placement before closing.
 */
package com.quiz.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quiz.general.helpers.AdsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences guest = context.getSharedPreferences("Guest", 0);

    // Two right answers, each after 3.5 seconds, a lifeline, then three wrong answers
    private ScoreActivity playAndScore() {
        // Starts with 100 Guest coins.
        GameActivity game = GameActivityTest.play(100);
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            GameActivityTest.answer(game, true);
        }
        game.audienceBtn.performClick();
        for (int i = 0; i < 3; i++) {
            GameActivityTest.answer(game, false);
        }
        // Coins are zeroed before the summary opens, so the 140 saved afterwards is the game's own
        // total, 100 + 2 × 20, written by ScoreActivity rather than added to the stored value.
        guest.edit().putInt("coins", 0).commit();
        return Robolectric.buildActivity(ScoreActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private static String text(ScoreActivity score, int id) {
        return ((TextView) score.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryShowsWhatTheGameComputedAndSavesTheCoins() {
        ScoreActivity score = playAndScore();
        // Two right answers at 100 points each make 200.
        assertEquals("200", text(score, R.id.summary_score));
        assertEquals("2", text(score, R.id.correct_answers_v));
        assertEquals("40", text(score, R.id.summary_coins));
        // The two 3.5-second waits show as 6 sec, not 7.
        assertEquals("6 sec", text(score, R.id.summary_time));
        assertEquals("2", text(score, R.id.summary_correct));
        // The single audience use counts as one hint.
        assertEquals("1", text(score, R.id.summary_hint));
        assertEquals(140, guest.getInt("coins", 0));
    }

    @Test
    public void higherScoreBecomesTheHighScore() {
        ScoreActivity score = playAndScore();
        // The high score is kept under the key highScoree.
        assertEquals(200, guest.getInt("highScoree", 0));
        assertEquals("200", text(score, R.id.summary_highscore));
        assertEquals(View.VISIBLE, score.highScoreImg.getVisibility());
        // A new game reads the saved high score.
        assertEquals(200, GameActivityTest.play(0).game.getHighScore());

        // A stored 1000 beats this game's 200, so it stays and the new-record image is hidden.
        guest.edit().putInt("highScoree", 1000).commit();
        score = playAndScore();
        assertEquals(1000, guest.getInt("highScoree", 0));
        assertEquals("1000", text(score, R.id.summary_highscore));
        assertEquals(View.INVISIBLE, score.highScoreImg.getVisibility());
    }

    @Test
    public void menuShowsTheInterstitialThenCloses() {
        ScoreActivity score = playAndScore();
        // The interstitial for the game-over menu placement is already loaded once the summary is
        // set up.
        assertTrue(AdsHelper.getInstance().interstitials.containsKey(score.getString(R.string.menuOnGameOver)));
        score.findViewById(R.id.summary_menu_txt).performClick();
        // The ad's absence from the map shows it was taken out to be shown.
        assertFalse(AdsHelper.getInstance().interstitials.containsKey(score.getString(R.string.menuOnGameOver)));
        assertTrue(score.isFinishing());

        score = playAndScore();
        // With no ad waiting, the menu button must still close the screen.
        AdsHelper.getInstance().interstitials.clear();
        score.findViewById(R.id.summary_menu_txt).performClick();
        assertTrue(score.isFinishing());
    }

    @Test
    public void tryAgainShowsTheInterstitialThenStartsANewGame() {
        ScoreActivity score = playAndScore();
        score.findViewById(R.id.summary_try_again_txt).performClick();
        // Try again uses its own placement, tryAgain, then starts a new game and closes the
        // summary.
        assertFalse(AdsHelper.getInstance().interstitials.containsKey(score.getString(R.string.tryAgain)));
        assertEquals(GameActivity.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
        assertTrue(score.isFinishing());
    }
}

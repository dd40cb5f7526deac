/*
 * Robolectric tests of the quiz screen started from the home play menu, reading GameActivity's
 * fields directly. They cover the first question and its countdown, scoring of a right answer,
 * game over after three errors, the growing price of fifty-fifty, and the change and audience
 * lifelines. The static helpers play, answer and next are also used by ScoreActivityTest to drive
 * a game.
 */
package com.quiz.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quiz.general.components.AnswerDialog;
import com.quiz.general.models.Game;
import com.quiz.general.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // Play from the home menu, with the Guest holding these coins
    static GameActivity play(int coins) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The coins are committed before the play click, so the new game starts with them.
        home.getSharedPreferences("Guest", 0).edit().putInt("coins", coins).commit();
        home.findViewById(R.id.menuPlay).performClick();
        // The game is built from the intent that home started, so it gets whatever extras the menu
        // sets.
        return Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static void answer(GameActivity game, boolean right) {
        // Runs pending main-thread work first, so the click lands on the question the game
        // currently holds.
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong answer is the slot after the correct index, wrapping around: correct 3 picks 0.
        // This assumes four answers.
        game.ansViewList.get(right ? game.correct : (game.correct + 1) % 4).performClick();
        next();
    }

    static void next() {
        // The latest dialog must be the answer dialog; its next button moves the game on.
        ShadowDialog.getLatestDialog().findViewById(R.id.answerNext).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void playShowsALevelOneQuestionAndCountsDown() {
        GameActivity game = play(0);
        assertEquals(1, game.currentQuestion.getLevel());
        assertTrue(game.qText.getText().length() > 0 || game.qImg.getDrawable() != null);
        for (TextView answer : game.ansList) {
            assertTrue(answer.getText().length() > 0);
        }
        // correct indexes the answer slot that holds the question's right answer.
        assertEquals(game.currentQuestion.getCorrect(), game.ansList.get(game.correct).getText().toString());

        int seconds = Integer.parseInt(context.getString(R.string.timer_sec));
        shadowOf(Looper.getMainLooper()).idle();
        // The countdown starts at timer_sec and drops by one per second of main-looper time.
        assertEquals(seconds, Integer.parseInt(game.timer_sec.getText().toString().trim()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(seconds - 1, Integer.parseInt(game.timer_sec.getText().toString().trim()));
    }

    @Test
    public void rightAnswerAddsScoreAndCoinsAndSavesThem() {
        GameActivity game = play(100);
        Question first = game.currentQuestion;
        game.ansViewList.get(game.correct).performClick();
        // With 100 coins at level 1, a right answer gives 100 points and 20 coins, so the header
        // shows 100 and 120, and the coins are saved at once.
        assertEquals("100", game.headerScore.getText().toString());
        assertEquals("120", game.headerCoins.getText().toString());
        assertEquals(120, context.getSharedPreferences("Guest", 0).getInt("coins", 0));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AnswerDialog);
        assertEquals(context.getString(R.string.answer_correct), text(dialog, R.id.answerTitle));
        assertEquals(context.getString(R.string.answer_earned, 100, 20), text(dialog, R.id.answerEarned));
        next();
        assertTrue(!dialog.isShowing());
        // The next button loads a new question object.
        assertNotSame(first, game.currentQuestion);
    }

    @Test
    public void threeErrorsEndTheGame() {
        GameActivity game = play(0);
        game.ansViewList.get((game.correct + 1) % 4).performClick();
        assertEquals(context.getString(R.string.answer_wrong), text(ShadowDialog.getLatestDialog(), R.id.answerTitle));
        next();
        // No click here: letting the countdown run out counts as the second error, shown with the
        // same wrong title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals(context.getString(R.string.answer_wrong), text(ShadowDialog.getLatestDialog(), R.id.answerTitle));
        next();
        // Two errors leave the game running; the third ends it.
        assertTrue(!game.game.isGameOver());
        answer(game, false);

        assertTrue(game.isFinishing());
        Intent summary = shadowOf(game).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), summary.getComponent().getClassName());
        // The Game object is passed to ScoreActivity as a serializable extra named Game.
        assertTrue(((Game) summary.getSerializableExtra("Game")).isGameOver());
    }

    @Test
    public void fiftyFiftyIsFreeOnceThenCostsMoreEachTime() {
        int price = Integer.parseInt(context.getString(R.string.price_fifty_fifty));
        int factor = Integer.parseInt(context.getString(R.string.priceFactorAdd));
        // a right answer at level 1 brings 20 coins
        int coins = price + price + factor - 40;
        GameActivity game = play(coins);

        game.fifty_fiftyBtn.performClick();
        int hidden = 0;
        for (View answer : game.ansViewList) {
            hidden += answer.getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(2, hidden);
        // Fifty-fifty hides two wrong answers and never the correct one.
        assertEquals(View.VISIBLE, game.ansViewList.get(game.correct).getVisibility());
        assertEquals(coins, game.game.getCoins());
        // After the free use, the price label appears for the next one.
        assertEquals(View.VISIBLE, game.fifty_fiftyCoins.getVisibility());

        answer(game, true);
        game.fifty_fiftyBtn.performClick();
        assertEquals(coins + 20 - price, game.game.getCoins());
        // Each paid use raises the shown price by priceFactorAdd.
        assertEquals(String.valueOf(price + factor), game.price_fifty_fifty_txt.getText().toString());

        answer(game, true);
        game.fifty_fiftyBtn.performClick();
        assertEquals(0, game.game.getCoins());

        answer(game, true);
        game.fifty_fiftyBtn.performClick();
        assertEquals(20, game.game.getCoins());
        // With too few coins, the lifeline takes nothing and shows a toast.
        assertEquals(context.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeAndAudience() {
        GameActivity game = play(0);
        Question first = game.currentQuestion;
        game.changeBtn.performClick();
        // Change swaps in another question object.
        assertNotSame(first, game.currentQuestion);

        game.audienceBtn.performClick();
        int sum = 0;
        for (TextView percent : game.percentList) {
            assertEquals(View.VISIBLE, ((View) percent.getParent()).getVisibility());
            sum += Integer.parseInt(percent.getText().toString().replace("%", ""));
        }
        // The audience percentages are shown for every answer and add up to exactly 100.
        assertEquals(100, sum);
    }
}

/*
 * Tracks the player's balance and high score, what the current question is worth, and running
 * totals of answers, errors, streaks, time and hints, plus lifeline flags and counts. A caller
 * sets the question's worth with newScore and setNewCoins, then reports the answer with onCorrect
 * or onError; isGameOver turns true at the third error.
 */
package com.quiz.general.models;

import java.io.Serializable;

// One game's score, coins and lifelines; travels to ScoreActivity as the extra "Game"
public class Game implements Serializable {

    /**
     * coins is the whole balance, starting from the constructor's value, while coinsEarned counts
     * only what this game added.
     */
    private int score, coins, highScore;
    private int newScore, newCoins, coinsEarned;
    /**
     * correctInRow is the current streak, reset by onError; correctInRowMax keeps the best, e.g.
     * right, right, wrong, right leaves 1 and 2.
     */
    private int correct, errors, correctInRow, correctInRowMax, totalTime, hints;

    // The first use of each lifeline in a game is free
    private boolean fifty = true, fiftyCurrent = false, change = true, audience = true;
    private int numberOfFiftyHelps = 1, numberOfChangeQuestion = 1, numberOfAudienceHelps = 1;

    public Game(int coins, int highScore) {
        this.coins = coins;
        this.highScore = highScore;
    }

    // Points that a right answer at this level is worth
    public void newScore(int level) {
        // For example level 3 gives 300; it stays until the next call and is what onCorrect adds.
        newScore = level * 100;
    }

    public void onCorrect() {
        // Adds the current question's pending worth, so newScore and newCoins must be set before
        // this call; highScore is not touched.
        score += newScore;
        coins += newCoins;
        coinsEarned += newCoins;
        correct++;
        correctInRow++;
        if (correctInRow > correctInRowMax) {
            correctInRowMax = correctInRow;
        }
    }

    public int onError() {
        errors++;
        correctInRow = 0;
        // Returns the count after this error, so the third call returns 3, where isGameOver
        // becomes true.
        return errors;
    }

    public boolean isGameOver() {
        return errors >= 3;
    }

    public boolean takeCoins(int price) {
        // Refuses with no change when the balance is short; a price equal to the balance is
        // allowed, e.g. 50 coins and price 50 leave 0.
        if (coins < price) {
            return false;
        }
        coins -= price;
        return true;
    }

    public void setTimeSpent(int seconds) {
        // Adds to the total rather than replacing it, so each question's seconds accumulate.
        totalTime += seconds;
    }

    public void onHint() {
        hints++;
    }

    public int getScore() {
        return score;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getHighScore() {
        return highScore;
    }

    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    public int getNewScore() {
        return newScore;
    }

    public void setNewScore(int newScore) {
        this.newScore = newScore;
    }

    public int getNewCoins() {
        return newCoins;
    }

    public void setNewCoins(int newCoins) {
        this.newCoins = newCoins;
    }

    public int getCoinsEarned() {
        return coinsEarned;
    }

    public int getCorrect() {
        return correct;
    }

    public int getCorrectInRowMax() {
        return correctInRowMax;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getHints() {
        return hints;
    }

    public boolean isFifty() {
        return fifty;
    }

    public void setFifty(boolean fifty) {
        this.fifty = fifty;
    }

    public boolean isFiftyCurrent() {
        return fiftyCurrent;
    }

    public void setFiftyCurrent(boolean fiftyCurrent) {
        this.fiftyCurrent = fiftyCurrent;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isAudience() {
        return audience;
    }

    public void setAudience(boolean audience) {
        this.audience = audience;
    }

    public int getNumberOfFiftyHelps() {
        return numberOfFiftyHelps;
    }

    public void setNumberOfFiftyHelps(int numberOfFiftyHelps) {
        this.numberOfFiftyHelps = numberOfFiftyHelps;
    }

    public int getNumberOfChangeQuestion() {
        return numberOfChangeQuestion;
    }

    public void setNumberOfChangeQuestion(int numberOfChangeQuestion) {
        this.numberOfChangeQuestion = numberOfChangeQuestion;
    }

    public int getNumberOfAudienceHelps() {
        return numberOfAudienceHelps;
    }

    public void setNumberOfAudienceHelps(int numberOfAudienceHelps) {
        this.numberOfAudienceHelps = numberOfAudienceHelps;
    }
}

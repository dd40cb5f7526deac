/*
 * Shows the end-of-game summary for a Game passed in the launching Intent, stores the player's
 * coins and any new high score in that player's own preferences file, and sends the two buttons to
 * the menu or to a new GameActivity. onCreate fills in the views, writes the preferences, wires
 * the buttons and then starts loading the banner, the native ad and two interstitials through the
 * AdsActivity methods. When a button shows an interstitial, the move to the next screen happens
 * later in onInterstitialClosed or onInterstitialFailed. The try-again button and those two
 * callbacks share the tryAgain flag.
 */
package com.quiz.general;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.quiz.general.helpers.SoundManager;
import com.quiz.general.models.Game;

public class ScoreActivity extends AdsActivity {

    private ImageView odvojeniCoins;
    private RelativeLayout field_coins;
    private RelativeLayout field_correct;
    private RelativeLayout field_time;
    private RelativeLayout field_highscore;
    private RelativeLayout field_hint;
    private RelativeLayout field_score;
    private RelativeLayout field_correct_answersR;
    private TextView summary_menu_txt;
    private TextView summary_try_again_txt;
    private RelativeLayout root;
    /**
     * Public so code outside this class can reach the banner container, which onBannerLoaded
     * fills.
     */
    public RelativeLayout adView;
    ImageView highScoreImg;

    Game game;
    Typeface typefaceCondensed;
    Typeface typefaceBold;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPref;
    SoundManager snd;
    int click;
    boolean post = false;

    /**
     * Caches the layout views that setDrawable and the button wiring need, so it must run after
     * setContentView.
     */
    private void findViews() {
        field_highscore = (RelativeLayout) findViewById(R.id.field_highscore);
        field_score = (RelativeLayout) findViewById(R.id.field_score);
        field_coins = (RelativeLayout) findViewById(R.id.field_coins);
        field_time = (RelativeLayout) findViewById(R.id.field_time);
        field_correct = (RelativeLayout) findViewById(R.id.field_correct);
        field_hint = (RelativeLayout) findViewById(R.id.field_hint);
        field_correct_answersR = (RelativeLayout) findViewById(R.id.field_correct_answersR);
        summary_try_again_txt = (TextView) findViewById(R.id.summary_try_again_txt);
        summary_menu_txt = (TextView) findViewById(R.id.summary_menu_txt);
        root = (RelativeLayout) findViewById(R.id.root);
        odvojeniCoins = (ImageView) findViewById(R.id.odvojeniCoins);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        findViews();
        adView = (RelativeLayout) findViewById(R.id.adView);

        Intent i = getIntent();
        // The launching Intent must carry a Game under the key "Game"; every later step in
        // onCreate reads from it.
        game = (Game) i.getSerializableExtra("Game");
        this.typefaceCondensed = Typeface.createFromAsset(this.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        this.typefaceBold = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Bold.ttf");

        TextView titleTxt = (TextView) findViewById(R.id.summary_title);
        titleTxt.setTypeface(typefaceCondensed);
        final TextView scoreTxt = (TextView) findViewById(R.id.summary_score);
        scoreTxt.setText(String.valueOf(game.getScore()));
        scoreTxt.setTypeface(typefaceBold);
        TextView score = (TextView) findViewById(R.id.summary_score_txt);
        score.setTypeface(typefaceBold);

        TextView correct_answers_title = (TextView) findViewById(R.id.summary_correct_answers);
        correct_answers_title.setTypeface(typefaceBold);
        final TextView correct_answers_v = (TextView) findViewById(R.id.correct_answers_v);
        correct_answers_v.setTypeface(typefaceBold);
        correct_answers_v.setText(String.valueOf(game.getCorrect()));

        final TextView coinsTxt = (TextView) findViewById(R.id.summary_coins);
        coinsTxt.setText(String.valueOf(game.getCoinsEarned()));
        coinsTxt.setTypeface(typefaceBold);
        TextView coins = (TextView) findViewById(R.id.summary_coins_txt);
        coins.setTypeface(typefaceBold);

        final TextView timeTxt = (TextView) findViewById(R.id.summary_time);
        // Shows the total time followed by " sec", for example 45 becomes "45 sec".
        timeTxt.setText(game.getTotalTime() + " sec");
        timeTxt.setTypeface(typefaceBold);
        TextView time = (TextView) findViewById(R.id.summary_time_txt);
        time.setTypeface(typefaceBold);

        final TextView correctTxt = (TextView) findViewById(R.id.summary_correct);
        // Shows the longest streak of correct answers in a row, not the total correct count shown
        // above.
        correctTxt.setText(game.getCorrectInRowMax() + "");
        correctTxt.setTypeface(typefaceBold);
        TextView correct = (TextView) findViewById(R.id.summary_correct_txt);
        correct.setTypeface(typefaceBold);

        final TextView hint = (TextView) findViewById(R.id.summary_hint);
        hint.setText(game.getHints() + "");
        hint.setTypeface(typefaceBold);
        TextView hintT = (TextView) findViewById(R.id.summary_hint_txt);
        hintT.setTypeface(typefaceBold);

        final TextView menu = (TextView) findViewById(R.id.summary_menu_txt);
        menu.setTypeface(typefaceCondensed);

        summary_try_again_txt.setTypeface(typefaceCondensed);

        highScoreImg = (ImageView) findViewById(R.id.highScoreImg);
        // The high-score badge starts hidden and is shown only when this game beats the stored
        // high score.
        highScoreImg.setVisibility(View.INVISIBLE);

        TextView highscore = (TextView) findViewById(R.id.summary_highscore_txt);
        highscore.setTypeface(typefaceBold);
        final TextView highscoreTxt = (TextView) findViewById(R.id.summary_highscore);
        highscoreTxt.setTypeface(typefaceBold);

        snd = new SoundManager(getApplicationContext());
        // The returned id is kept in click so both button listeners can play the same loaded
        // sound.
        this.click = snd.load(R.raw.click);
        snd.setVolume(100.0F);

        // The "ActivePlayer" file only names the current player, and that name then opens the
        // player's own preferences file, so each player keeps separate coins and high score.
        sharedPref = getSharedPreferences("ActivePlayer", MODE_PRIVATE);
        String userID = sharedPref.getString("userID", null);
        sharedPref = getSharedPreferences(userID, MODE_PRIVATE);
        editor = sharedPref.edit();
        // The coin total is saved on every game over, whether or not the score is a record.
        editor.putInt("coins", game.getCoins());
        editor.commit();
        // Only a strictly higher score counts as a record: score 120 against a high score of 100
        // stores 120 under "highScoree", shows the badge and displays 120, while a score of 100
        // leaves everything as it was.
        if (game.getScore() > game.getHighScore()) {
            editor.putInt("highScoree", game.getScore());
            editor.commit();
            post = true;
            highScoreImg.setVisibility(View.VISIBLE);
            // Updating the Game keeps the high score shown below in step with what was just
            // stored.
            game.setHighScore(game.getScore());
        } else {
            if (!sharedPref.getBoolean("posteed", true)) {
                post = true;
            }
        }
        highscoreTxt.setText(String.valueOf(game.getHighScore()));
        if (userID != null && userID.equalsIgnoreCase("Guest")) {
            post = false;
        }
        // With no connection, "posteed" is stored as false in the player's file; the else branch
        // above reads that key with a default of true.
        if (!netCheck()) {
            post = false;
            editor.putBoolean("posteed", false);
            editor.commit();
        }

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The "Sound" file's "on" value defaults to 1, so the click plays unless sound has
                // been switched off.
                SharedPreferences sound = getSharedPreferences("Sound", MODE_PRIVATE);
                int soundOn = sound.getInt("on", 1);
                if (soundOn == 1)
                    snd.play(click);
                boolean show = showInterstitialForAction(ScoreActivity.this, getString(R.string.menuOnGameOver));
                // When no interstitial is shown the activity closes at once; otherwise
                // onInterstitialClosed or onInterstitialFailed closes it.
                if(!show)
                    finish();
            }
        });

        summary_try_again_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SharedPreferences sound = getSharedPreferences("Sound", MODE_PRIVATE);
                int soundOn = sound.getInt("on", 1);
                if (soundOn == 1)
                    snd.play(click);
                // The flag is set before the ad request, so the callbacks know this interstitial
                // came from a try-again tap.
                tryAgain = true;
                boolean show = showInterstitialForAction(ScoreActivity.this, getString(R.string.tryAgain));
                if(!show) {
                    // Starts a new GameActivity without passing the finished Game.
                    Intent k = new Intent(ScoreActivity.this, GameActivity.class);
                    startActivity(k);
                    finish();
                }
            }
        });

        // Background images are applied after findViews has filled the fields they use.
        setDrawable();
        initBanner();
        initNative();
        // Both interstitials are requested up front, so either button can show its ad without
        // waiting for a load.
        loadInterstitial(ScoreActivity.this, getString(R.string.tryAgain));
        loadInterstitial(ScoreActivity.this, getString(R.string.menuOnGameOver));
    }

    @Override
    public void onBannerLoaded(AdView adView) {
        // Puts the loaded banner into the container from the layout.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
        layout.addView(adView);
    }

    @Override
    public void onNativeLoaded(NativeAd nativeAd) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.nativeAd);
        layout.addView(populateUnifiedNativeAdView(nativeAd, true));
    }

    /**
     * Set by the try-again button and cleared once a new game starts. It stops a try-again
     * interstitial event from starting a game when the button was not tapped.
     */
    public boolean tryAgain = false;

    @Override
    public void onInterstitialClosed(String placement) {
        // The menu placement always closes the summary, which returns to whatever screen lies
        // beneath it.
        if(placement.equalsIgnoreCase(getString(R.string.menuOnGameOver))) {
            finish();
        }
        else if(placement.equalsIgnoreCase(getString(R.string.tryAgain)) && tryAgain) {
            startActivity(new Intent(this, GameActivity.class));
            // The flag is cleared before finishing, so a second event for the same placement does
            // not start another game.
            tryAgain = false;
            finish();
        }
    }

    @Override
    public void onInterstitialFailed(String placement) {
        // A failed ad leads to the same screen change as a closed one, so the player is never left
        // stuck on the summary.
        if(placement.equalsIgnoreCase(getString(R.string.menuOnGameOver))) {
            finish();
        }
        else if(placement.equalsIgnoreCase(getString(R.string.tryAgain)) && tryAgain) {
            startActivity(new Intent(this, GameActivity.class));
            tryAgain = false;
            finish();
        }
    }

    /**
     * Application.getRes turns each name into a resource id for this context; all seven stat
     * fields share the "zelena_podloga" background.
     */
    private void setDrawable() {
        root.setBackgroundResource(Application.getRes("bg", this));
        field_score.setBackgroundResource(Application.getRes("zelena_podloga", this));
        field_highscore.setBackgroundResource(Application.getRes("zelena_podloga", this));
        field_coins.setBackgroundResource(Application.getRes("zelena_podloga", this));
        field_time.setBackgroundResource(Application.getRes("zelena_podloga", this));
        field_correct_answersR.setBackgroundResource(Application.getRes("zelena_podloga", this));
        field_correct.setBackgroundResource(Application.getRes("zelena_podloga", this));
        field_hint.setBackgroundResource(Application.getRes("zelena_podloga", this));
        summary_menu_txt.setBackgroundResource(Application.getRes("playbtnevensmaller", this));
        summary_try_again_txt.setBackgroundResource(Application.getRes("playbtnevensmaller", this));
        highScoreImg.setImageResource(Application.getRes("highscore", this));
        odvojeniCoins.setImageResource(Application.getRes("coins_odvojeni", this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Reports true as soon as Wi-Fi, then mobile data, then the active network is connected;
     * returns false if none is, or if the connectivity service is unavailable.
     */
    public boolean netCheck() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null && wifiNetwork.isConnected()) {
                return true;
            }

            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.isConnected()) {
                return true;
            }

            // Covers connections that are neither Wi-Fi nor mobile, such as Ethernet.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }
        }
        return false;
    }
}

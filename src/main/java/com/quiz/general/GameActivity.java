/*
 * Runs one timed multiple-choice quiz round: questions are drawn at random from per-level lists
 * loaded from XML, the correct answer goes into a random one of four slots, and a countdown
 * starts. A tap or a timeout is scored through Game, and an AnswerDialog is shown; that dialog
 * calls back onDialogClick, which either loads the next question or opens the score screen. Three
 * hints (fifty-fifty, change question, audience poll) are free once when Game says so and cost
 * coins after that, with each hint's price rising per purchase. The clicked flag, the correct slot
 * index and the two removed slots are shared by the listeners and the hint methods, and coins are
 * written to the active player's SharedPreferences.
 */
package com.quiz.general;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quiz.general.components.AnswerDialog;
import com.quiz.general.helpers.SoundManager;
import com.quiz.general.models.Game;
import com.quiz.general.models.Question;
import com.quiz.general.parsers.XMLParser;

import java.util.ArrayList;
import java.util.Random;

/**
 * Handles answer taps, hint buttons and the timer for one game, and gets AnswerDialog's callback
 * through NoticeDialogListener.
 */
public class GameActivity extends AdsActivity implements AnswerDialog.NoticeDialogListener {

    /**
     * Question now on screen; the audience hint and scoring read its level.
     */
    Question currentQuestion;
    /**
     * Questions grouped by level, indexed from 0; setQuestion removes each drawn question from its
     * list.
     */
    ArrayList<ArrayList<Question>> allQuestions;
    SoundManager snd;
    AnswerDialog dialog;
    CountDownTimer countDownTimer;
    Game game;

    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    TextView qText;
    ImageView qImg, change_img, timerImg;
    TextView ans1Text, ans2Text, ans3Text, ans4Text;
    View ans1, ans2, ans3, ans4;
    ArrayList<TextView> ansList;
    ArrayList<View> ansViewList;
    View error1, error2, error3;
    ArrayList<View> errList;

    View percentA, percentB, percentC, percentD;
    TextView percentAText, percentBText, percentCText, percentDText;
    ArrayList<TextView> percentList;

    /**
     * correct is the slot (0 to 3) holding the right answer; currentLevel indexes allQuestions;
     * numQuestions counts draws at the current level; startTime is the full timer length in
     * milliseconds; removed1 and removed2 are the slots hidden by fifty-fifty; noCoins counts
     * failed hint purchases, shared by all three hints.
     */
    int correct, currentLevel = 1, numQuestions = 0, click, correctSound, wrongSound, startTime, removed1, noCoins=0 , removed2;
    /**
     * Milliseconds left on the countdown, updated on every tick and used to work out the time
     * spent when an answer is tapped.
     */
    long timeLeft;
    /**
     * backwards stops level advancement once level 5 is reached; clicked blocks further answer and
     * hint taps after the first answer until resetQuestion clears it.
     */
    boolean backwards = false, clicked = false;
    /**
     * Coins granted per question level on a correct answer, so a level 3 question pays 3 * 20 =
     * 60.
     */
    int newCoins = 20;

    TextView headerScore, headerCoins;

    View fifty_fiftyBtn, changeBtn, audienceBtn;
    View fifty_fiftyCoins, changeCoins, audienceCoins;
    ImageView fifty_fiftyImg, audienceImg;
    TextView timer_sec;
    View playView, settingsBtn;


    RelativeLayout question;

    LinearLayout hintsContainer;
    TextView price_change_txt, price_audience_txt, price_fifty_fifty_txt;

    View.OnClickListener clickListener;


    // Called when the activity is first created.
    public void onCreate(Bundle savedInstanceState) {
        // game must exist before initializeLayoutElements, which writes its score and coins into
        // the header, and the questions must be loaded before setQuestion draws from them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // The active player's id names the preferences that hold coins and high score
        sharedPref = getSharedPreferences("ActivePlayer", Context.MODE_PRIVATE);
        String userId = sharedPref.getString("userID",null);
        sharedPref = getSharedPreferences(userId, Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Coins and high score are read from the per-player preferences; "highScoree" is the key
        // onResume also reads.
        int coins = sharedPref.getInt("coins",0);
        int highScore = sharedPref.getInt("highScoree", 0);

        game = new Game(coins, highScore);

        initializeLayoutElements();
        loadQuestions();

        // One second is added to the configured seconds so the display begins at the full value; a
        // string of "30" would give (30 + 1) * 1000 = 31000 ms.
        startTime = (Integer.valueOf(getString(R.string.timer_sec)) + 1) * 1000;
        timeLeft = startTime;
        // setQuestion also starts the countdown through resetQuestion.
        setQuestion();
        setListeners();
        snd = new SoundManager(getApplicationContext());
        click = snd.load(R.raw.click);
        correctSound = snd.load(R.raw.tacanodgovor);
        wrongSound = snd.load(R.raw.netacanodgovor);
        snd.setVolume(100);


    }

    private void startTimer(long sec) {
        // Ticks every 100 ms, so timeLeft stays within a tenth of a second of the real remaining
        // time.
        countDownTimer = new CountDownTimer(sec, 100) {

            @Override
            public void onTick(long millisUntilFinished) {

                timeLeft = millisUntilFinished;
                // Integer division truncates, so 9500 ms shows as 9.
                long remainingSec = millisUntilFinished / 1000;

                // Values below 10 get a leading space, so one-digit and two-digit counts take up
                // the same width.
                if (remainingSec < 10) {
                    timer_sec.setText(" " + remainingSec);
                } else
                    timer_sec.setText(String.valueOf(remainingSec));
            }

            @Override
            public void onFinish() {
                // A timeout counts as the whole configured time, for example 31000 / 1000 - 1 =
                // 30.
                game.setTimeSpent(((startTime / 1000)-1));
                // Running out of time is scored exactly like a wrong answer.
                onError();
                // Skips the dialog when the activity is already closing, because showing a dialog
                // on a finishing activity can fail.
                if (!isFinishing()) {
                    dialog = new AnswerDialog(GameActivity.this, false, game);
                    dialog.show();

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }
        }.start();


    }


    /**
     * Looks up every view, gathers the answer, error and percent views into index-ordered lists
     * (slot 0 to 3 for answers), and applies fonts and themed drawables.
     */
    private void initializeLayoutElements() {
        qText = (TextView) findViewById(R.id.qText);
        qImg = (ImageView) findViewById(R.id.qImage);
        change_img = (ImageView) findViewById(R.id.change_img);
        timerImg = (ImageView) findViewById(R.id.timer_img);


        ans1Text = (TextView) findViewById(R.id.ans1Text);
        ans2Text = (TextView) findViewById(R.id.ans2Text);
        ans3Text = (TextView) findViewById(R.id.ans3Text);
        ans4Text = (TextView) findViewById(R.id.ans4Text);

        ans1 = findViewById(R.id.ans1);
        ans2 = findViewById(R.id.ans2);
        ans3 = findViewById(R.id.ans3);
        ans4 = findViewById(R.id.ans4);

        ansList = new ArrayList<TextView>();
        ansList.add(ans1Text);
        ansList.add(ans2Text);
        ansList.add(ans3Text);
        ansList.add(ans4Text);

        ansViewList = new ArrayList<View>();
        ansViewList.add(ans1);
        ansViewList.add(ans2);
        ansViewList.add(ans3);
        ansViewList.add(ans4);

        error1 = findViewById(R.id.error1);
        error2 = findViewById(R.id.error2);
        error3 = findViewById(R.id.error3);

        errList = new ArrayList<View>();
        errList.add(error1);
        errList.add(error2);
        errList.add(error3);


        percentA = findViewById(R.id.percentA);
        percentB = findViewById(R.id.percentB);
        percentC = findViewById(R.id.percentC);
        percentD = findViewById(R.id.percentD);

        percentAText = (TextView) findViewById(R.id.percentAText);
        percentBText = (TextView) findViewById(R.id.percentBText);
        percentCText = (TextView) findViewById(R.id.percentCText);
        percentDText = (TextView) findViewById(R.id.percentDText);

        percentList = new ArrayList<TextView>();
        percentList.add(percentAText);
        percentList.add(percentBText);
        percentList.add(percentCText);
        percentList.add(percentDText);


        headerScore = (TextView) findViewById(R.id.headerScore);
        // Shows the values game holds at start-up, so game must already be built.
        headerScore.setText(String.valueOf(game.getScore()));
        headerCoins = (TextView) findViewById(R.id.headerCoins);
        headerCoins.setText(String.valueOf(game.getCoins()));

        fifty_fiftyBtn = findViewById(R.id.fifty_fifty);
        changeBtn = findViewById(R.id.change);
        audienceBtn = findViewById(R.id.audience);
        fifty_fiftyCoins = findViewById(R.id.price_fifty_fifty);
        changeCoins = findViewById(R.id.price_change);
        fifty_fiftyImg = (ImageView) findViewById(R.id.fifty_fifty_img);
        audienceImg = (ImageView) findViewById(R.id.audience_img);
        audienceCoins = findViewById(R.id.price_audience);

        timer_sec = (TextView) findViewById(R.id.timer_sec);
        playView = findViewById(R.id.play_main);
        settingsBtn = findViewById(R.id.headerSettings);

        question = (RelativeLayout) findViewById(R.id.question);
        hintsContainer = (LinearLayout) findViewById(R.id.hintsContainer);
        price_change_txt = (TextView) findViewById(R.id.price_change_txt);
        price_audience_txt = (TextView) findViewById(R.id.price_audience_txt);
        price_fifty_fifty_txt = (TextView) findViewById(R.id.price_fifty_fifty_txt);


        Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");

        Typeface typefaceBlack = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black.ttf");
        qText.setTypeface(typefaceBlack);

        ans1Text.setTypeface(typefaceCondensed);
        ans2Text.setTypeface(typefaceCondensed);
        ans3Text.setTypeface(typefaceCondensed);
        ans4Text.setTypeface(typefaceCondensed);

        price_change_txt.setTypeface(typefaceCondensed);
        price_audience_txt.setTypeface(typefaceCondensed);
        price_fifty_fifty_txt.setTypeface(typefaceCondensed);
        setDrawable();

    }

    /**
     * Sets every themed image by name through Application.getRes; resetQuestion and the hint
     * methods swap some of these same names for their inactive or incorrect forms.
     */
    private void setDrawable() {
        timerImg.setImageResource(Application.getRes("timer", getApplicationContext()));
        playView.setBackgroundResource(Application.getRes("bg", getApplicationContext()));

        // The three error markers begin in their "correct" look; onError turns them into
        // "incorrect" one at a time.
        error1.setBackgroundResource(Application.getRes("correct1", getApplicationContext()));
        error2.setBackgroundResource(Application.getRes("correct2", getApplicationContext()));
        error3.setBackgroundResource(Application.getRes("correct3", getApplicationContext()));

        question.setBackgroundResource(Application.getRes("pitanje_podloga", getApplicationContext()));

        ans1.setBackgroundResource(Application.getRes("answer_tab", getApplicationContext()));
        percentA.setBackgroundResource(Application.getRes("publika_rezultat", getApplicationContext()));

        ans2.setBackgroundResource(Application.getRes("answer_tab", getApplicationContext()));
        percentB.setBackgroundResource(Application.getRes("publika_rezultat", getApplicationContext()));

        ans3.setBackgroundResource(Application.getRes("answer_tab", getApplicationContext()));
        percentC.setBackgroundResource(Application.getRes("publika_rezultat", getApplicationContext()));

        ans4.setBackgroundResource(Application.getRes("answer_tab", getApplicationContext()));
        percentD.setBackgroundResource(Application.getRes("publika_rezultat", getApplicationContext()));
        hintsContainer.setBackgroundResource(Application.getRes("hints_bg", getApplicationContext()));

        fifty_fiftyImg.setImageResource(Application.getRes("pola_pola", getApplicationContext()));
        fifty_fiftyCoins.setBackgroundResource(Application.getRes("cena_pitanja", getApplicationContext()));

        change_img.setBackgroundResource(Application.getRes("zamena_pitanja", getApplicationContext()));
        changeCoins.setBackgroundResource(Application.getRes("cena_pitanja", getApplicationContext()));

        audienceImg.setBackgroundResource(Application.getRes("publika_pitanje", getApplicationContext()));
        audienceCoins.setBackgroundResource(Application.getRes("cena_pitanja", getApplicationContext()));


    }


    /**
     * Records a wrong answer or timeout in game and marks the matching error indicator.
     */
    public void onError() {

        // game.onError returns the new error count, which picks the marker: the first error (1)
        // turns errList index 0 into "incorrect1".
        int error = game.onError();

        // Only counts 1 to 3 have a marker; a fourth error skips the marker and the sound.
        if (error < 4) {

            errList.get(error - 1).setBackgroundResource(Application.getRes("incorrect" + error, getApplicationContext()));

            SharedPreferences preferences = getSharedPreferences("Sound", MODE_PRIVATE);
            // Sound is on unless the "Sound" preferences store "on" as something other than 1.
            int soundOn = preferences.getInt("on", 1);

            if (soundOn == 1) {
                snd.play(wrongSound);
            }
        }
        // No coins or score are earned for this question.
        game.setNewCoins(0);
        game.setNewScore(0);


    }

    /**
     * Awards score and level-scaled coins for the current question, refreshes the header and saves
     * the coin total.
     */
    public void onCorrect() {


        // The new score and new coins are set on game before game.onCorrect, which then applies
        // them; the header reads the totals afterwards.
        game.newScore(currentQuestion.getLevel());
        int levelCoins = currentQuestion.getLevel()*newCoins;
        game.setNewCoins(levelCoins);
        game.onCorrect();
        headerCoins.setText(String.valueOf(game.getCoins()));
        headerScore.setText(String.valueOf(game.getScore()));

        SharedPreferences preferences = getSharedPreferences("Sound", MODE_PRIVATE);
        int soundOn = preferences.getInt("on", 1);

        if (soundOn == 1) {
            snd.play(correctSound);
        }

        // commit writes synchronously, so the coin total is stored before the dialog appears.
        editor.putInt("coins",game.getCoins());
        editor.commit();

    }

    /**
     * Wires one shared handler to all four answer views and one handler to each hint button.
     */
    public void setListeners() {

        clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the first answer tap per question counts; resetQuestion clears clicked for
                // the next question.
                if (!clicked) {
                    clicked = true;

                    if (countDownTimer != null) {
                        // Elapsed seconds are truncated: with startTime 31000 and timeLeft 20500
                        // this is 10500 / 1000 = 10.
                        game.setTimeSpent(((startTime - (int) timeLeft))/1000);
                        // The timer is cancelled before the dialog opens so onFinish cannot score
                        // a second error.
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    // Each answer view's tag must be the text of its own slot index ("0" to "3")
                    // in ansViewList order, because it is compared with correct.
                    int answer = Integer.valueOf(((String) v.getTag()));

                    if (answer == correct) {

                        onCorrect();

                        dialog = new AnswerDialog(GameActivity.this, true, game);
                        dialog.show();


                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }

                    } else {

                        onError();

                        dialog = new AnswerDialog(GameActivity.this, false, game);
                        dialog.show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }


                    }


                }

            }
        };

        ans1.setOnClickListener(clickListener);
        ans2.setOnClickListener(clickListener);
        ans3.setOnClickListener(clickListener);
        ans4.setOnClickListener(clickListener);

        fifty_fiftyBtn.setOnClickListener(new OnClickListener() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                // Hints are blocked once an answer has been given for this question.
                if (!clicked) {

                    SharedPreferences preferences = getSharedPreferences("Sound", MODE_PRIVATE);
                    int soundOn = preferences.getInt("on", 1);

                    if (soundOn == 1) {
                        snd.play(click);
                    }


                    // The first use is free when game allows it; after that the price badge
                    // appears showing the base price.
                    if(game.isFifty()){
                        game.setFifty(false);
                        fifty_fiftyCoins.setVisibility(View.VISIBLE);
                        price_fifty_fifty_txt.setText(getString(R.string.price_fifty_fifty));
                        fifty_fifty();
                        game.setFiftyCurrent(true);
                    }else{

                        // Price is the base plus the rise factor per earlier purchase: with a base
                        // of 10 and factor 5, a count of 1 costs 10 and a count of 2 costs 15.
                        int price = Integer.valueOf(getString(R.string.price_fifty_fifty)) + (game.getNumberOfFiftyHelps() - 1) * Integer.valueOf(getString(R.string.priceFactorAdd));

                        // takeCoins is expected to deduct the price only when enough coins exist
                        // and to report whether it did.
                        if(game.takeCoins(price)){
                            game.setNumberOfFiftyHelps(game.getNumberOfFiftyHelps()+1);
                            fifty_fifty();
                            game.setFiftyCurrent(true);
                            headerCoins.setText(String.valueOf(game.getCoins()));

                            // Recomputes with the count just increased, so the badge shows what
                            // the next purchase will cost.
                            int priceNext = Integer.valueOf(getString(R.string.price_fifty_fifty)) + (game.getNumberOfFiftyHelps() - 1) * Integer.valueOf(getString(R.string.priceFactorAdd));
                            price_fifty_fifty_txt.setText(String.valueOf(priceNext));
                            editor.putInt("coins",game.getCoins());
                            editor.commit();

                        }else{

                            // noCoins starts at 0, so the warning appears on the 1st, 6th, 11th
                            // and so on failed purchase, counting failures from all three hints.
                            if( noCoins % 5 == 0){
                                Toast.makeText( v.getContext(), getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                            }
                            noCoins++;
                        }

                    }



                }


            }
        });

        changeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clicked) {

                    SharedPreferences preferences = getSharedPreferences("Sound", MODE_PRIVATE);
                    int soundOn = preferences.getInt("on", 1);

                    if (soundOn == 1) {
                        snd.play(click);
                    }


                    // Same free-then-paid scheme as fifty-fifty, using the change counter and
                    // price string.
                    if(game.isChange()){
                        game.setChange(false);
                        changeCoins.setVisibility(View.VISIBLE);
                        price_change_txt.setText(getString(R.string.price_change));
                        change();
                    }else{

                        int price = Integer.valueOf(getString(R.string.price_change)) + (game.getNumberOfChangeQuestion() - 1) * Integer.valueOf(getString(R.string.priceFactorAdd));

                        if(game.takeCoins(price)){
                            game.setNumberOfChangeQuestion(game.getNumberOfChangeQuestion()+1);
                            change();
                            headerCoins.setText(String.valueOf(game.getCoins()));

                            int priceNext = Integer.valueOf(getString(R.string.price_change)) + (game.getNumberOfChangeQuestion() - 1) * Integer.valueOf(getString(R.string.priceFactorAdd));
                            price_change_txt.setText(String.valueOf(priceNext));


                        }else{
                            if( noCoins % 5 == 0){
                                Toast.makeText( v.getContext(), getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                            }
                            noCoins++;
                        }

                    }
                    // The coin total is saved after every change tap, whether paid, free or
                    // refused.
                    editor.putInt("coins",game.getCoins());
                    editor.commit();


                }
            }
        });
        audienceBtn.setOnClickListener(new OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {


                if (!clicked) {

                    SharedPreferences preferences = getSharedPreferences("Sound", MODE_PRIVATE);
                    int soundOn = preferences.getInt("on", 1);

                    if (soundOn == 1) {
                        snd.play(click);
                    }


                    // Same free-then-paid scheme, using the audience counter and price string.
                    if(game.isAudience()){
                        game.setAudience(false);
                        audienceCoins.setVisibility(View.VISIBLE);
                        price_audience_txt.setText(getString(R.string.price_audience));
                        audience();
                    }else{

                        int price = Integer.valueOf(getString(R.string.price_audience)) + (game.getNumberOfAudienceHelps() -1 ) * Integer.valueOf(getString(R.string.priceFactorAdd));

                        if(game.takeCoins(price)){
                            game.setNumberOfAudienceHelps(game.getNumberOfAudienceHelps()+1);
                            audience();
                            headerCoins.setText(String.valueOf(game.getCoins()));

                            int priceNext = Integer.valueOf(getString(R.string.price_audience)) + (game.getNumberOfAudienceHelps()-1) * Integer.valueOf(getString(R.string.priceFactorAdd));
                            price_audience_txt.setText(String.valueOf(priceNext));



                        }else{

                            if( noCoins % 5 == 0){
                                Toast.makeText( v.getContext(), getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
                            }
                            noCoins++;
                        }

                    }
                    // As with change, coins are saved on every audience tap that passes the
                    // clicked check.
                    editor.putInt("coins",game.getCoins());
                    editor.commit();


                }
            }
        });
    }

    /**
     * Swaps in a new question; the old timer is stopped here and setQuestion starts a fresh one
     * through resetQuestion.
     */
    protected void change() {
        game.onHint();
        countDownTimer.cancel();
        countDownTimer = null;
        setQuestion();

    }

    /**
     * Shows a made-up audience poll that leans toward the correct slot, leaning less on higher
     * levels.
     */
    protected void audience() {
        game.onHint();

        audienceImg.setBackgroundResource(Application.getRes("publika_inactive", getApplicationContext()));

        audienceBtn.setClickable(false);
        int lvl = currentQuestion.getLevel();
        // The correct answer's share is drawn from rand to max inclusive: level 1 gives 70 to 90,
        // level 2 gives 55 to 80, level 5 gives 10 to 50.
        int max = 100 - lvl * 10;
        int rand = 85 - lvl * 15;
        Random myRand = new Random();
        int randomInt = myRand.nextInt(max - rand + 1) + rand;
        percentList.get(correct).setText(String.valueOf(randomInt)+"%");
        percentA.setVisibility(View.VISIBLE);
        percentB.setVisibility(View.VISIBLE);
        percentC.setVisibility(View.VISIBLE);
        percentD.setVisibility(View.VISIBLE);

        // After fifty-fifty only one wrong slot is still visible, so it gets the whole rest, for
        // example 100 - 65 = 35.
        if(game.isFiftyCurrent()){
            int ostalo = 100-randomInt;
            for(int i=0 ; i<4 ; i++){
                if(i!=correct & i!=removed1 & i!=removed2){
                    percentList.get(i).setText(String.valueOf(ostalo)+"%");
                }
            }
        }else{

            // The rest is cut into three random parts that always add up to it: with 60 for the
            // correct answer, 40 might split as 15, then 10 out of the remaining 25, leaving 15.
            int restOf = 100-randomInt;
            ArrayList<Integer> percentage = new ArrayList<Integer>();
            int random = myRand.nextInt(restOf + 1);
            percentage.add(random);
            restOf = restOf - random;
            random = myRand.nextInt(restOf + 1);
            percentage.add(random);
            random = restOf - random;
            percentage.add(random);

            // Each wrong slot takes a random one of the three parts, so the order of the split
            // does not line up with the slot order.
            for(TextView tv : percentList){
                if(tv!= percentList.get(correct)){
                    String perc = String.valueOf(percentage.remove(myRand.nextInt(percentage.size()))+"%");
                    tv.setText(perc);
                }
            }
        }

    }

    /**
     * Hides two different wrong answers and records them in removed1 and removed2 so audience can
     * skip them.
     */
    protected void fifty_fifty() {

        game.onHint();
        fifty_fiftyImg.setBackgroundResource(Application.getRes("pola_pola_inactive", getApplicationContext()));

        fifty_fiftyBtn.setClickable(false);
        Random myRand = new Random();
        int remove;
        remove = myRand.nextInt(4);
        // Redraws until the pick is not the correct slot; the second loop also rejects the first
        // pick, so both hidden slots are distinct wrong answers.
        while (remove == correct) {
            remove = myRand.nextInt(4);
        }
        removed1 = remove;
        remove = myRand.nextInt(4);
        while (remove == correct | remove == removed1) {
            remove = myRand.nextInt(4);

        }
        removed2 = remove;
        ansViewList.get(removed1).setVisibility(View.INVISIBLE);
        ansViewList.get(removed2).setVisibility(View.INVISIBLE);




    }

    /**
     * Fills allQuestions from the XML parser; if parsing throws, the error is only logged and
     * allQuestions keeps its previous value.
     */
    public void loadQuestions() {
        XMLParser xmlParser = new XMLParser(this);
        try {
            xmlParser.loadQuestions();
            allQuestions = xmlParser.getQuestions();

        } catch (Exception e) {
            Log.e("Questions", "Exception parse xml :" + e);
        }

    }

    /**
     * Returns the screen to a fresh question state and starts a full-length countdown; setQuestion
     * calls it before filling in the new question.
     */
    public void resetQuestion() {
        qText.setText("");
        qImg.setImageDrawable(null);

        for (TextView answer : ansList) {
            answer.setText("");
        }

        for (View answerView : ansViewList) {
            answerView.setVisibility(View.VISIBLE);
        }

        // Poll bars stay hidden until the audience hint is used again.
        percentA.setVisibility(View.INVISIBLE);
        percentB.setVisibility(View.INVISIBLE);
        percentC.setVisibility(View.INVISIBLE);
        percentD.setVisibility(View.INVISIBLE);

        playView.setEnabled(true);
        // Clears the fifty-fifty mark so audience uses the three-way split for the new question.
        game.setFiftyCurrent(false);
        startTimer(startTime);

        audienceImg.setBackgroundResource(Application.getRes("publika_pitanje", getApplicationContext()));

        audienceBtn.setClickable(true);

        fifty_fiftyImg.setBackgroundResource(Application.getRes("pola_pola", getApplicationContext()));
        fifty_fiftyBtn.setClickable(true);

        // Cleared last, after the timer is running, so answers and hints count again.
        clicked = false;


    }

    /**
     * Draws a random question from the current level, fills the four slots and moves the level
     * forward or back.
     */
    public void setQuestion() {

        // A level counts as used up when one question is left in its list; the method then steps
        // down a level and tries again.
        if (allQuestions.get(currentLevel).size() != 1) {
            resetQuestion();

            int size = allQuestions.get(currentLevel).size();

            Random myRand = new Random();
            int random = myRand.nextInt(size);

            currentQuestion = allQuestions.get(currentLevel).remove(random);

            // An empty text means an image question: src is looked up as a drawable resource name.
            if (!currentQuestion.getText().equalsIgnoreCase("")) {
                qText.setText(currentQuestion.getText());
            } else {
                int res = getResources().getIdentifier(currentQuestion.getSrc(), "drawable", getPackageName());
                qImg.setImageResource(res);
            }

            // Picks the slot for the correct answer; correct keeps it for grading, fifty-fifty and
            // the audience poll.
            random = myRand.nextInt(4);

            ansList.get(random).setText(currentQuestion.getCorrect());

            correct = random;

            ArrayList<String> wrong = currentQuestion.getWrong();

            // Fills the other three slots from random wrong answers, taking each out of the list
            // so none repeats; with three wrong answers the draws are nextInt(3), nextInt(2), then
            // nextInt(1).
            int sizeOfWrong = wrong.size();
            for (TextView current : ansList) {
                if (ansList.get(random) != current) {
                    current.setText(wrong.remove(myRand.nextInt(sizeOfWrong)));
                    sizeOfWrong--;
                }
            }

            // Five draws per level move the level up: the fifth question at level 1 is still level
            // 1, and the next draw comes from level 2. Once level 5 is reached, backwards stops
            // this counting, so play stays there until that level is used up.
            if (!backwards) {
                numQuestions++;
                if (currentLevel < 5) {
                    if (numQuestions == 5) {
                        currentLevel++;
                        numQuestions = 0;
                    }
                }
                if (currentLevel == 5) {
                    backwards = true;
                }
            }


        } else {

            // Falls back one level at a time and recurses until a level with more than one
            // question is found.
            if (currentLevel != 0) {
                currentLevel--;
                setQuestion();

            } else {
                // At level 0 every list has been used up, so the lists are reloaded and play
                // starts again at level 1.
                resetGame();

                setQuestion();

            }


        }


    }

    /**
     * Reloads the question lists, since drawing removed questions from them, and returns the level
     * progress to its starting point.
     */
    private void resetGame() {
        loadQuestions();
        backwards = false;
        currentLevel = 1;
        numQuestions = 0;


    }

    /**
     * Called from AnswerDialog once the player closes it after an answer or timeout.
     */
    @Override
    public void onDialogClick() {

        if (game.isGameOver()) {
            openSummary();
            Log.i("TAGTEST", " openSummary()");

        } else {
            setQuestion();
        }


    }


    /**
     * Passes the whole Game to ScoreActivity under the key "Game", then finishes so Back does not
     * return to a finished game.
     */
    private void openSummary() {

        Intent intent = new Intent(this, ScoreActivity.class);
        intent.putExtra("Game", game);
        startActivity(intent);

        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot run and show a dialog after the activity is
        // gone.
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads coins and high score from the player's preferences again on every resume, so
        // changes stored there while this screen was paused are picked up.
        int coins = sharedPref.getInt("coins", 0);
        game.setCoins(coins);
        headerCoins.setText(String.valueOf(game.getCoins()));
        int highScore = sharedPref.getInt("highScoree",0);
        game.setHighScore(highScore);
    }



}

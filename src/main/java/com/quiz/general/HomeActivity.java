/*
 * Main menu. On creation it schedules an alarm on the very first run, makes "Guest" the active
 * player, and wires the play, settings, shop and more-games buttons. A shared clicked flag lets
 * only one button act until onResume clears it, so a double tap cannot launch two screens. Ads
 * start only after Mobile Ads initialisation completes: an AdsHelper is created if none exists,
 * then app-open, banner and native ads are requested in the callback.
 */
package com.quiz.general;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.quiz.general.helpers.AdsHelper;
import com.quiz.general.helpers.AlarmService;
import com.quiz.general.helpers.SoundManager;

public class HomeActivity extends AdsActivity {

    private RelativeLayout menuPlay;
    RelativeLayout settingsBtn;
    RelativeLayout shop_btn;
    RelativeLayout menuMoreGames;
    SharedPreferences sharedPref;
    SoundManager snd;
    RelativeLayout root;
    int click;
    TextView privacyPolicyTextView;

    /**
     * Set by any menu button, and cleared in onResume or when no store app can open the more-games
     * link.
     */
    boolean clicked = false;

    /**
     * Must run before setDrawable, which uses root and menuPlay.
     */
    private void findViews() {
        root = findViewById(R.id.root);
        menuPlay = findViewById(R.id.menuPlay);
    }

    // Sets the active player to "Guest" and keeps the higher coins and high score in the Guest profile
    private void setGuestAsActivePlayer(){
        sharedPref = getSharedPreferences("ActivePlayer", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("userID", "Guest");
        // commit is synchronous, so a later read of userID, as in EarnActivity, already sees
        // "Guest".
        editor.commit();

        // Coins and highScore are read from the ActivePlayer file, where -1 means the value is
        // missing.
        int activePlayerCoins = sharedPref.getInt("coins",-1);
        int activePlayerHighScore = sharedPref.getInt("highScore",-1);

        sharedPref = getSharedPreferences("Guest", MODE_PRIVATE);
        editor = sharedPref.edit();
        // The Guest profile also records its own userID.
        editor.putString("userID","Guest");

        int guestCoins = sharedPref.getInt("coins",-1);
        int guestHighScore = sharedPref.getInt("highScore",-1);

        // Keeps the larger value of each. For example, ActivePlayer coins of -1 and Guest coins of
        // 40 gives 40.
        if(guestCoins > activePlayerCoins) activePlayerCoins = guestCoins;
        if(guestHighScore > activePlayerHighScore) activePlayerHighScore = guestHighScore;

        // Only when neither file has coins is the guest_coins resource used, and it must parse as
        // an integer; highScore stays -1 when neither file has one.
        if(activePlayerCoins == -1) activePlayerCoins = Integer.parseInt(getString(R.string.guest_coins));
        editor.putInt("coins",activePlayerCoins);
        editor.putInt("highScore",activePlayerHighScore);
        editor.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        privacyPolicyTextView = findViewById(R.id.privacyPolicyTextView);
        privacyPolicyTextView.setPaintFlags(privacyPolicyTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicyTextView.setTextColor(ContextCompat.getColor(this, R.color.privacyPolicyColor));
        privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = getString(R.string.privacyPolicyURL);
                // An empty privacyPolicyURL disables the link, and any failure to start a viewer
                // is ignored.
                if(url.length() > 0) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    } catch (Exception ex) {
                    }
                }
            }
        });

        sharedPref = getSharedPreferences("ActivePlayer", MODE_PRIVATE);
        // firsttimerun defaults to true, so the alarm starts only on the first launch and the flag
        // is then stored as false.
        boolean firsttimerun = sharedPref.getBoolean("firsttimerun", true);
        if(firsttimerun) {
            AlarmService myAlarm = new AlarmService(this);
            myAlarm.startAlarm();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("firsttimerun",false);
            editor.commit();
        }

        // Runs on every creation, so the menu always starts with Guest as the active player.
        setGuestAsActivePlayer();

        findViews();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");

        snd = new SoundManager(getApplicationContext());
        click = snd.load(R.raw.click);
        snd.setVolume(100);

        ((TextView) findViewById(R.id.menuBoardText)).setTypeface(typeface);
        ((TextView) findViewById(R.id.menuPlayText)).setTypeface(typeface);
        ((TextView) findViewById(R.id.menuSettingsText)).setTypeface(typeface);
        ((TextView) findViewById(R.id.menuShopText)).setTypeface(typeface);

        // Each button sets clicked before acting, and it stays true until onResume, which blocks
        // the other buttons while the next screen opens.
        menuPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!clicked) {
                    clicked = true;
                    SharedPreferences settings = getSharedPreferences("Sound", MODE_PRIVATE);
                    // A missing "on" value counts as sound enabled.
                    if (settings.getInt("on", 1) == 1) {
                        snd.play(click);
                    }
                    Intent intent = new Intent(v.getContext(), GameActivity.class);
                    startActivity(intent);
                }
            }
        });

        settingsBtn = (RelativeLayout) findViewById(R.id.menuSettings);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!clicked) {
                    clicked = true;
                    SharedPreferences settings = getSharedPreferences("Sound", MODE_PRIVATE);
                    if (settings.getInt("on", 1) == 1) {
                        snd.play(click);
                    }
                    Intent intent = new Intent(v.getContext(), SettingsActivity.class);
                    startActivity(intent);
                }
            }
        });

        shop_btn = (RelativeLayout) findViewById(R.id.menuShop);
        shop_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!clicked) {
                    clicked = true;

                    SharedPreferences settings = getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);
                    if (settings.getInt("on", 1) == 1) {
                        snd.play(click);
                    }
                    Intent intent = new Intent(v.getContext(), EarnActivity.class);
                    startActivity(intent);
                }
            }
        });

        menuMoreGames = (RelativeLayout) findViewById(R.id.menuMoreGames);
        menuMoreGames.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!clicked) {
                    clicked = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://search?q=pub:"+ getString(R.string.more_apps) ));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Without a store app the flag is reset, so the menu stays usable.
                        clicked = false;
                    }
                }
            }
        });

        // Must follow the lookups of the shop, settings and more-games buttons, which it
        // dereferences.
        setDrawable();
        // An AdsHelper is created only when getInstance returns null, so returning to the menu
        // keeps the existing one.
        if(AdsHelper.getInstance()==null){
            new AdsHelper(HomeActivity.this);
        }

        // Ad requests wait until the Mobile Ads SDK reports that initialisation is complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                initAppOpen(HomeActivity.this);
                initBanner();
                initNative();
            }
        });
    }

    @Override
    public void onBannerLoaded(AdView bannerAd) {
        RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView);
        adView.addView(bannerAd);
    }

    @Override
    public void onNativeLoaded(NativeAd nativeAd) {
        RelativeLayout nativeAdView = (RelativeLayout) this.findViewById(R.id.nativeAd);
        // Unlike EarnActivity, the native container's visibility is not changed here.
        nativeAdView.addView(populateUnifiedNativeAdView(nativeAd, true));
    }

    /**
     * Uses play_btn for the play button and btn_small for the other three, all looked up through
     * the application context.
     */
    private void setDrawable() {
        root.setBackgroundResource(Application.getRes("bg",getApplicationContext()));
        menuPlay.setBackgroundResource(Application.getRes("play_btn",getApplicationContext()));
        shop_btn.setBackgroundResource(Application.getRes("btn_small",getApplicationContext()));
        menuMoreGames.setBackgroundResource(Application.getRes("btn_small",getApplicationContext()));
        settingsBtn.setBackgroundResource(Application.getRes("btn_small",getApplicationContext()));
    }

    @Override
    public void onResume(){
        super.onResume();
        // Re-enables the menu buttons when the user comes back from another screen.
        clicked = false;
    }
}

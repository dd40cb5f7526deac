/*
 * Earn-coins screen. Three rows each try to show a rewarded video, and a like-page row opens the
 * Facebook page once and grants coins. Coins live in SharedPreferences: the "ActivePlayer" file
 * names the current user in "userID", and a file named after that user (or "Guest") holds "coins".
 * onCreate wires fonts, the click sound and listeners, then applies drawables and starts banner,
 * native and rewarded-video loading. When a video finishes, onRewardVideoCompleted adds the
 * watch_video amount to the active user's coins on the UI thread.
 */
package com.quiz.general;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.quiz.general.helpers.SoundManager;

import java.util.List;

public class EarnActivity extends AdsActivity {

    /**
     * Reused for several preference files in turn, so after a like-page click it points at
     * whichever file was written last.
     */
    SharedPreferences sharedPref;
    RelativeLayout shop_adColonyNEW;
    RelativeLayout shop_adColony;
    RelativeLayout shop_vungle;
    RelativeLayout like_page,invite_friends;
    private RelativeLayout root;
    private ImageView imageView0NEW, imageView0, imageView1,imageView5, invitefriend;
    Typeface typefaceCondensed;
    SharedPreferences.Editor editor;
    SoundManager snd;
    /**
     * Sound id returned by SoundManager.load for the click effect, later passed to play.
     */
    int click;
    /**
     * Guards the like-page listener against re-entry during a single click; it is reset at the end
     * of every click.
     */
    boolean clicked = false;

    /**
     * Must run before setDrawable, which dereferences root and these image views.
     */
    private void findViews() {
        root=(RelativeLayout) findViewById(R.id.root);
        imageView0NEW=(ImageView) findViewById(R.id.imageView0NEW);
        invitefriend=(ImageView) findViewById(R.id.invitefriend);
        imageView0=(ImageView) findViewById(R.id.imageView0);
        imageView1=(ImageView) findViewById(R.id.imageView1);
        imageView5=(ImageView) findViewById(R.id.imageView5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn);

        findViews();
        // The condensed bold font from assets is applied to every title and coin label below.
        typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");
        ((TextView) findViewById(R.id.shop_adColony_title)).setTypeface(typefaceCondensed);
        ((TextView) findViewById(R.id.shop_adColony_coins)).setTypeface(typefaceCondensed);
        ((TextView) findViewById(R.id.shop_vungle_coins)).setTypeface(typefaceCondensed);
        ((TextView) findViewById(R.id.shop_vungle_title)).setTypeface(typefaceCondensed);
        ((TextView) findViewById(R.id.shop_like_page_txt)).setTypeface(typefaceCondensed);
        ((TextView) findViewById(R.id.shop_invate_txt)).setTypeface(typefaceCondensed);
        like_page=(RelativeLayout) findViewById(R.id.shop_like);
        invite_friends=(RelativeLayout) findViewById(R.id.shop_invite);
        ((TextView) findViewById(R.id.shop_like_coins)).setTypeface(typefaceCondensed);
        ((TextView) findViewById(R.id.shop_invate_page_coins)).setTypeface(typefaceCondensed);

        ((TextView) findViewById(R.id.shop_adColony_titleNEW)).setTypeface(typefaceCondensed);
        ((TextView) findViewById(R.id.shop_adColony_coinsNEW)).setTypeface(typefaceCondensed);

        // Loaded once here and played only when the "Sound" preference "on" is 1, which is also
        // its default.
        snd = new SoundManager(getApplicationContext());
        click = snd.load(R.raw.click);
        snd.setVolume(100);

        shop_adColonyNEW = (RelativeLayout) findViewById(R.id.shop_adColonyNEW);
        // showRewardVideo returns false when no video can be shown, and then only a noVideo toast
        // appears.
        shop_adColonyNEW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!EarnActivity.this.showRewardVideo(EarnActivity.this))
                    Toast.makeText(EarnActivity.this, getString(R.string.noVideo), Toast.LENGTH_SHORT).show();
            }
        });

        shop_adColony = (RelativeLayout) findViewById(R.id.shop_adColony);
        // Same reward-video path as the NEW row; all three video rows behave identically.
        shop_adColony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!EarnActivity.this.showRewardVideo(EarnActivity.this))
                    Toast.makeText(EarnActivity.this, getString(R.string.noVideo), Toast.LENGTH_SHORT).show();
            }
        });

        shop_vungle = (RelativeLayout) findViewById(R.id.shop_vungle);
        shop_vungle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!EarnActivity.this.showRewardVideo(EarnActivity.this))
                    Toast.makeText(EarnActivity.this, getString(R.string.noVideo), Toast.LENGTH_SHORT).show();
            }
        });

        // A stored "liked" flag hides the like row, so this reward can only be claimed once while
        // that preference is kept.
        sharedPref = getSharedPreferences("ActivePlayer", MODE_PRIVATE);
        boolean isLiked = sharedPref.getBoolean("liked", false);
        if(isLiked){
            like_page.setVisibility(View.GONE);
        }
        like_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!clicked) {
                    clicked = true;
                    SharedPreferences settings = EarnActivity.this.getApplicationContext().getSharedPreferences("Sound", MODE_PRIVATE);
                    if (settings.getInt("on", 1) == 1) {
                        snd.play(click);
                    }
                    String faceBookPageURL = "fb://page/"+getString(R.string.our_facebook_page);
                    Intent facebook = new Intent(Intent.ACTION_VIEW);
                    facebook.setData(Uri.parse(faceBookPageURL));

                    // Fall back to the web page when no Facebook app can handle the intent
                    final PackageManager packageManager = getPackageManager();
                    List<ResolveInfo> list = packageManager.queryIntentActivities(facebook, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list.size() == 0) {
                        facebook.setData(Uri.parse("https://www.facebook.com/" + getString(R.string.faceChannel)));
                    }
                    startActivity(facebook);

                    // The row is hidden immediately, so it cannot be tapped again after the
                    // browser or app returns.
                    like_page.setVisibility(View.GONE);
                    sharedPref = getSharedPreferences("ActivePlayer", MODE_PRIVATE);
                    boolean isLiked = sharedPref.getBoolean("liked", false);
                    // Re-reading "liked" means coins are added only on the first like, and commit
                    // writes synchronously before the coin update.
                    if (!isLiked) {
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("liked", true);
                        editor.commit();

                        sharedPref = getSharedPreferences("ActivePlayer", MODE_PRIVATE);
                        final String userID = sharedPref.getString("userID", null);
                        // With no userID the Guest file gets the reward. For example, 20 stored
                        // coins plus a like_page_coins of 10 gives 30, and this branch also writes
                        // highScore 0.
                        if(userID == null){
                            sharedPref = getSharedPreferences("Guest", MODE_PRIVATE);
                            editor = sharedPref.edit();
                            // like_page_coins must be a plain integer string, or parseInt throws
                            // NumberFormatException.
                            int updateCoins = sharedPref.getInt("coins", 0) + Integer.parseInt(getString(R.string.like_page_coins));
                            int updateHighScore = 0;
                            editor.putInt("coins", updateCoins);
                            editor.putInt("highScore", updateHighScore);
                            editor.commit();
                        } else {
                            // Otherwise the coins go to the file named after the userID, and
                            // highScore is left untouched.
                            sharedPref = getSharedPreferences(userID, MODE_PRIVATE);
                            editor = sharedPref.edit();
                            int updateCoins = sharedPref.getInt("coins", 0) + Integer.parseInt(getString(R.string.like_page_coins));
                            editor.putInt("coins", updateCoins);
                            editor.commit();
                        }
                    }
                }
                // Reset outside the if, so clicked only blocks re-entry within one call rather
                // than across separate taps.
                clicked = false;
            }
        });

        // The invite row is always hidden, yet setDrawable still gives it a background.
        invite_friends.setVisibility( View.GONE );

        // setDrawable runs only after every row has been found, since it dereferences each of
        // them.
        setDrawable();
        initBanner();
        initNative();
        // Starts loading a rewarded video before any row is tapped.
        loadRewardVideo(this);
    }

    @Override
    public void onBannerLoaded(AdView bannerAd) {
        // Inserts the loaded banner into the adView container from the layout.
        RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView);
        adView.addView(bannerAd);
    }

    @Override
    public void onNativeLoaded(NativeAd nativeAd) {
        RelativeLayout nativeAdView = (RelativeLayout) this.findViewById(R.id.nativeAd);
        // The native container is made visible only once an ad arrives.
        nativeAdView.setVisibility(View.VISIBLE);
        nativeAdView.addView(populateUnifiedNativeAdView(nativeAd, true));
    }

    @Override
    void onRewardVideoCompleted(String type) {
        // The preference update and Toast run on the main thread, whatever thread invokes this
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the like reward, this path has no Guest fallback: it writes to the file
                // named by userID, which HomeActivity sets to "Guest" at start. For example, 30
                // coins and a watch_video of 5 gives 35.
                final String userID = EarnActivity.this.getSharedPreferences("ActivePlayer", MODE_PRIVATE).getString("userID", null);
                SharedPreferences playerPref = getSharedPreferences(userID, MODE_PRIVATE);
                editor = playerPref.edit();
                int updateCoins  = playerPref.getInt("coins", 0);
                int watch_coins = Integer.parseInt(getString(R.string.watch_video));
                editor.putInt("coins", updateCoins+watch_coins);
                editor.commit();
                Toast.makeText(EarnActivity.this, getString(R.string.dialog_coins_txt) + "  " + String.valueOf(watch_coins), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Resolves skin drawables by name through Application.getRes, so each name must exist as a
     * drawable or the id is 0.
     */
    private void setDrawable(){
        root.setBackgroundResource(Application.getRes("bg",this));
        shop_adColonyNEW.setBackgroundResource(Application.getRes("btn",this));
        shop_adColony.setBackgroundResource(Application.getRes("btn",this));
        shop_vungle.setBackgroundResource(Application.getRes("btn",this));
        like_page.setBackgroundResource(Application.getRes("btn",this));
        invite_friends.setBackgroundResource(Application.getRes("btn",this));
        imageView0NEW.setImageResource(Application.getRes("icon_watchvideo",this));
        imageView0.setImageResource(Application.getRes("icon_watchvideo",this));
        imageView1.setImageResource(Application.getRes("icon_visit",this));
        imageView5.setImageResource(Application.getRes("icon_watchvideo",this));
        invitefriend.setImageResource(Application.getRes("icon_invitefriend",this));
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}

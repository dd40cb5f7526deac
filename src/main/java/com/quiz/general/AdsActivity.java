/*
 * Loads the app's ad formats through the Google Mobile Ads SDK and passes them to the screen that
 * shows them. Banner and native ads go to overridable hooks once loaded, so the subclass decides
 * where to place them. Interstitials and the rewarded video are parked in the AdsHelper singleton:
 * one interstitial per placement string and a single rewarded slot. The show methods take them out
 * again, so an ad must be loaded before it can be shown, and each loaded ad is shown at most once.
 * App-open ads are shown as soon as they load. An AdsHelper must have been constructed before any
 * interstitial or rewarded call, since getInstance returns the instance set by its constructor.
 */
package com.quiz.general;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.quiz.general.helpers.AdsHelper;

// Base of the screens that show ads; a screen overrides the callbacks it needs
public class AdsActivity extends Activity {

    public void initBanner() {
        // The view is built here but not attached to any layout; onBannerLoaded receives it only
        // after an ad has loaded, so a subclass can place it once there is something to show.
        final AdView bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onBannerLoaded(bannerAd);
            }
        });
        bannerAd.loadAd(new AdRequest.Builder().build());
    }

    public void initNative() {
        // Every native ad the loader delivers goes straight to onNativeLoaded; nothing is kept in
        // this class.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        onNativeLoaded(nativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // The body text shows only in a big native ad, on a tall screen
    public View populateUnifiedNativeAdView(NativeAd nativeAd, boolean big) {
        NativeAdView adView = new NativeAdView(this);
        TextView headline = new TextView(this);
        headline.setText(nativeAd.getHeadline());
        adView.addView(headline);
        // The headline view is registered with the ad view so the SDK can track it; setNativeAd is
        // called only after all asset views are registered.
        adView.setHeadlineView(headline);
        // Both flags must be true: a caller asking for a big ad still gets only the headline when
        // Application.bigNative is false.
        if (big && Application.bigNative) {
            TextView body = new TextView(this);
            body.setText(nativeAd.getBody());
            adView.addView(body);
            adView.setBodyView(body);
        }
        adView.setNativeAd(nativeAd);
        return adView;
    }

    public void loadInterstitial(Activity activity, final String placement) {
        InterstitialAd.load(activity, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Loading again for the same placement replaces the ad waiting under that key;
                // nothing is stored when loading fails.
                AdsHelper.getInstance().interstitials.put(placement, interstitialAd);
            }
        });
    }

    public boolean showInterstitialForAction(Activity activity, final String placement) {
        // remove, not get, takes the ad out of the shared map so it cannot be shown twice; a later
        // show for this placement returns false until loadInterstitial fills it again.
        InterstitialAd interstitialAd = AdsHelper.getInstance().interstitials.remove(placement);
        if (interstitialAd == null) {
            // False tells the caller that no ad was waiting, so it must carry on by itself; no
            // hook is called in this case.
            return false;
        }
        // The callback is set before show so that both dismissal and a failed show reach a hook,
        // letting the subclass continue its flow either way.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onInterstitialClosed(placement);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onInterstitialFailed(placement);
            }
        });
        interstitialAd.show(activity);
        return true;
    }

    public void loadRewardVideo(Activity activity) {
        RewardedAd.load(activity, getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // Only one rewarded ad is held; a newer load overwrites one that has not been
                // shown.
                AdsHelper.getInstance().rewardedAd = rewardedAd;
            }
        });
    }

    // The next video is loaded when this one closes
    public boolean showRewardVideo(final Activity activity) {
        RewardedAd rewardedAd = AdsHelper.getInstance().rewardedAd;
        if (rewardedAd == null) {
            return false;
        }
        // The slot is cleared before showing, so a second call while this video plays returns
        // false.
        AdsHelper.getInstance().rewardedAd = null;
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadRewardVideo(activity);
            }
        });
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // The hook gets only the reward type; the reward amount is not passed on.
                onRewardVideoCompleted(rewardItem.getType());
            }
        });
        return true;
    }

    public void initAppOpen(final Activity activity) {
        AppOpenAd.load(activity, getString(R.string.app_open_ad_unit_id), new AdRequest.Builder().build(), new AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // The ad is shown right on load and never stored, so each call shows at most one
                // ad, on the activity given.
                appOpenAd.show(activity);
            }
        });
    }

    public void onBannerLoaded(AdView bannerAd) {
    }

    public void onNativeLoaded(NativeAd nativeAd) {
    }

    public void onInterstitialClosed(String placement) {
    }

    public void onInterstitialFailed(String placement) {
    }

    /**
     * Package-private, unlike the other hooks, so only subclasses in com.quiz.general can override
     * it.
     */
    void onRewardVideoCompleted(String type) {
    }
}

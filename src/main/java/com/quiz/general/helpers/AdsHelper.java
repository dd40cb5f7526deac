package com.quiz.general.helpers;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

// Holds the loaded full-screen ads, so that an ad loaded on one screen can be shown on the next
public class AdsHelper {

    private static AdsHelper instance;

    public HashMap<String, InterstitialAd> interstitials = new HashMap<String, InterstitialAd>();
    public RewardedAd rewardedAd;

    public AdsHelper(Activity activity) {
        instance = this;
    }

    public static AdsHelper getInstance() {
        return instance;
    }
}

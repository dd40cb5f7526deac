// Stand-in for the Google Mobile Ads SDK (not served here): blank ads, served at once, no network.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAdLoadCallback {
    public abstract void onAdLoaded(AppOpenAd appOpenAd);
}

// Stand-in for the Google Mobile Ads SDK (not served here): blank ads, served at once, no network.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private NativeAd.OnNativeAdLoadedListener listener;

    public void loadAd(AdRequest request) {
        // Calls back at once, unlike the SDK, which loads asynchronously.
        listener.onNativeAdLoaded(new NativeAd());
    }

    public static class Builder {

        private AdLoader adLoader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            adLoader.listener = listener;
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): blank ads, served at once, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// A banner: a blank view that reports loaded as soon as it is asked to load
public class AdView extends View {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (not served here): blank ads, served at once, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// A banner: a blank view that reports loaded as soon as it is asked to load
public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Takes the banner's size in dp, as a real banner does, not all the room its parent offers
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("A banner needs its size and ad unit id before it loads");
        }
        // Reports loaded at once, unlike the SDK, which loads asynchronously over the network.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}

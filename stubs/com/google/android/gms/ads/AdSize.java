// Stand-in for the Google Mobile Ads SDK (not served here): blank ads, served at once, no network.
package com.google.android.gms.ads;

// The size of a banner; BANNER is the standard 320x50 one
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

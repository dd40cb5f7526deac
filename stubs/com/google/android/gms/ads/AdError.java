// Stand-in for the Google Mobile Ads SDK (not served here): blank ads, served at once, no network.
package com.google.android.gms.ads;

public class AdError {

    private String message;

    public AdError(String message) {
        this.message = message;
    }
}

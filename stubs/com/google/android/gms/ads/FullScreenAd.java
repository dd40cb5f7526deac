// Stand-in for the Google Mobile Ads SDK (not served here): blank ads, served at once, no network.
package com.google.android.gms.ads;

import android.app.Activity;

// What the stand-in's interstitial, rewarded and app-open ads share: an ad shows once, and closes at once
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;
    private boolean shown = false;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (present()) {
            close();
        }
    }

    protected boolean present() {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            }
            return false;
        }
        shown = true;
        return true;
    }

    protected void close() {
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}

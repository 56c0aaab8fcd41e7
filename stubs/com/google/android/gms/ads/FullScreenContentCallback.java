// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.FullScreenContentCallback.
// Callbacks of a full-screen ad; never called here, since no ad is ever loaded or shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

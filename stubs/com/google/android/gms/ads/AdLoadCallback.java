// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.AdLoadCallback.
// Callbacks of a full-screen ad load. Here every load ends in onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

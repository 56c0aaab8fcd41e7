// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.AdListener.
// Callbacks of a banner (AdView); here a banner load always ends in onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

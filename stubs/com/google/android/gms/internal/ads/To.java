// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that the project's copy of the SDK's rewarded-ad load task (ads2.RewardedAdLoadTask) uses: the
// rewarded-ad loader. There is no ad service, so every load ends in the callback's
// onAdFailedToLoad.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class To {

    private final String adUnitId;

    public To(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void d(AdRequest request, AdLoadCallback<?> callback) {
        LoadAdError error = new LoadAdError(3, "No ad service is available.",
                "com.google.android.gms.ads");
        Log.i("Ads", "Rewarded ad " + adUnitId + " not loaded: " + error.getMessage());
        callback.onAdFailedToLoad(error);
    }
}

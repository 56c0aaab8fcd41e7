/*
 * Holds everything one rewarded ad load needs, so the load can be started later, possibly on
 * another thread, as a Runnable. run() builds a loader from the context and ad unit id, then
 * passes it the request's converted form and the callback.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.To;
import com.google.android.gms.internal.ads.yn;

public final class RewardedAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final com.google.android.gms.ads.AdRequest adRequest;
    public final RewardAdCallback callback;

    public RewardedAdLoadTask(Context context, String adUnitId, com.google.android.gms.ads.AdRequest adRequest, RewardAdCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        com.google.android.gms.ads.AdRequest adRequest = this.adRequest;
        RewardAdCallback callback = this.callback;
        try {
            new To(context, adUnitId).d(adRequest.a(), callback);
        } catch (IllegalStateException e) {
            yn.c(context).b(e, "RewardedAd.load");
        }
    }
}

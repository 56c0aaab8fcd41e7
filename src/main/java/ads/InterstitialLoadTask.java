/*
 * Carries the four load arguments to a background executor and, when run, makes the same Nj load
 * call that InterstitialAd.load makes directly on the caller's thread.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.Nj;
import com.google.android.gms.internal.ads.yn;

public final class InterstitialLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest adRequest;
    public final LoadCallback callback;
    public InterstitialLoadTask(final Context context, final String adUnitId, final AdRequest adRequest, final LoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.callback = callback;
    }
    @Override
    public final void run() {
        try {
            new Nj(this.context, this.adUnitId).f(this.adRequest.a(), this.callback);
        } catch (IllegalStateException e) {
            yn.c(this.context).b(e, "InterstitialAd.load");
        }
    }
}

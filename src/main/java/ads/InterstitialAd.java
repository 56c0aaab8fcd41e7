/*
 * Checks the load arguments on the main thread, then starts an interstitial ad load either on a
 * background executor or directly in the caller. Subclasses stand for a loaded ad and expose its
 * response info, its full-screen callback, immersive mode and showing it from an Activity.
 */
package ads;

import com.google.android.gms.ads.ResponseInfo;

import a1.j_2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.Nj;
import com.google.android.gms.internal.ads.ag;
import com.google.android.gms.internal.ads.cf;

import com.google.android.gms.common.internal.Preconditions;

public abstract class InterstitialAd {
    public static void load(
            final Context context,
            final String adUnitId,
            final AdRequest adRequest,
            final LoadCallback callback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        // Runs after the null checks, so a call made off the main UI thread fails before any
        // loading work starts.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        cf.a(context);
        if (((Boolean) ag.i.e()).booleanValue()) {
            // The executor path is taken only when both flags read true; if either is false,
            // control falls through to the direct load below.
            if (((Boolean) j_2.c().a(cf.Qa)).booleanValue()) {
                // The return keeps the direct load at the end of the method from running a second
                // time.
                e1.b_2.b.execute(new InterstitialLoadTask(context, adUnitId, adRequest, callback));
                return;
            }
        }
        new Nj(context, adUnitId).f(adRequest.a(), callback);
    }
    public abstract ResponseInfo getResponseInfo();
    public abstract void setFullScreenContentCallback(final com.google.android.gms.ads.FullScreenContentCallback listener);
    public abstract void setImmersiveMode(final boolean enabled);
    public abstract void show(final Activity activity);
}

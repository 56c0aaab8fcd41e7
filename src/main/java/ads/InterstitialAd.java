package ads;

import S0.p_2;

import a1.j_2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.internal.ads.Nj;
import com.google.android.gms.internal.ads.ag;
import com.google.android.gms.internal.ads.cf;

import x1.g_2;

/**
 * load checks every argument and the calling thread before anything else, so a bad call fails
 * before any loading starts.
 */
public abstract class InterstitialAd {
    public static void load(
            final Context context,
            final String adUnitId,
            final c_2 adRequest,
            final LoadCallback callback) {
        g_2.l(context, "Context cannot be null.");
        g_2.l(adUnitId, "AdUnitId cannot be null.");
        g_2.l(adRequest, "AdRequest cannot be null.");
        g_2.l(callback, "LoadCallback cannot be null.");
        g_2.d("#008 Must be called on the main UI thread.");
        cf.a(context);
        // Loading moves to the background executor only when both checks pass. Otherwise it runs
        // inline on the calling thread.
        if (((Boolean) ag.i.e()).booleanValue()) {
            if (((Boolean) j_2.c().a(cf.Qa)).booleanValue()) {
                e1.b_2.b.execute(new InterstitialLoadTask(context, adUnitId, adRequest, callback));
                return;
            }
        }
        new Nj(context, adUnitId).f(adRequest.a(), callback);
    }
    public abstract p_2 a();
    public abstract void c(final S0.g_2 listener);
    public abstract void d(final boolean enabled);
    public abstract void e(final Activity activity);
}

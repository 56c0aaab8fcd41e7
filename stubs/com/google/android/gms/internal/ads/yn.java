// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that ads.InterstitialLoadTask and ads2.RewardedAdLoadTask use: the SDK's error reporter.
// c(Context) gives the reporter; b(Throwable, String) only writes the error to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class yn {

    private static final yn instance = new yn();

    private yn() {
    }

    public static yn c(Context context) {
        return instance;
    }

    public void b(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}

// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that ads.InterstitialAd uses: the SDK's flag set. a(Context) would read the flags; there are none
// to read. Qa names the flag that would send loading to a background executor.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class cf {

    public static final String Qa = "interstitial_load_on_background";

    private cf() {
    }

    public static void a(Context context) {
    }
}

// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that ads.InterstitialAd uses: a holder of one flag value, i, read with e(). It is off, so
// loading runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class ag {

    public static final ag i = new ag(Boolean.FALSE);

    private final Object value;

    private ag(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}

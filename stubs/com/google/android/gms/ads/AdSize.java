// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.AdSize.
// A banner size. No ad is ever served and nothing reads a size back, so it holds no dimensions.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}

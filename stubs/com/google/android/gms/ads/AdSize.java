// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.AdSize.
// A banner size. The adaptive factory keeps the width it is given; no ad is ever served, so no
// adaptive height is worked out (the height stays 0).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

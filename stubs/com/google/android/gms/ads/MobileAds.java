// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.MobileAds.
// There is no SDK to start: initialize reports completion at once with an empty status.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }

    /** No ad is ever played, so there is no sound to mute. */
    public static void setAppMuted(boolean muted) {
    }
}

// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.AdError.
// Only the message is read back (getMessage), so only the message is kept.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

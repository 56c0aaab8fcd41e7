// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that the project's copy of the SDK's logger (ads.core.AdLog) uses: the SDK's shaded fixed-length
// splitter (Guava's Splitter.fixedLength(int).split). a(length) gives a splitter; c(text) cuts the
// text into pieces of that length, the last piece holding what is left.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class wg0 {

    private final int length;

    private wg0(int length) {
        if (length <= 0) {
            throw new IllegalArgumentException("The length may not be less than 1");
        }
        this.length = length;
    }

    public static wg0 a(int length) {
        return new wg0(length);
    }

    public Iterable<String> c(CharSequence text) {
        List<String> pieces = new ArrayList<>();
        int start = 0;
        do {
            int end = Math.min(start + length, text.length());
            pieces.add(text.subSequence(start, end).toString());
            start = end;
        } while (start < text.length());
        return pieces;
    }
}

// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that ads.InterstitialAd uses: the registry of the SDK's flags. c() gives the registry; a(flag)
// gives the flag's value, which is off (Boolean.FALSE) for every flag.
package a1;

public final class j_2 {

    private static final j_2 instance = new j_2();

    private j_2() {
    }

    public static j_2 c() {
        return instance;
    }

    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}

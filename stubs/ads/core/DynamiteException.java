// Stand-in for an internal class of Google Mobile Ads (not served here), under the name that the
// project's copy of the SDK's Dynamite helper (ads.core.DynamiteLoader) uses: the checked
// exception that wraps any failure to load the ads Dynamite module or to use what it provides.
package ads.core;

public class DynamiteException extends Exception {

    public DynamiteException(Throwable cause) {
        super(cause);
    }
}

// Stand-in for an internal class of Google Mobile Ads (not served here), under the name that the
// project's copy of the SDK's generated factory (ads.factory.AdsRequestSupplier) uses: the object
// that factory builds with no arguments. It holds nothing.
package ads.factory;

public final class AdsRequest {

    public AdsRequest() {
    }
}

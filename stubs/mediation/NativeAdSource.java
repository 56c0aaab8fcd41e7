// Stand-in for an internal interface of Google Mobile Ads (not served here), under the name that
// the project's copy of the SDK's native ad mapper interface (mediation.NativeAdMappedData) extends:
// the base native-ad mapper. Only a type here; none of its members is called.
package mediation;

public interface NativeAdSource {
}

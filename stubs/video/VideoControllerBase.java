// Stand-in for an internal interface of Google Mobile Ads (not served here), under the name that
// the project's copy of a mapper interface (mediation.VideoControllerProvider) returns: the SDK's
// internal video controller. Only a type here; none of its members is called.
package video;

public interface VideoControllerBase {
}

/*
 * Gives rewarded ad loads a callback type of their own, adding no members.
 */
package ads2;

public abstract class RewardAdCallback extends com.google.android.gms.ads.AdLoadCallback {
}

/*
 * Callbacks a native mediation adapter uses to report its lifecycle. Loading can be reported bare,
 * with a gh value or with a NativeAdData. Other events are failure with an AdError, opening,
 * closing, leaving the app, and a custom event carrying a gh value plus event data.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.internal.ads.gh;

import com.google.android.gms.ads.AdError;

public interface NativeAdapterListener {
	
	public void onAdLoaded(MediationNativeAdapter adapter);

	public void onAdFailedToLoad(MediationNativeAdapter adapter, AdError error);

	public void onAdOpened(MediationNativeAdapter adapter);

	public void onAdLoadedWithAsset(MediationNativeAdapter adapter, gh ad);

	public void onAdLoadedWithNativeAdData(MediationNativeAdapter adapter, NativeAdData data);

	public void onAdClosed(MediationNativeAdapter adapter);

	public void onAdLeftApplication(MediationNativeAdapter adapter);

	public void onCustomEvent(MediationNativeAdapter adapter, gh ad, String eventData);

}

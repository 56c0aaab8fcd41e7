/*
 * Callbacks through which a banner mediation adapter reports loading, failure with an AdError,
 * opening, closing, leaving the app and a named app event with its data; each one passes the
 * adapter that raised it.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

import com.google.android.gms.ads.AdError;

public interface BannerAdapterListener {

	public void onAdLoaded(MediationBannerAdapter adapter);

	public void onAdFailedToLoad(MediationBannerAdapter adapter, AdError error);

	public void onAdOpened(MediationBannerAdapter adapter);

	public void onAdClosed(MediationBannerAdapter adapter);

	public void onAdLeftApplication(MediationBannerAdapter adapter);

	public void onCustomEvent(MediationBannerAdapter adapter,
			String appEventName, String appEventData);
	
}

/*
 * Callbacks for an interstitial mediation adapter's lifecycle: opening, closing, leaving the app,
 * and load failure, reported either as an AdError or as a bare int code.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

import com.google.android.gms.ads.AdError;

public interface InterstitialAdapterListener {

	public void onAdOpened(MediationInterstitialAdapter adapter);

	public void onAdClosed(MediationInterstitialAdapter adapter);

	public void onAdFailedToLoad(MediationInterstitialAdapter adapter,
			AdError error);

	public void onAdFailedToLoadWithCode(MediationInterstitialAdapter adapter,
			int code);

	public void onAdLeftApplication(MediationInterstitialAdapter adapter);
	
}

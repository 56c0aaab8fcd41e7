package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;

/**
 * Adds an AdSize to the base request. The callback is final, so it is set once and
 * cannot be swapped later.
 */
public class AdRequestWithCallback extends MediationAdConfiguration {
	
	private final AdSize callback;

	/**
	 * Every argument except callback goes to MediationAdConfiguration, with adUnitId passed last.
	 */
	public AdRequestWithCallback(Context context, String query, Bundle mediationExtras,
	        Bundle adapterExtras, boolean isTesting, Location location, int tagForChild,
	        int tagForConsent, String publisherId, AdSize callback, String adUnitId) {
	    super(context, query, mediationExtras, adapterExtras, isTesting, location, tagForChild,
	            tagForConsent, publisherId, adUnitId);
	    this.callback = callback;
	}
}

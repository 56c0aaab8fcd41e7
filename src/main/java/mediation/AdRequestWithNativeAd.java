/*
 * Extends MediationAdConfiguration with one extra final value of type zzbfn. Every other
 * constructor argument goes straight to the superclass, with adUnitId passed last.
 */
package mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.internal.ads.zzbfn;

public class AdRequestWithNativeAd extends MediationAdConfiguration {
	
	private final zzbfn nativeAd;

	public AdRequestWithNativeAd(Context context, String query, Bundle mediationExtras,
	        Bundle adapterExtras, boolean isTesting, Location location, int tagForChild,
	        int tagForConsent, String publisherId, String adUnitId, zzbfn nativeAd2) {
	    super(context, query, mediationExtras, adapterExtras, isTesting, location, tagForChild,
	            tagForConsent, publisherId, adUnitId);
	    nativeAd = nativeAd2;
	}

}

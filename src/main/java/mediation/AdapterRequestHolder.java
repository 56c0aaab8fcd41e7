/*
 * Holds an AdFormat and an extras Bundle in final fields that only the constructor sets.
 */
package mediation;

import android.os.Bundle;

import com.google.android.gms.ads.AdFormat;

public class AdapterRequestHolder {

	private final AdFormat adConfiguration;
	private final Bundle extras;

	public AdapterRequestHolder(AdFormat config, Bundle extras) {
		this.adConfiguration = config;
		this.extras = extras;
	}
	
}

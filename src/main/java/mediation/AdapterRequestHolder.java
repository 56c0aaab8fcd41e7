package mediation;

import android.os.Bundle;

import ads.AdConfiguration;

/**
 * Pairs a configuration with its extras. Both are final and set only in the constructor.
 */
public class AdapterRequestHolder {

	private final AdConfiguration adConfiguration;
	private final Bundle extras;

	public AdapterRequestHolder(AdConfiguration config, Bundle extras) {
		this.adConfiguration = config;
		this.extras = extras;
	}
	
}

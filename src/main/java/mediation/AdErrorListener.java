/*
 * Callback that receives an AdError from the mobile ads library.
 */
package mediation;

import com.google.android.gms.ads.AdError;

public interface AdErrorListener {
	
	public void onError(AdError error);

}

/*
 * Adds to NativeAdSource flags for overriding clicks and impressions, a VideoController for media,
 * an extras Map and the AdChoicesInfo.
 */
package mediation;

import java.util.Map;

import com.google.android.gms.ads.VideoController;

public interface NativeAdMappedData extends NativeAdSource {

	public boolean isOverridingClicks();
	public boolean isOverridingImpressions();

	public VideoController getMediaContent();

	public Map getExtras();

	public com.google.android.gms.ads.nativead.NativeAd.AdChoicesInfo getAdChoicesInfo();
	
}
